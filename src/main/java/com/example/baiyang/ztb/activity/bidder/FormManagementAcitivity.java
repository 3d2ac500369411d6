/*
 * Lists the company's filing-form records and opens a detail screen for the tapped one. getInfo
 * posts a query on the bid_implementation_plan_backups table, filtered by the current user's
 * company id, and fills the pull-to-refresh list from the reply; onCreate and every pull call it.
 * The parsed list babs is shared between the reply handler and the row-click handler, which passes
 * the row's id and project number on.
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
import com.example.baiyang.ztb.adapter.bidder.FromManAdapter;
import com.example.baiyang.ztb.bean.BabBean;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FormManagementAcitivity extends AutoLayoutActivity implements View.OnClickListener{
    private TextView title;
    private ImageView leftButton;
    private ImageView rightButton;
    private ProgressBar loading;
    private PullToRefreshListView listView;  //listview

    /**
     * Replaced on every reply; row clicks index into whichever list was loaded last.
     */
    private List<BabBean> babs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        // getInfo starts before initView binds loading and listView; its callbacks use both, so
        // this order relies on the reply arriving after onCreate returns.
        getInfo();
        initView();
    }

    private void initView(){
        title = (TextView) findViewById(R.id.title_text);
        title.setText("备案表管理");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        loading = (ProgressBar) findViewById(R.id.loading);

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
            // Subtracting 1 turns the list position into an index in babs, so position 1 opens
            // babs[0] with its pk_id as "id" and its project_no as "no".
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long rowId) {
                //跳转：传入id
                startActivity(new Intent(FormManagementAcitivity.this,
                        FormManagementInfoAcitivity.class)
                        .putExtra("id",babs.get(position-1).getPk_id())
                        .putExtra("no",babs.get(position-1).getProject_no()));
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

    /**
     * 获取数据
     */
    public void getInfo(){
        // SaveInfo.user must be set before this runs, since its company id is read directly.
        // Example: company id 12 gives the rule company_id = "12" of type string. Page 1 with page
        // size 1000 fetches at most 1000 forms in one request.
        OkHttpUtils.post()
                .url(QYURL.XMPF)
                .addParams("table", "bid_implementation_plan_backups")
                .addParams("where","{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"company_id\",\"value\":\"" +
                        SaveInfo.user.getCompanyId()+
                        "\",\"type\":\"string\"}]}")
                .addParams("page", "1")
                .addParams("pagesize", "1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The spinner and refresh indicator are cleared on failure too, and then a
                        // toast reports the network error.
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        Toast.makeText(FormManagementAcitivity.this,"连接失败,请检查网络",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        ListBean lb = JSONObject.parseObject(response,ListBean.class);
                        babs = JSONObject.parseArray(lb.getRows(),BabBean.class);
                        // With no rows the adapter is removed, so the list shows nothing rather
                        // than forms from an earlier load.
                        if (babs == null || babs.size() <= 0){
                            listView.setAdapter(null);
                        }else {
                            listView.setAdapter(new FromManAdapter(FormManagementAcitivity.this,babs));
                        }
                    }
                });
    }
}
