/*
 * Lists publicity records waiting for first or second review and opens GSInfoAcitivity for the
 * tapped one, passing its pk_id and the same tag. getInfo runs on every onResume. It builds a
 * filter for type P1 and the state named by the tag, then posts it. The reply is unwrapped twice:
 * first from an envelope into a ListBean, then from its rows into the GsBean list gss. Both the
 * adapter and the click handler read gss, so it must always match the rows on screen.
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
import com.example.baiyang.ztb.adapter.bidder.son.NoticeAdapter;
import com.example.baiyang.ztb.bean.GsBean;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.util.GXURL;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GsshAcitivity extends AutoLayoutActivity implements View.OnClickListener{

    private ImageView leftButton,rightButton;
    private TextView title;
    private String tag;//公示状态
    private String where;//条件查询语句
    private ProgressBar loading;
    private PullToRefreshListView listView;

    /**
     * Holds only the outer reply envelope; the records themselves go into gss.
     */
    private GsBean gs;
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
        // Reloading on resume makes the list reflect any state change made on the detail screen,
        // which finishes itself after a successful review.
        getInfo();
    }


    private void initView() {
        title= (TextView) findViewById(R.id.title_text);
        title.setText("公示");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        // The button is hidden and has no click listener, so the add icon never appears or acts.
        rightButton.setVisibility(View.GONE);
        rightButton.setBackgroundResource(R.drawable.add);

        loading=(ProgressBar)findViewById(R.id.loading);
        listView=(PullToRefreshListView)findViewById(R.id.apply_listview);
        // position is shifted down by one before indexing gss, so the first data row opens gss[0].
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                startActivity(new Intent(GsshAcitivity.this,GSInfoAcitivity.class)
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

    public void getInfo() {
        tag= getIntent().getStringExtra("tag");
        // Both filters require type "P1", the same type GSInfoAcitivity sends with each decision.
        // They also require state "1" for tag "1" and state "2" for tag "2".
        switch (tag) {
            case "1":   //待初审的
                where="{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"type\",\"value\":\"P1\",\"type\":\"string\"},{\"op\":\"=\",\"field\":\"state\",\"value\":\"1\",\"type\":\"string\"}]}";
                break;
            case "2":   //待复审的
                where="{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"type\",\"value\":\"P1\",\"type\":\"string\"},{\"op\":\"=\",\"field\":\"state\",\"value\":\"2\",\"type\":\"string\"}]}";
                break;
        }
        // Fetches up to 1000 rows in one page, oldest publish_time first, so paging is never
        // needed for smaller lists.
        OkHttpUtils.post().url(GXURL.GSSHLB)
                .addParams("where", where)
                .addParams("page","1")
                .addParams("pagesize","1000")
                .addParams("sortname","publish_time")
                .addParams("sortorder","asc")
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 loading.setVisibility(View.GONE);
                                 listView.onRefreshComplete();
                                 Toast.makeText(GsshAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                             }

                             @Override
                             public void onResponse(String response) {
                                 loading.setVisibility(View.GONE);
                                 listView.onRefreshComplete();
                                 // This reply wraps the list in a data field, unlike the
                                 // announcement list. It is parsed as a GsBean first, and its data
                                 // is then parsed as a ListBean.
                                 gs=JSONObject.parseObject(response,GsBean.class);
                                 ListBean lb=JSONObject.parseObject(gs.getData(), ListBean.class);
                                 gss=JSONObject.parseArray(lb.getRows(),GsBean.class);
                                 // A null or empty row list clears the adapter, so records
                                 // reviewed since the last load do not stay on screen.
                                 if (gss!=null && gss.size()>0) {
                                     listView.setAdapter(new NoticeAdapter(GsshAcitivity.this,gss));
                                 }else{
                                     listView.setAdapter(null);
                                 }

                             }
                         }

                );
    }
}
