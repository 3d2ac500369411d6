/*
 * Builds the home tab. It holds role tiles, a logout dialog, a search box, an auto-scrolling image
 * banner and a pull-to-refresh list of announcements. Each role tile opens either a working screen
 * or a login screen, depending on ids and credentials held in SharedPreferences. Before a working
 * screen opens, the stored id is copied into a static field of SaveInfo for that screen to use.
 * getInfo loads the list when the view is created and again on each pull, and keeps the parsed
 * rows in tgb, which the item click handler indexes.
 */
package com.example.baiyang.ztb.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.GxtLogin;
import com.example.baiyang.ztb.activity.MainActivity;
import com.example.baiyang.ztb.activity.QyLogin;
import com.example.baiyang.ztb.activity.SousuoActivity;
import com.example.baiyang.ztb.activity.ZhaotoubiaoService;
import com.example.baiyang.ztb.activity.ZjLogin;
import com.example.baiyang.ztb.activity.bidder.BidderActivity;
import com.example.baiyang.ztb.activity.biddingagency.BiddingagencyActivity;
import com.example.baiyang.ztb.activity.expert.ExpertActivity;
import com.example.baiyang.ztb.activity.regulator.ShenFenActivity;
import com.example.baiyang.ztb.activity.supervisionunit.SupervisionunitActivity;
import com.example.baiyang.ztb.activity.tender.TenderAcitivity;
import com.example.baiyang.ztb.activity.tender.TenderPublicInfoAcitivity;
import com.example.baiyang.ztb.adapter.ImageAdapter;
import com.example.baiyang.ztb.adapter.tender.TenpubAdapter;
import com.example.baiyang.ztb.bean.GxtUser;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.TbGgBean;
import com.example.baiyang.ztb.bean.User;
import com.example.baiyang.ztb.util.GXURL;
import com.example.baiyang.ztb.util.PopMenu;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class HomeFragment extends BaseFragment implements View.OnClickListener,PopMenu.OnItemClickListener {
    private ViewFlow viewFlow;
    private LinearLayout zbr, tbr ,zbdljg,jldw ,zj,jgjg,sousuo;
    private PullToRefreshListView list;
    /**
     * Holds the rows from the latest successful getInfo reply. It is null until the first reply
     * arrives and is replaced by each later one.
     */
    private List<TbGgBean> tgb;
    private EditText input;
    private String inputinfo;
    private LinearLayout out;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View homeLayout = inflater.inflate(R.layout.home_layout, container, false);
        zbr = (LinearLayout) homeLayout.findViewById(R.id.zbr);
        tbr = (LinearLayout) homeLayout.findViewById(R.id.tbr);
        zbdljg = (LinearLayout) homeLayout.findViewById(R.id.zbdljg);
        zj = (LinearLayout) homeLayout.findViewById(R.id.zj);
        jgjg = (LinearLayout) homeLayout.findViewById(R.id.jgjg);
        out = (LinearLayout) homeLayout.findViewById(R.id.out);
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog offers two choices. Because it is cancelable, pressing back dismisses
                // it and nothing is done.
                new AlertDialog.Builder(getActivity()).setCancelable(true).setItems(
                        new String[]{"退出当前账号信息", "退出招投标APP"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        // Choice 0 signs out but keeps the app open. It stops the
                                        // service and empties four preference files, each with a
                                        // synchronous commit, so later tile taps find no stored id
                                        // and open the login screens.
                                        getActivity().stopService(new Intent(getActivity(), ZhaotoubiaoService.class));

                                        SharedPreferences tagSpf = getActivity().getSharedPreferences("tag", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor tagEditor = tagSpf.edit();
                                        tagEditor.clear();
                                        tagEditor.commit();

                                        SharedPreferences gxinfoSpf = getActivity().getSharedPreferences("gxinfo", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor gxinfoEditor = gxinfoSpf.edit();
                                        gxinfoEditor.clear();
                                        gxinfoEditor.commit();

                                        SharedPreferences phoneSpf = getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor phoneEditor = phoneSpf.edit();
                                        phoneEditor.clear();
                                        phoneEditor.commit();

                                        SharedPreferences zjphoneSpf = getActivity().getSharedPreferences("zjphone", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor zjphoneEditor = zjphoneSpf.edit();
                                        zjphoneEditor.clear();
                                        zjphoneEditor.commit();
                                        break;
                                    case 1:
                                        // Choice 1 only closes the activity, so stored logins
                                        // remain for the next launch.
                                        getActivity().finish();
                                        break;
                                }
                            }
                        }).show();
            }
        });
        jldw = (LinearLayout)homeLayout.findViewById(R.id.jldw);
        input = (EditText)homeLayout.findViewById(R.id.input);
        sousuo = (LinearLayout)homeLayout.findViewById(R.id.sousuo);
        list = (PullToRefreshListView)homeLayout.findViewById(R.id.homelistview);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Every pull sends a fresh request, and getInfo ends the refresh indicator in both
                // of its callbacks.
                getInfo();
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions arrive one ahead of the tgb indices, so position 1 opens tgb.get(0).
                // That row's pk id is sent as "id", together with tag "1".
                startActivity(new Intent(getActivity(), TenderPublicInfoAcitivity.class).putExtra("id",tgb.get(position-1).getPk_id())
                        .putExtra("tag","1"));
            }
        });
        zbr.setOnClickListener(this);
        tbr.setOnClickListener(this);
        zbdljg.setOnClickListener(this);
        zj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An expert counts as signed in when "zjphone" holds a non-empty id. In that case
                // the id goes into SaveInfo.zjuser and ExpertActivity opens; otherwise ZjLogin
                // opens. Both carry tag "4".
                String zjid = getActivity().getSharedPreferences("zjphone", Context.MODE_PRIVATE).getString("id","");
                if(zjid != null &&  zjid.length() != 0){
                    User zjuser = new User();
                    zjuser.setUserCompanyId(zjid);
                    SaveInfo.zjuser =zjuser;
                    startActivity(new Intent(getActivity(), ExpertActivity.class).putExtra("tag", "4"));
                }else{
                    startActivity(new Intent(getActivity(), ZjLogin.class).putExtra("tag", "4"));
                }
            }
        });
        jgjg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences spf = getActivity().getSharedPreferences("gxinfo", Context.MODE_PRIVATE);
                // Credentials come from "gxinfo". If either one is empty the login screen opens;
                // otherwise LoginGXT sends them to the server without asking the user.
                String user = spf.getString("user","");
                String pass = spf.getString("pass","");
                if(user .equals("") || pass .equals("")){
                    startActivity(new Intent(getActivity(), GxtLogin.class));
                }else{
                    LoginGXT(user,pass);
                }
            }
        });
        jldw.setOnClickListener(this);
        sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so text made only of spaces counts as empty and
                // shows the prompt instead of opening the search screen.
                inputinfo = input.getText().toString().trim();
                if(inputinfo .equals("") && inputinfo.length() <= 0){
                    Toast.makeText(getActivity(),"请输入搜索内容",Toast.LENGTH_LONG).show();
                }else{
                    startActivity(new Intent(getActivity(),SousuoActivity.class).putExtra("inputinfo",inputinfo));
                }

            }
        });

        initAD(homeLayout);
        // The first load runs when the view is created, without a pull; later loads come from the
        // refresh listener.
        getInfo();

        return homeLayout;
    }

    /**
     * Posts the stored account and password to the login endpoint. On success the reply is parsed
     * into SaveInfo.gxtUser and ShenFenActivity opens. On rejection the login screen opens so new
     * credentials can be entered.
     */
    private void LoginGXT(final String user,final String pass) {
        OkHttpUtils
                .post()
                .url(GXURL.LOGIN)
                .addParams("userAccount", user)
                .addParams("password", pass)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if(getActivity() == null){ // the tab was left before the reply came
                            return;
                        }
                        Toast.makeText(getActivity(),"请检查网络",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(getActivity() == null){
                            return;
                        }
                        // Rejection is recognised only by this exact text; any other reply body is
                        // taken as the user record and parsed.
                        if(response.equals("{\"success\":\"false\"}")){
                            Toast.makeText(getActivity(),"请重新登录",Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getActivity(), GxtLogin.class));
                        }else{
                            SaveInfo.gxtUser  = JSONObject.parseObject(response,GxtUser.class);
                            getActivity().startActivity(new Intent(getActivity(), ShenFenActivity.class));
                        }
                    }
                });
    }

    private void initAD(View v) {
        viewFlow = (ViewFlow)v.findViewById(R.id.viewflow);

        viewFlow.setAdapter(new ImageAdapter(getActivity()));
        // A side buffer of 3 keeps three views ready on each side of the current one, and the
        // indicator attached below makes its dots follow the current image.
        viewFlow.setmSideBuffer(3);

        CircleFlowIndicator indic = (CircleFlowIndicator) v.findViewById(R.id.viewflowindic);

        viewFlow.setFlowIndicator(indic);

        // The banner moves to the next image every 3000 ms, starting from the first image once the
        // timer starts.
        viewFlow.setTimeSpan(3000);
        viewFlow.setSelection(0);
        viewFlow.startAutoFlowTimer(); // 启动自动播

        viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume writes this tab's tag string into the static MainActivity field, so that
        // field names whichever tab resumed last.
        MainActivity.curFragmentTag = getString(R.string.home_st);;
    }

    @Override
    public void onClick(View v) {
        // Shared handler for the zbr, tbr, zbdljg and jldw tiles. A non-empty company id in
        // "phone" means a stored login: the id and userid go into SaveInfo.user, and the tile's
        // working screen opens.
        SharedPreferences spf = getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
        String id = spf.getString("id","");
        String userid = spf.getString("userid","");
        if(id != null &&  id.length() != 0){
            User user = new User();
            user.setCompanyId(id);
            user.setUserPkId(userid);
            SaveInfo.user =user;
            switch (v.getId()) {
                default:
                    break;
                case R.id.zbr:
                    // Tags 1, 2 and 3 match the tags sent to QyLogin for the same tile in the
                    // branch below.
                    startActivity(new Intent(getActivity(), BidderActivity.class).putExtra("tag", "1"));
                    break;
                case R.id.jldw:
                    startActivity(new Intent(getActivity(), SupervisionunitActivity.class));
                    break;
                case R.id.tbr:
                    startActivity(new Intent(getActivity(), TenderAcitivity.class).putExtra("tag", "2"));
                    break;
                case R.id.zbdljg:
                    startActivity(new Intent(getActivity(), BiddingagencyActivity.class).putExtra("tag", "3"));
                    break;
            }
        }else{
            // With no stored id, the three company tiles open QyLogin with their tag, while jldw
            // opens SupervisionunitActivity, just as in the signed-in branch.
            switch (v.getId()) {
                default:
                    break;
                case R.id.zbr:
                    startActivity(new Intent(getActivity(), QyLogin.class).putExtra("tag", "1"));
                    break;
                case R.id.jldw:
                    startActivity(new Intent(getActivity(), SupervisionunitActivity.class));
                    break;
                case R.id.tbr:
                    startActivity(new Intent(getActivity(), QyLogin.class).putExtra("tag", "2"));
                    break;
                case R.id.zbdljg:
                    startActivity(new Intent(getActivity(), QyLogin.class).putExtra("tag", "3"));
                    break;
            }
        }
    }

    @Override
    public void onItemClick(int index) {
        // Shows the chosen menu index in a short toast; for example, index 2 shows "item clicked
        // 2!".
        Toast.makeText(getActivity(), "item clicked " + index + "!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取公告信息列表
     */
    public void getInfo() {
        // Asks for page 1 with a page size of 1000, so a single call returns up to 1000
        // announcements. The where filter keeps rows whose state is "4" and whose type is N2 or
        // N5.
        OkHttpUtils
                .post()
                .url(QYURL.ZBGG)
                .addParams("table","content")
                .addParams("where","{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"state\",\"value\":\"4\",\"type\":\"string\"},{\"op\":\"sql\",\"field\":\"type\",\"value\":\"type ='N2' or type ='N5'\",\"type\":\"string\"}]}")
                .addParams("page","1")
                .addParams("pagesize","1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The refresh indicator is ended before the detach check, so it stops even
                        // when the fragment has already left.
                        list.onRefreshComplete();
                        if(getActivity() == null){ // the tab was left before the reply came
                            return;
                        }
                        Toast.makeText(getActivity(),"公告获取失败",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        list.onRefreshComplete();
                        if(getActivity() == null){
                            return;
                        }
                        // The reply carries the rows as a JSON string inside the outer object, so
                        // a second parse turns that string into TbGgBean items.
                        ListBean lb = JSONObject.parseObject(response, ListBean.class);
                        tgb = JSONObject.parseArray(lb.getRows(),TbGgBean.class);
                        // An empty or missing result detaches the adapter, so no earlier row stays
                        // on screen to be tapped.
                        if(tgb != null && tgb.size() > 0){
                            list.setAdapter(new TenpubAdapter(getActivity(),tgb));
                        }else{
                            list.setAdapter(null);
                        }
                    }
                });
    }

}
