/*
 * Lists companies waiting for user review and opens one for review when its row is tapped. getInfo
 * requests up to 1000 records with state 0, oldest update_time first. It shows them through
 * QyyhAdapter, or clears the list when the reply is empty. The list loads in onResume, so it is
 * fetched on first show and again after returning from the detail screen, as well as on
 * pull-to-refresh. Taps pass the record's pk_id as the "id" extra that QYInfoAcitivity reads.
 */
package com.example.baiyang.ztb.activity.regulator;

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
import com.example.baiyang.ztb.adapter.QyyhAdapter;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.ZbglBean;
import com.example.baiyang.ztb.util.GXURL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class QiyeUserAcitivity extends AutoLayoutActivity implements View.OnClickListener {
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    private PullToRefreshListView listView;
    private ProgressBar loading;
    /**
     * Rows of the last load; taps index into it.
     */
    private List<ZbglBean> pfs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen returns to
        // the front, for example after a review closes QYInfoAcitivity.
        getInfo();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("企业用户审核");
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh header takes position 0, so position - 1 is the pfs index.
                startActivity(new Intent(QiyeUserAcitivity.this, QYInfoAcitivity.class).putExtra("id",
                        pfs.get(position - 1).getPk_id()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
        }
    }


    public void getInfo() {
        // The where parameter is a rule filter that asks only for records whose state field is in
        // '0'. Records sent with state 1 or 9 from the detail screen no longer match it once the
        // server stores that state.
        OkHttpUtils.post().url(GXURL.QYYH).
                addParams("where", "{\"op\":\"and\",\"rules\":[{\"op\":\"in\",\"field\":\"state\",\"value\":\"'0'\",\"type\":\"int\"}]}").
                addParams("page", "1").
                addParams("pagesize", "1000").
                addParams("sortname", "update_time").
                addParams("sortorder", "asc").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        Toast.makeText(QiyeUserAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        // The refresh indicator is stopped in both callbacks, so a failed pull
                        // does not leave it spinning.
                        listView.onRefreshComplete();
                        ListBean lb = JSONObject.parseObject(response, ListBean.class);
                        pfs = JSONObject.parseArray(lb.getRows(), ZbglBean.class);
                        if (pfs != null && pfs.size() > 0) {
                            listView.setAdapter(new QyyhAdapter(QiyeUserAcitivity.this, pfs));
                        } else {
                            // An empty or missing result clears the adapter, so rows from an
                            // earlier load cannot be tapped.
                            listView.setAdapter(null);
                        }
                    }
                });
    }
}
