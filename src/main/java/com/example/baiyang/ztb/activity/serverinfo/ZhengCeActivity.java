/*
 * Shows a pull-to-refresh list of content rows fetched from the server under a fixed filter, and
 * opens WebActivity for a tapped row. getInfo posts the query for the first page of up to 1000
 * rows; its response stores the rows in tgb and builds a fresh adapter, and each pull repeats the
 * same request. onCreate sends the first request before initView looks up the views that the
 * callbacks use, so those callbacks rely on running after onCreate returns.
 */
package com.example.baiyang.ztb.activity.serverinfo;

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
import com.example.baiyang.ztb.activity.WebActivity;
import com.example.baiyang.ztb.adapter.tender.TenpubAdapter;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.TbGgBean;
import com.example.baiyang.ztb.util.QYURL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ZhengCeActivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView title;
    private ImageView leftButton;
    private ImageView rightButton;
    private ProgressBar loading;
    private PullToRefreshListView listView;

    /**
     * Rows of the last successful response; the item-click handler indexes into it, so it must
     * match the adapter currently shown.
     */
    private List<TbGgBean> tgb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        getInfo();
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("政策法规");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        loading = (ProgressBar) findViewById(R.id.loading);
        listView = (PullToRefreshListView) findViewById(R.id.apply_listview);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getInfo();
            }
        });

        // Draws one-pixel dividers between rows of the inner ListView.
        listView.getRefreshableView().setDividerHeight(1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by one for the pull-to-refresh header
                startActivity(new Intent(ZhengCeActivity.this, WebActivity.class).putExtra("id", tgb.get(position - 1).getPk_id()).putExtra("nub", "1"));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the left title button is handled; clicks on the right one fall to default.
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            default:
                break;
        }
    }

    public void getInfo() {

        // The filter joins two rules with and: state equal to "4" and type in a quoted two-value
        // list. Page 1 with page size 1000 fetches everything up to that count in one call.
        OkHttpUtils.post().url(QYURL.ZBGG).addParams("table", "content")
                .addParams("where", "{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"state\",\"value\":\"4\",\"type\":\"string\"},{\"op\":\"in\",\"field\":\"type\",\"value\":\"\'O3\',\'O4\'\",\"type\":\"string\"}]}")
                .addParams("page", "1")
                .addParams("pagesize", "1000").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both callbacks end the refresh animation so a pull never leaves the
                        // header spinning; on failure the old rows stay in place.
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        Toast.makeText(ZhengCeActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        ListBean lb = JSONObject.parseObject(response, ListBean.class);
                        tgb = JSONObject.parseArray(lb.getRows(), TbGgBean.class);
                        // An empty or missing result detaches the adapter, so no earlier row stays
                        // on screen to be tapped.
                        if (tgb != null && tgb.size() > 0) {
                            listView.setAdapter(new TenpubAdapter(ZhengCeActivity.this, tgb));
                        } else {
                            listView.setAdapter(null);
                        }
                    }
                });
    }

}
