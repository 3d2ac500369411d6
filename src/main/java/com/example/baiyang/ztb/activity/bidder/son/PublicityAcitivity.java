/*
 * Lists the project entries fetched from the server for the project id in the intent, in a
 * pull-to-refresh list. The list is reloaded on every resume and on each pull, so an entry added
 * on the write screen appears on return. Tapping a row opens the detail screen with that row's
 * bean. The add button is shown only after a successful load, and only when style is not "2" or dl
 * is "9". The add button is refused once any loaded row has state "4".
 */
package com.example.baiyang.ztb.activity.bidder.son;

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
import com.example.baiyang.ztb.adapter.bidder.son.PublicAdapter;
import com.example.baiyang.ztb.bean.GsBean;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.util.QYURL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

public class PublicityAcitivity extends AutoLayoutActivity implements View.OnClickListener {
    private String style;
    private ImageView leftButton, rightButton;
    private TextView title;
    private ProgressBar loading;
    private String ID;
    private List<GsBean> gss;
    private String PRONAME;
    private String COMNAME;
    private String dl;
    private PullToRefreshListView listView;
    /**
     * "1" allows adding; it becomes "2" when a loaded row has state "4" and is never set back
     * while this screen lives.
     */
    private String flag = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }

    private void initView() {
        // style and dl decide whether the add button appears, and ID filters the query and is
        // passed on to the write screen.
        ID = getIntent().getStringExtra("id");
        dl = getIntent().getStringExtra("dl");
        PRONAME = getIntent().getStringExtra("proname");
        COMNAME = getIntent().getStringExtra("comname");
        style = getIntent().getStringExtra("style");

        title = (TextView) findViewById(R.id.title_text);
        title.setText("公告");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        rightButton.setBackgroundResource(R.drawable.add);
        // Hidden until the first successful response decides whether this user may add.
        rightButton.setVisibility(View.GONE);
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
                // The list has a header row at position 0, so the tapped position minus 1 indexes
                // gss.
                startActivity(new Intent(PublicityAcitivity.this, PublicityInfoAcitivity.class).putExtra("proname", PRONAME).putExtra("comname", COMNAME).putExtra("info", (Serializable) gss.get(position - 1)));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            case R.id.title_rightButton:
                // Tapping the button warns instead of opening the form when a row with state "4"
                // has been seen.
                if (flag.equals("2")) {
                    Toast.makeText(PublicityAcitivity.this, "该项目当前状态不可以新增公告", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(PublicityAcitivity.this, PublictyWriteAcitivity.class).putExtra("proname", PRONAME).putExtra("comname", COMNAME).putExtra("id", ID));
                }
                break;
        }
    }

    /**
     * The filter asks for type "N2" rows whose origin_id equals ID, in one page of up to 1000
     * rows.
     */
    public void getInfo() {
        OkHttpUtils
                .post()
                .url(QYURL.XMGL)
                .addParams("table", "content_file_info")
                .addParams("where", "{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"c.type\",\"value\":\"N2\",\"type\":\"string\"},{\"op\":\"=\",\"field\":\"c.origin_id\",\"value\":\"" + ID + "\",\"type\":\"string\"}]}")
                .addParams("page", "1")
                .addParams("pagesize", "1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        Toast.makeText(PublicityAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        listView.onRefreshComplete();
                        // Evaluated on each success; the button can be shown but is never hidden
                        // again here.
                        if (!style.equals("2")|| dl.equals("9")) {
                            rightButton.setVisibility(View.VISIBLE);
                        }
                        loading.setVisibility(View.GONE);
                        // The response's rows field is parsed a second time as the list of beans;
                        // the field is read as a string.
                        ListBean lb = JSONObject.parseObject(response, ListBean.class);
                        gss = JSONObject.parseArray(lb.getRows(), GsBean.class);
                        // An empty or missing result detaches the adapter, so no earlier row stays
                        // on screen to be tapped.
                        if (gss != null && gss.size() > 0) {
                            listView.setAdapter(new PublicAdapter(PublicityAcitivity.this, gss));
                            // Every row is checked, so a single state "4" anywhere in the list is
                            // enough to block adding.
                            for (int i = 0; i < gss.size(); i++) {
                                if (gss.get(i).getState().equals("4")) {
                                    flag = "2";
                                }
                            }
                        } else {
                            listView.setAdapter(null);
                        }
                    }
                });

    }


}
