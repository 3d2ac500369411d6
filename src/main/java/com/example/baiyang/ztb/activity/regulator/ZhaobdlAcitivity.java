/*
 * Loads, on every resume, the agencies whose state matches the stage chosen by the "tag" extra,
 * fetching them in a single page. Pulling the list reloads it the same way. Tapping a row opens
 * ZhaobdlInfoAcitivity with that agency's pk_id and the same tag, and coming back reloads the
 * list, so it reflects any state change made there.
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
import com.example.baiyang.ztb.adapter.ZbdlAdapter;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.ZhaobdlBean;
import com.example.baiyang.ztb.util.GXURL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 监管人员_招标代理机构审核: lists the agencies awaiting one review stage, chosen by the "tag" extra
 * ("1" to "3"), and opens ZhaobdlInfoAcitivity for a tapped row.
 */
public class ZhaobdlAcitivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView title;
    private ImageView leftButton, rightButton;
    private PullToRefreshListView listView;
    private ProgressBar loading;
    private List<ZhaobdlBean> zbds;
    /**
     * JSON filter text sent as the where parameter; getInfo sets it from the tag.
     */
    private String where;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        // No load here: onResume runs right after creation and performs the first one.
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("招标代理机构审核");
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
                // Positions count the pull-to-refresh header, so position 1 is zbds index 0.
                startActivity(new Intent(ZhaobdlAcitivity.this, ZhaobdlInfoAcitivity.class).
                        putExtra("id", zbds.get(position - 1).getPk_id()).
                        putExtra("tag", tag));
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

    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }

    /**
     * Tag "1" lists state 1 (待审核), "2" state 2 (初审通过) and "3" state 4 (终审通过), the states
     * ZhaobdlInfoAcitivity's approvals move an agency to.
     */
    public void getInfo() {
        // The tag is read from the intent on each load; the same extra is forwarded to the detail
        // screen.
        tag = getIntent().getStringExtra("tag");
        switch (tag) {
            case "1":
                where = "{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"state\",\"value\":\"1\",\"type\":\"string\"}]}";
                break;
            case "2":
                where = "{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"state\",\"value\":\"2\",\"type\":\"string\"}]}";
                break;
            // The value jumps to "4" here, so tag and state agree only for the first two stages.
            case "3":
                where = "{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"state\",\"value\":\"4\",\"type\":\"string\"}]}";
                break;
        }
        // Only page 1 with a page size of 1000 is asked for, so matches beyond the first 1000 are
        // not listed.
        OkHttpUtils.post().url(GXURL.ZBDLJGLB)
                .addParams("where", where)
                .addParams("page", "1")
                .addParams("pagesize", "1000")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                loading.setVisibility(View.GONE);
                // Ending the refresh in both callbacks stops the pull indicator whether or not the
                // load worked.
                listView.onRefreshComplete();
                Toast.makeText(ZhaobdlAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                loading.setVisibility(View.GONE);
                listView.onRefreshComplete();
                ListBean listBean = JSONObject.parseObject(response, ListBean.class);
                // rows arrives as JSON text and is parsed again into ZhaobdlBean items.
                zbds = JSONObject.parseArray(listBean.getRows(), ZhaobdlBean.class);
                if (zbds != null && zbds.size() > 0) {
                    listView.setAdapter(new ZbdlAdapter(ZhaobdlAcitivity.this, zbds, 2));
                } else {
                    // A null adapter clears the previous rows when nothing matches.
                    listView.setAdapter(null);
                }
            }
        });
    }
}
