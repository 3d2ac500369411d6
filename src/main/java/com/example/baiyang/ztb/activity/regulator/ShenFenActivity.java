/*
 * Shows a two-level management menu built from the logged-in user's stored menu lists, with a
 * pending-count badge on each group and item. onCreate may start a background service and then
 * wires the views. Each onResume calls getInfo, which rebuilds father, son and map from
 * SaveInfo.gxtUser. It then posts the user's role to the server, parses the reply into xxInfo and
 * installs a new adapter. The adapter and the child-click handler both read father, map and
 * xxInfo, so the menu is only usable once that response has arrived.
 */
package com.example.baiyang.ztb.activity.regulator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.GxtLogin;
import com.example.baiyang.ztb.activity.ZhaotoubiaoService;
import com.example.baiyang.ztb.bean.FatherItemBean;
import com.example.baiyang.ztb.bean.GxtUser;
import com.example.baiyang.ztb.bean.SonItemBean;
import com.example.baiyang.ztb.bean.TishiBean;
import com.example.baiyang.ztb.util.GXURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShenFenActivity extends AutoLayoutActivity implements View.OnClickListener {
    private ImageView leftButton, rightButton;
    private TextView title;
    private ExpandableListView exlistview;
    /**
     * Top-level groups parsed from the user's first list; their order fixes the group positions
     * the adapter and click handler use.
     */
    private List<FatherItemBean> father;
    /**
     * Every second-level item in one flat list, before grouping by parent code.
     */
    private List<SonItemBean> son;
    /**
     * Scratch list filled for one group at a time while getInfo builds map.
     */
    private List<SonItemBean> sonitems;
    /**
     * Pending counts from the server, one entry per item code with its parent code and amount; the
     * adapter scans it for every row it draws.
     */
    private List<TishiBean> xxInfo;
    /**
     * Parent code to that group's child items. Stays null until getInfo succeeds, so child lookups
     * need getInfo to have run first.
     */
    private Map<String, List<SonItemBean>> map = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenfen_layout);
        // The flag is read from the private "tag" preferences with an empty default, so a missing
        // flag is treated like any value other than "1" and starts the service.
        SharedPreferences sp = getSharedPreferences("tag", Context.MODE_PRIVATE);
        String flag = sp.getString("flag", "");
        if (!flag.equals("1")) {
            startService(new Intent(ShenFenActivity.this, ZhaotoubiaoService.class));
        }
        initView();
    }

    private void initView() {
        leftButton = (ImageView) this.findViewById(R.id.title_leftButton);
        rightButton = (ImageView) this.findViewById(R.id.title_rightButton);
        title = (TextView) this.findViewById(R.id.title_text);
        title.setText("管理中心");
        exlistview = (ExpandableListView) this.findViewById(R.id.exlistview);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        exlistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // The group count comes from the installed adapter, and a group can only be expanded
            // once getInfo has set one.
            @Override
            public void onGroupExpand(int groupPosition) {
                // keep only the newly expanded group open
                int count = exlistview.getExpandableListAdapter().getGroupCount();

                for (int i = 0; i < count; i++) {
                    if (groupPosition != i) {
                        exlistview.collapseGroup(i);
                    }

                }

            }
        });
        exlistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Resolves the clicked row the same way the adapter's getChild does: group
                // position to parent code, then index into that group's list in map. The clicked
                // item is therefore the one shown.
                SonItemBean sonItemBean = map.get(father.get(groupPosition).getRes_code()).get(childPosition);
                // Each known item code opens one screen, sometimes with a "tag" extra telling it
                // which list to show. Codes not listed here do nothing.
                switch (sonItemBean.getRes_code()) {
                    case "012014080514044100001":
                        startActivity(new Intent(ShenFenActivity.this, BeianbiaoAcitivity.class).putExtra("tag", "1"));
                        break;
                    case "012014080514052500001":
                        startActivity(new Intent(ShenFenActivity.this, BeianbiaoAcitivity.class).putExtra("tag", "2"));
                        break;
                    case "012016030714432100001":
                        startActivity(new Intent(ShenFenActivity.this, BeianbiaoAcitivity.class).putExtra("tag", "3"));
                        break;
                    case "012016030715200100001":
                        startActivity(new Intent(ShenFenActivity.this, BeianbiaoAcitivity.class).putExtra("tag", "4"));
                        break;
                    case "012014052615522000001":
                        startActivity(new Intent(ShenFenActivity.this, ZhuanJiaAcitivity.class).putExtra("tag", "1"));
                        break;
                    case "012014061315390800001":
                        startActivity(new Intent(ShenFenActivity.this, ZhuanJiaAcitivity.class).putExtra("tag", "2"));
                        break;
                    case "012014061315343900001":
                        startActivity(new Intent(ShenFenActivity.this, ZhuanJiaAcitivity.class).putExtra("tag", "3"));
                        break;
                    case "012014052610372300001":
                        startActivity(new Intent(ShenFenActivity.this, ZhaobdlAcitivity.class).putExtra("tag", "1"));
                        break;
                    case "012014061615472700001":
                        startActivity(new Intent(ShenFenActivity.this, ZhaobdlAcitivity.class).putExtra("tag", "2"));
                        break;
                    case "012014061615470700001":
                        startActivity(new Intent(ShenFenActivity.this, ZhaobdlAcitivity.class).putExtra("tag", "3"));
                        break;
                    case "012016032311233700001":
                        startActivity(new Intent(ShenFenActivity.this, QiyeUserAcitivity.class));
                        break;
                    case "012016051611033600001":
                        startActivity(new Intent(ShenFenActivity.this, GgshAcitivity.class).putExtra("tag", "1"));
                        break;
                    case "012014061616092000001":
                        startActivity(new Intent(ShenFenActivity.this, GgshAcitivity.class).putExtra("tag", "2"));
                        break;
                    case "012016051709330200001":
                        startActivity(new Intent(ShenFenActivity.this, GsshAcitivity.class).putExtra("tag", "1"));
                        break;
                    case "012014061616093500001":
                        startActivity(new Intent(ShenFenActivity.this, GsshAcitivity.class).putExtra("tag", "2"));
                        break;
                    case "012016042009314100001":
                        startActivity(new Intent(ShenFenActivity.this, JbrAcitivity.class));
                        break;
                }
                // Returning false reports the click as not consumed, so the list's default
                // child-click handling still runs.
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the left title button has an action: it closes this screen.
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the menu and its counts are reloaded each
        // time the screen is shown again.
        getInfo();
    }

    public void getInfo() {
        GxtUser gxtUser = null;
        // If the stored user is missing or its lists fail to parse, an exception is thrown here.
        // It sends the user to the login screen and returns before any request is made.
        try {
            gxtUser = SaveInfo.gxtUser;
            father = JSONObject.parseArray(gxtUser.getFirstList(), FatherItemBean.class);
            son = JSONObject.parseArray(gxtUser.getSecondList(), SonItemBean.class);
            map = new HashMap<>();
            // Gives every group its own list, even an empty one, so map.get never returns null for
            // a known group code. Example: groups A and B with items whose parents are A, A and B
            // give A two children and B one. An item whose parent matches no group is dropped.
            for (int i = 0; i < father.size(); i++) {
                sonitems = new ArrayList<>();
                for (int j = 0; j < son.size(); j++) {
                    if (son.get(j).getRes_father().equals(father.get(i).getRes_code())) {
                        sonitems.add(son.get(j));
                    }
                }
                map.put(father.get(i).getRes_code(), sonitems);
            }

        } catch (Exception e) {
            startActivity(new Intent(this, GxtLogin.class));
            return;
        }
        // The request is sent only after map is built, so the adapter created in onResponse always
        // finds the grouped items.
        OkHttpUtils.post()
                .url(GXURL.SHXITJ)
                .addParams("rolepk", gxtUser.getUserRole())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(ShenFenActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("信息", response);
                // A null reply installs no adapter, leaving whatever list was shown before.
                if (response != null) {
                    xxInfo = JSONObject.parseArray(response, TishiBean.class);
                    // An empty body parses to null: no counts, so the menu shows without badges.
                    if (xxInfo == null) {
                        xxInfo = new ArrayList<>();
                    }
                    // A new adapter rebuilds the whole list from the current father, map and
                    // xxInfo, which picks up fresh counts after each resume.
                    exlistview.setAdapter(new ExListviewAdapter());
                }
            }
        });


    }

    /**
     * Draws the menu straight from the activity's father, map and xxInfo. Group and child
     * positions index father and the per-group lists in map.
     */
    class ExListviewAdapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            String group_code = father.get(groupPosition).getRes_code();
            return map.get(group_code).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are just positions within the group.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            String group_code = father.get(groupPosition).getRes_code();
            SonItemBean sonItemBean = map.get(group_code).get(childPosition);
            // Every call inflates a new row instead of reusing convertView.
            View views = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.son_item, null);
            TextView son_item = (TextView) views.findViewById(R.id.sonitem);
            TextView tv_tishi = (TextView) views.findViewById(R.id.tishi);
            LinearLayout tslayout = (LinearLayout) views.findViewById(R.id.tslayout);
            // The badge is shown only when a count entry has this item's code. If several match,
            // the last one's amount is what remains in the text.
            for (int i = 0; i < xxInfo.size(); i++) {
                if (xxInfo.get(i).getRes_code().equals(sonItemBean.getRes_code())) {
                    tslayout.setVisibility(View.VISIBLE);
                    tv_tishi.setText(xxInfo.get(i).getAmount());
                }
            }
            son_item.setText(sonItemBean.getRes_name());
            return views;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            String group_code = father.get(groupPosition).getRes_code();
            // Never null for a group from father, because getInfo stores a list for every group
            // code.
            return map.get(group_code).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return father.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return father.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.father_item, null);
            TextView f_item = (TextView) view.findViewById(R.id.father_item);
            ImageView fatherImage = (ImageView) view.findViewById(R.id.father_image);
            TextView tv_tishi = (TextView) view.findViewById(R.id.tishi);
            LinearLayout tslayout = (LinearLayout) view.findViewById(R.id.tslayout);
            // Picks the group icon by its code. Any other code keeps whatever the layout defines.
            switch (father.get(groupPosition).getRes_code()) {
                case "base_info":
                    fatherImage.setBackgroundResource(R.drawable.qysh);
                    break;
                case "zizhi_manager":
                    ((ImageView) view.findViewById(R.id.father_image)).setBackgroundResource(R.drawable.zzzsh);
                    break;
                case "zhaobiao_manager":
                    ((ImageView) view.findViewById(R.id.father_image)).setBackgroundResource(R.drawable.bash);
                    break;
                case "experts_manager":
                    ((ImageView) view.findViewById(R.id.father_image)).setBackgroundResource(R.drawable.zjksh);
                    break;
                case "jianbiao_manager":
                    ((ImageView) view.findViewById(R.id.father_image)).setBackgroundResource(R.drawable.jbr);
                    break;
            }
            // Sums the amounts of all count entries whose parent is this group. Example: amounts
            // "3" and "2" give a badge of 5. An amount that is not an integer string makes
            // Integer.parseInt throw while the row is drawn.
            int total = 0;
            for (int i = 0; i < xxInfo.size(); i++) {
                if (xxInfo.get(i).getRes_father().equals(father.get(groupPosition).getRes_code())) {
                    total += Integer.parseInt(xxInfo.get(i).getAmount());
                    tslayout.setVisibility(View.VISIBLE);
                }
            }
            // The total is written even when nothing matched, but then it stays behind a badge
            // layout that was never made visible.
            tv_tishi.setText(total + "");
            f_item.setText(father.get(groupPosition).getRes_name());
            return view;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are reported stable even though they are plain positions, which stay valid only
            // while father and map are not rebuilt under the same adapter.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
