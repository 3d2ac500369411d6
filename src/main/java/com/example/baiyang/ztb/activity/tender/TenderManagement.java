/*
 * Lists the projects of the logged-in user's company and opens a detail screen for the tapped one.
 * onCreate builds the views and then calls getInfo, which posts a filtered query to QYURL.XMGL.
 * The callback parses the rows into projectList and sets a TenmanAdapter on the pull-to-refresh
 * list. A pull-down gesture calls getInfo again, and projectList, replaced on each response, is
 * the list the item click reads from.
 */
package com.example.baiyang.ztb.activity.tender;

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
import com.example.baiyang.ztb.adapter.tender.TenmanAdapter;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.XmglBean;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 招标管理 - 投标人项目管理
 */
public class TenderManagement extends AutoLayoutActivity implements View.OnClickListener {

    private TextView title;
    private ImageView leftButton;
    private ImageView rightButton;

    private ProgressBar loading;
    private PullToRefreshListView listView;
    /**
     * Holds the rows from the latest successful response. Item clicks index into it, so it has to
     * match what the adapter currently shows.
     */
    private List<XmglBean> projectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        initView();
        // getInfo comes after initView because its callbacks hide loading and end the refresh on
        // listView, and both are assigned in initView.
        getInfo();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("招标项目管理");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);

        loading = (ProgressBar) findViewById(R.id.loading);

        listView = (PullToRefreshListView) findViewById(R.id.apply_listview);

        /* 设置可以下拉刷新 */
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getInfo();
            }
        });

        /* item点击事件 */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the header row that PullToRefreshListView adds to its inner
                // list, so the first project arrives as position 1 and maps to index 0. Tag "1"
                // marks a launch from project management; TenderPublic sends "2" with a notice
                // pk_id to the same detail screen.
                startActivity(new Intent(TenderManagement.this, TenderPublicInfoAcitivity.class).
                        putExtra("id", projectList.get(position - 1).getGg_pk_id()).
                        putExtra("tag", "1"));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Posts one request for page 1 with up to 1000 rows, so each refresh replaces the whole list
     * instead of adding a page. The where JSON joins two sql rules with and. The first requires
     * apply_company.company_id to equal the company id of SaveInfo.user. The second requires
     * br.pk_id to differ from an empty string.
     */
    public void getInfo() {
        OkHttpUtils
                .post()
                .url(QYURL.XMGL)
                .addParams("table", "apply_company_project_info")
                .addParams("where", "{\"op\":\"and\",\"rules\":[{\"op\":\"sql\",\"field\":\"\"," +
                        "\"value\":\"apply_company.company_id ='" + SaveInfo.user.getCompanyId() + "'\"," +
                        "\"type\":\"\"},{\"op\":\"sql\",\"field\":\"\",\"value\":\" br.pk_id != ''\",\"type\":\"\"}]}")
                .addParams("page", "1")
                .addParams("pagesize", "1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        Toast.makeText(TenderManagement.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        listView.onRefreshComplete();
                        loading.setVisibility(View.GONE);

                        // ListBean holds the rows as a JSON string, so that string is parsed a
                        // second time into XmglBean objects.
                        ListBean lb = JSONObject.parseObject(response, ListBean.class);
                        projectList = JSONObject.parseArray(lb.getRows(), XmglBean.class);
                        // An empty or missing result detaches the adapter, so no earlier row stays
                        // on screen to be tapped.
                        if (projectList != null && projectList.size() > 0) {
                            listView.setAdapter(new TenmanAdapter(TenderManagement.this, projectList));
                        } else {
                            listView.setAdapter(null);
                        }
                    }
                });
    }
}
