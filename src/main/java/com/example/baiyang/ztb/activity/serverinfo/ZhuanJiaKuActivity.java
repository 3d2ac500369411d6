/*
 * Shows a pull-to-refresh list of content rows matching a fixed filter and opens WebActivity for
 * the row tapped. getInfo sends one request for page 1 with up to 1000 rows; a response overwrites
 * tgb and installs a new adapter, and pulling the list sends the same request again. The first
 * request leaves in onCreate before initView assigns loading and listView, so the callbacks that
 * touch them depend on running after onCreate has returned.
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

public class ZhuanJiaKuActivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView title;
    private ImageView leftButton;
    private ImageView rightButton;
    private ProgressBar loading;
    private PullToRefreshListView listView;

    /**
     * Holds the rows behind the adapter now on screen; item clicks look up their pk_id here.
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
        title.setText("专家库");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        loading = (ProgressBar) findViewById(R.id.loading);
        listView = (PullToRefreshListView) findViewById(R.id.apply_listview);

        // Sets one-pixel dividers on the ListView wrapped by the pull-to-refresh view.
        listView.getRefreshableView().setDividerHeight(1);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getInfo();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by one for the pull-to-refresh header
                startActivity(new Intent(ZhuanJiaKuActivity.this, WebActivity.class).putExtra("id", tgb.get(position - 1).getPk_id()).putExtra("nub", "2"));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the left title button has a case; a tap on the right one does nothing.
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            default:
                break;
        }
    }

    public void getInfo() {

        // Two rules joined with and select rows whose state is "4" and whose type equals "P3".
        // Page 1 with page size 1000 loads up to 1000 rows at once.
        OkHttpUtils.post().url(QYURL.ZBGG).addParams("table", "content")
                .addParams("where", "{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"state\",\"value\":\"4\",\"type\":\"string\"},{\"op\":\"=\",\"field\":\"type\",\"value\":\"P3\",\"type\":\"string\"}]}")
                .addParams("page", "1")
                .addParams("pagesize", "1000").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Each callback stops the refresh animation so the header never stays
                        // spinning after a pull; a failed request leaves the earlier rows shown.
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        Toast.makeText(ZhuanJiaKuActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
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
                            listView.setAdapter(new TenpubAdapter(ZhuanJiaKuActivity.this, tgb));
                        } else {
                            listView.setAdapter(null);
                        }
                    }
                });
    }

}
