/*
 * Lists published tender notices and opens the detail screen for the tapped one. getInfo posts a
 * filtered query to QYURL.ZBGG, and its callback parses the rows into noticeList and attaches a
 * TenpubAdapter to the pull-to-refresh list. onCreate starts the request before initView, so the
 * callbacks depend on initView having assigned loading and listView by the time a response is
 * handled. Pulling down reruns getInfo, and item clicks read from noticeList.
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

/*
* 招标管理 - 招标公告
* */
public class TenderPublic extends AutoLayoutActivity implements View.OnClickListener{

    private TextView title;
    private ImageView leftButton;
    private ImageView rightButton;

    private ProgressBar loading;
    private PullToRefreshListView listView;
    /**
     * Replaced by every successful response. The item click indexes into it, so it must be the
     * same list the current adapter was built from.
     */
    private List<TbGgBean> noticeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        // getInfo only starts the request here; initView runs right after it and assigns the views
        // that the callbacks hide and reset.
        getInfo();
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("招标公告");
        title.setVisibility(View.VISIBLE);
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);

        loading = (ProgressBar) findViewById(R.id.loading);

        listView = (PullToRefreshListView) findViewById(R.id.apply_listview);
        // getRefreshableView returns the wrapped ListView, and the divider between notices is set
        // on that view.
        listView.getRefreshableView().setDividerHeight(1);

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
                // position includes the header row that PullToRefreshListView puts in its inner
                // list, so a tap on the first notice gives position 1 and index 0. Tag "2" and the
                // notice pk_id go to the same detail screen that TenderManagement opens with tag
                // "1".
                startActivity(new Intent(TenderPublic.this, TenderPublicInfoAcitivity.class).
                        putExtra("id", noticeList.get(position - 1).getPk_id()).
                        putExtra("tag", "2"));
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

    /** 获取招标公告信息 */
    public void getInfo() {
        // The where JSON joins two rules with and: field state must equal the string "4", and an
        // sql rule keeps only rows whose type is N2 or N5. With page 1 and pagesize 1000, a
        // refresh reloads the same first 1000 rows instead of paging further.
        OkHttpUtils
                .post()
                .url(QYURL.ZBGG)
                .addParams("table", "content")
                .addParams("where", "{\"op\":\"and\",\"rules\":[{\"op\":\"=\"," +
                        "\"field\":\"state\"," +
                        "\"value\":\"4\",\"type\":\"string\"},{\"op\":\"sql\"," +
                        "\"field\":\"type\",\"value\":\"type ='N2' or " +
                        "type ='N5'\",\"type\":\"string\"}]}")
                .addParams("page", "1")
                .addParams("pagesize", "1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request stops the spinner and the pull-down indicator and shows
                        // a toast. noticeList and the adapter are left untouched, so earlier
                        // notices stay tappable.
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        Toast.makeText(TenderPublic.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();

                        // The rows arrive inside ListBean as a JSON string and are parsed again
                        // into TbGgBean objects.
                        ListBean lb = JSONObject.parseObject(response, ListBean.class);
                        noticeList = JSONObject.parseArray(lb.getRows(), TbGgBean.class);
                        // An empty or missing result detaches the adapter, so no earlier row stays
                        // on screen to be tapped.
                        if (noticeList != null && noticeList.size() > 0) {
                            listView.setAdapter(new TenpubAdapter(TenderPublic.this, noticeList));
                        } else {
                            listView.setAdapter(null);
                        }
                    }
                });
    }
}
