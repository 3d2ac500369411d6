/*
 * Lets a user pick a project and assign observers to it. The project list loads on start, on
 * pull-to-refresh and on result code 10. Tapping a row stores its pk_id and calls isJB. If that
 * reply reports success, getJbrList loads the candidates into zna and popAwindow shows them in a
 * checkbox popup. Checkbox taps set each candidate's flag to "1" or "0". The popup's submit button
 * sends the flagged ids, joined by commas, with the stored pkid. An exact success reply reloads
 * the list and closes the popup.
 */
package com.example.baiyang.ztb.activity.regulator;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.PopAdapter;
import com.example.baiyang.ztb.adapter.regulator.XmlbAdapter;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.ResponseBean;
import com.example.baiyang.ztb.bean.XmglBean;
import com.example.baiyang.ztb.bean.ZnameBean;
import com.example.baiyang.ztb.util.GXURL;
import com.example.baiyang.ztb.util.PopJbr;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class JbrAcitivity extends AutoLayoutActivity implements
        View.OnClickListener {
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    private PullToRefreshListView listView;
    private ProgressBar loading;
    /**
     * Rows of the project list, replaced on every load; row taps index into it, so it must match
     * what the adapter is showing.
     */
    private List<XmglBean> xms;
    private ListView popListview;
    private Button submit;
    private PopAdapter popAdapter;
    /**
     * Candidates from the last getJbrList reply; listClickListener writes their flags and the
     * submit case in onClick reads them.
     */
    private List<ZnameBean> zna;
    /**
     * Popup built by the most recent popAwindow call; a successful submit dismisses it.
     */
    private PopupWindow window;
    private ResponseBean res;
    private PopJbr popJbr;
    /**
     * Project id of the row tapped last; it is sent as pk_id together with the chosen ids.
     */
    private String pkid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        // The list request starts before initView, but its reply arrives on the main thread after
        // onCreate returns, so loading and listView are set by then.
        getInfo();
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("项目列表");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);

        loading = (ProgressBar) findViewById(R.id.loading);
        listView = (PullToRefreshListView) findViewById(R.id.apply_listview);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        // A pull reloads the whole list; both callbacks in getInfo call
                        // onRefreshComplete so the refresh indicator stops on success and on
                        // failure.
                        getInfo();
                    }
                });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loading.setVisibility(View.VISIBLE);
                // The pull-to-refresh list counts its header row as position 0, so the first
                // project arrives as position 1 and is xms index 0.
                isJB(xms.get(position - 1).getPk_id());
                // Set right away, before isJB's asynchronous reply can open the popup, so a later
                // submit sends the id of this tapped row.
                pkid = xms.get(position - 1).getPk_id();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 10 reloads the list with the spinner showing, whatever the
        // result code.
        if (requestCode == 10) {
            loading.setVisibility(View.VISIBLE);
            getInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            // The submit button lives in the popup, and popAwindow registers this activity as its
            // listener, so its clicks arrive here.
            case R.id.submit:
                // Collects the ids whose flag is "1"; for example, candidates with ids 7, 8, 9 and
                // flags "1", "0", "1" give "7,9," here and "7,9" after the last comma is removed.
                StringBuffer chosenIds = new StringBuffer();
                if (zna != null && zna.size() > 0) {
                    for (int i = 0; i < zna.size(); i++) {
                        if (zna.get(i).getFlag().equals("1")) {
                            chosenIds.append(zna.get(i).getId() + ",");
                        }
                    }
                }
                if (chosenIds != null && chosenIds.length() > 0) {
                    loading.setVisibility(View.VISIBLE);
                    // drop the trailing comma
                    chosenIds.deleteCharAt(chosenIds.length() - 1);
                    // The observer ids go as one comma-separated parameter next to the project's
                    // pk_id.
                    OkHttpUtils.post().url(GXURL.ZDJBR).
                            addParams("pk_id", pkid).
                            addParams("observer", String.valueOf(chosenIds)).
                            build().
                            execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    loading.setVisibility(View.GONE);
                                    Toast.makeText(JbrAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onResponse(String response) {
                                    loading.setVisibility(View.GONE);
                                    // Success is recognised only when the whole reply matches this
                                    // exact text. On a match the list is reloaded and the popup
                                    // closed; any other reply leaves the popup open so the user
                                    // can retry.
                                    if (response.equals("{\"success\":\"true\",\"message\":\"添加监标人成功\",\"data\":{}}")) {
                                        getInfo();
                                        window.dismiss();
                                    } else {
                                        Toast.makeText(JbrAcitivity.this, "操作失败", Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                } else {
                    Toast.makeText(this, "您没有做任何选择", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    public void getInfo() {
        // A single request with page 1 and page size 1000 loads up to 1000 projects, oldest
        // update_time first.
        OkHttpUtils.post().url(GXURL.XMLB).
                addParams("sortname", "update_time").
                addParams("sortorder", "asc").
                addParams("page", "1").
                addParams("pagesize", "1000").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        Toast.makeText(JbrAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        ListBean lb = JSONObject.parseObject(response, ListBean.class);
                        // An empty result clears the adapter, so stale rows from an earlier load do
                        // not stay tappable.
                        xms = JSONObject.parseArray(lb.getRows(), XmglBean.class);
                        if (xms != null && xms.size() > 0) {
                            listView.setAdapter(new XmlbAdapter(JbrAcitivity.this, xms));
                        } else {
                            listView.setAdapter(null);
                        }
                    }
                });
    }

    public void isJB(String pk_id) {
        // Checks the project before any candidates are loaded. The spinner shown by the row tap
        // stays visible on success and is hidden by getJbrList's callbacks; on failure it is
        // hidden here.
        OkHttpUtils.post().url(GXURL.YZ).
                addParams("pk_id", pk_id).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        Toast.makeText(JbrAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        res = JSONObject.parseObject(response, ResponseBean.class);
                        // Only the string "true" in success continues; any other value ends with a
                        // message and no popup.
                        if (res.getSuccess().equals("true")) {
                            getJbrList();
                        } else {
                            loading.setVisibility(View.GONE);
                            Toast.makeText(JbrAcitivity.this, "规则未建立,无法指定监标人", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void getJbrList(){
        // Fetches the candidate list with no parameters.
        OkHttpUtils.post().url(GXURL.JBRLB).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        Toast.makeText(JbrAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        ListBean lb = JSONObject.parseObject(response, ListBean.class);
                        zna = JSONObject.parseArray(lb.getRows(), ZnameBean.class);
                        // An empty or missing candidate list only hides the spinner; no popup
                        // appears and zna keeps that empty result.
                        if (zna != null && zna.size() > 0) {
                            popAwindow(leftButton);
                        }
                    }
                });
    }


    private void popAwindow(View parent) {
        // A new view, adapter and PopupWindow are built each time, so a popup always shows the
        // current zna.
        View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popjbr, null);
        popListview = (ListView) v.findViewById(R.id.listView);
        popAdapter = new PopAdapter(this, zna);
        popListview.setAdapter(popAdapter);
        popListview.setOnItemClickListener(listClickListener);
        submit = (Button) v.findViewById(R.id.submit);
        submit.setOnClickListener(this);
        // Sized to its content.
        window = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, a background drawable and outside-touchable together let a touch outside the
        // popup, or the back key, dismiss it.
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.update();
        // The anchor view only supplies the window to attach to; the popup is centered vertically.
        window.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
    }

    AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Handles taps in the popup list, a plain ListView with no header, so position indexes
            // zna directly.
            PopAdapter.ViewHolder holder = (PopAdapter.ViewHolder) view.getTag();
            holder.cBox.toggle();
            // The checked state is copied both into PopAdapter's shared isSelected map, keyed by
            // position, and into the candidate's flag, which is what submit reads.
            PopAdapter.isSelected.put(position, holder.cBox.isChecked());
            if (holder.cBox.isChecked()) {
                zna.get(position).setFlag("1");
            } else {
                zna.get(position).setFlag("0");
            }
        }
    };

}
