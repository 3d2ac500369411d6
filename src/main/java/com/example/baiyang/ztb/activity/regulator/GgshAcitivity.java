/*
 * Lists announcements that are waiting for review and opens the tapped one in GGInfoAcitivity,
 * passing its pk_id and the same tag. The tag extra picks a JSON filter on state. getInfo posts
 * that filter with paging and sort options, and the reply's rows become gss, which feeds a
 * PublicAdapter. getInfo runs from onResume, so the list reloads each time the screen returns to
 * the front, and the click handler reads gss and tag from the latest load.
 */
package com.example.baiyang.ztb.activity.regulator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.bidder.son.PublicAdapter;
import com.example.baiyang.ztb.bean.GsBean;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.util.GXURL;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GgshAcitivity extends AutoLayoutActivity implements View.OnClickListener{

    private ImageView leftButton,rightButton;
    private TextView title;
    private String tag;//当前状态
    /**
     * JSON filter rebuilt from tag on every load. It is sent as the where parameter.
     */
    private String where;
    private ProgressBar loading;
    private PullToRefreshListView listView;

    /**
     * Replaced on every load. Item clicks index into it, so it must match what the adapter shows.
     */
    private List<GsBean> gss;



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
        title= (TextView) findViewById(R.id.title_text);
        title.setText("公告");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        // The add icon is set but the button stays hidden, and onClick has no case for it.
        rightButton.setVisibility(View.GONE);
        rightButton.setBackgroundResource(R.drawable.add);

        loading=(ProgressBar)findViewById(R.id.loading);
        listView=(PullToRefreshListView)findViewById(R.id.apply_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position is shifted down by one before indexing gss, so the first data row maps
                // to gss[0].
                startActivity(new Intent(GgshAcitivity.this,GGInfoAcitivity.class)
                        .putExtra("id",gss.get(position-1).getPk_id())
                        .putExtra("tag",tag));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:     //返回
                finish();
                break;
            default:
                break;
        }
    }
    //初始化数据
    public void getInfo() {
        tag= getIntent().getStringExtra("tag");
        // Tag "1" filters on state "1" and tag "2" on state "2". Each filter has a single equality
        // rule joined by "and".
        switch (tag) {
            case "1":   //待初审的
                where="{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"state\",\"value\":\"1\",\"type\":\"string\"}]}";
                break;
            case "2":   //待复审的
                where="{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"state\",\"value\":\"2\",\"type\":\"string\"}]}";
                break;
        }
        // A single request for page 1 with up to 1000 rows, sorted by publish_time ascending so
        // the oldest entries come first.
        OkHttpUtils.post().url(GXURL.GGSHLB)
                .addParams("where", where)
                .addParams("page","1")
                .addParams("pagesize","1000")
                .addParams("sortname","publish_time")
                .addParams("sortorder","asc")
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 // On error the refresh indicator is completed and the loading
                                 // bar hidden, as on success.
                                 loading.setVisibility(View.GONE);
                                 listView.onRefreshComplete();
                                 Toast.makeText(GgshAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                             }

                             @Override
                             public void onResponse(String response) {
                                 loading.setVisibility(View.GONE);
                                 listView.onRefreshComplete();
                                 // This reply is a ListBean at the top level. Its rows field is
                                 // parsed again into GsBean objects.
                                 ListBean lb=JSONObject.parseObject(response, ListBean.class);
                                 gss=JSONObject.parseArray(lb.getRows(),GsBean.class);
                                 // A null or empty result clears the adapter, so rows from an
                                 // earlier load are not left on screen.
                                 if (gss!=null && gss.size()>0) {
                                     listView.setAdapter(new PublicAdapter(GgshAcitivity.this,gss));
                                 }else{
                                     listView.setAdapter(null);
                                 }

                             }
                         }

                );
    }

}
