/*
 * Lists bidding projects and opens a per-project popup menu with three follow-up screens. getInfo
 * posts a filtered query to the project list endpoint and fills the pull-to-refresh list from the
 * reply; a pull reruns it. Tapping a row stores its index in pos, sets style from the row's mode
 * and drops the menu below the title's right button. The chosen menu entry then starts the
 * enrollment, announcement or publicity screen with that row's data and the shared tag, style and
 * dl extras.
 */
package com.example.baiyang.ztb.activity.bidder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.bidder.son.EnrollManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.son.NoticeAcitivity;
import com.example.baiyang.ztb.activity.bidder.son.PublicityAcitivity;
import com.example.baiyang.ztb.adapter.bidder.BiddindManAdapter;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.ZbglBean;
import com.example.baiyang.ztb.bean.ZnameBean;
import com.example.baiyang.ztb.util.PopMenu;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BiddingManagementAcitivity extends AutoLayoutActivity implements View.OnClickListener{
    private TextView title;
    private ImageView leftButton;
    private ImageView rightButton;
    private ProgressBar loading;
    private PullToRefreshListView listView;  //listview

    private List<ZnameBean> znb;
    private ZnameBean zbone;
    private ZnameBean zbtwo;
    private ZnameBean zbthree;
    private PopMenu popMenu;
    /**
     * Index into zbs of the last tapped row; set before the popup menu opens, so the menu handler
     * reads the same row.
     */
    private int pos;
    private List<ZbglBean> zbs;
    private String tag;
    /**
     * Passed to every follow-up screen: "2" when the tapped row's mode is "2", otherwise "1".
     */
    private String style;
    /**
     * SQL fragment that getInfo appends the quoted company id to; switched to the proxy column
     * when the launching tag is "2".
     */
    private String companyFilter = "br.company_id =";
    /**
     * Extra passed to the follow-up screens: "1" by default, "9" when the launching tag is "2".
     */
    private String dl = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        style = "1";
        // getInfo runs before initView assigns loading and listView; its callbacks use both, so
        // this order relies on the reply being delivered after onCreate returns.
        getInfo();
        initView();
    }
    private void initView(){
        title = (TextView) findViewById(R.id.title_text);
        title.setText("招标管理");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        loading = (ProgressBar) findViewById(R.id.loading);

        popMenu = new PopMenu(BiddingManagementAcitivity.this);
        //添加项
        zbone = new ZnameBean();
        zbone.setId("o");
        zbone.setText("报名管理");
        zbtwo = new ZnameBean();
        zbtwo.setId("o");
        zbtwo.setText("公告");
        zbthree = new ZnameBean();
        zbthree.setId("o");
        zbthree.setText("公示");
        znb = new ArrayList<>();
        znb.add(zbone);
        znb.add(zbtwo);
        znb.add(zbthree);
        // Menu order matters: positions 0, 1 and 2 of this list are the indexes handled in
        // onItemClick below.
        popMenu.addItems(znb);

        popMenu.setOnItemClickListener(new PopMenu.OnItemClickListener() {
             @Override
             public void onItemClick(int index) {
                 switch (index){
                     case 0:        //报名管理
                         startActivity(new Intent(BiddingManagementAcitivity.this,
                                 EnrollManagementAcitivity.class)
                                 .putExtra("id",zbs.get(pos).getPk_id())
                                 .putExtra("tag","2")
                                 .putExtra("style",style)
                                 .putExtra("dl",dl));
                         break;
                     case 1:        //公告
                         startActivity(new Intent(BiddingManagementAcitivity.this,
                                 PublicityAcitivity.class)
                                 .putExtra("id",zbs.get(pos).getPk_id())
                                 .putExtra("proname",zbs.get(pos).getProject_name())
                                 .putExtra("comname",zbs.get(pos).getCompany_name())
                                 .putExtra("tag","2")
                                 .putExtra("style",style)
                                 .putExtra("dl",dl));
                         break;
                     case 2:        //公示
                         // States "1" and "2" count as not yet opened, so the publicity screen is
                         // refused with a toast; any other state opens it.
                         if (zbs.get(pos).getState().equals("1") || zbs.get(pos).getState().equals("2")){
                             Toast.makeText(BiddingManagementAcitivity.this,"该项目未开标",Toast.LENGTH_LONG).show();
                         }else {
                             startActivity(new Intent(BiddingManagementAcitivity.this,NoticeAcitivity.class)
                                     .putExtra("id",zbs.get(pos).getPk_id())
                                     .putExtra("proname",zbs.get(pos).getProject_name())
                                     .putExtra("comname",zbs.get(pos).getCompany_name())
                                     .putExtra("tag","2")
                                     .putExtra("style",style)
                                     .putExtra("dl",dl));
                         }
                         break;
                     default:
                         break;
                 }
             }
         });
        listView = (PullToRefreshListView) findViewById(R.id.apply_listview);
        // 为listView设置刷新监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //重新获取数据
                getInfo();
            }
        });
        // listView设置Item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long rowId) {
                // List positions are offset by one here, so subtracting 1 gives the index into
                // zbs; a position of 3 reads zbs index 2.
                pos = position - 1;
                if (zbs.get(position-1).getMode().equals("2")){
                    style = "2";
                }else {
                    style = "1";
                }
                // The menu opens anchored below the title's right button rather than beside the
                // tapped row.
                popMenu.showAsDropDown(rightButton);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
        }
    }

    public void getInfo(){
        // The tag extra is read on every fetch, including pull-to-refresh; once "2" has switched
        // the filter and dl, they stay switched.
        tag = getIntent().getStringExtra("tag");
        if ("2".equals(tag)){
            companyFilter = "proxy_company_id =";
            dl = "9";
        }
        // Example: with tag "2" and company id 7, the rule value becomes proxy_company_id ='7';
        // when SaveInfo.user is null the quotes are left empty. One page of up to 1000 rows is
        // requested, and no further pages are fetched.
        OkHttpUtils.post()
                .url(QYURL.XMGL)
                .addParams("table","bid_project_info")
                .addParams("where","{\"op\":\"and\",\"rules\":[{\"op\":\"sql\",\"field\":\"\",\"value\":\"" +
                        companyFilter + "'" + (SaveInfo.user == null ? "" : SaveInfo.user.getCompanyId())+
                        "'\",\"type\":\"\"}]}")
                .addParams("page","1")
                .addParams("pagesize","1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        // Both callbacks hide the spinner and end the refresh animation first, so
                        // a failed pull does not leave the list stuck refreshing.
                        listView.onRefreshComplete();
                        Toast.makeText(BiddingManagementAcitivity.this,"连接失败,请检查网络",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        ListBean lb = JSONObject.parseObject(response,ListBean.class);
                        // zbs is replaced on each reply, so a later menu choice reads the row at
                        // pos from the newest list.
                        zbs = JSONObject.parseArray(lb.getRows(),ZbglBean.class);
                        // An empty or missing result detaches the adapter, so no earlier row stays
                        // on screen to be tapped.
                        if (zbs == null || zbs.size() <= 0){
                            listView.setAdapter(null);
                        }else {
                            listView.setAdapter(new BiddindManAdapter(BiddingManagementAcitivity.this,zbs));
                        }
                    }
                });
    }
}
