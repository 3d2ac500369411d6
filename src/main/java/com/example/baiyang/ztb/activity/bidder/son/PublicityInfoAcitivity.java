/*
 * Shows one entry's details, passed in as a serialized bean under "info" together with the project
 * and company names. It fills six text fields from the intent first, then posts the entry's pk_id
 * with check_project "7,8" and lists the review opinions that come back. The static fields show
 * even if the network call fails.
 */
package com.example.baiyang.ztb.activity.bidder.son;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.bidder.son.ShenheAdapter;
import com.example.baiyang.ztb.bean.GsBean;
import com.example.baiyang.ztb.bean.ShyjBean;
import com.example.baiyang.ztb.util.NoScrollListview;
import com.example.baiyang.ztb.util.QYURL;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class PublicityInfoAcitivity extends AutoLayoutActivity implements View.OnClickListener {
    private GsBean gs;
    private ImageView leftButton, rightButton;
    private TextView title;
    private TextView onetext, twotext, threetext, fourtext, fivetext, sixtext;
    private NoScrollListview shlist;
    private List<ShyjBean> shs;
    private String COMNAME;
    private String PRONAME;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gg_info);
        initView();
        getInfo();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("公告详情");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        shlist = (NoScrollListview) findViewById(R.id.shlist);


        onetext = (TextView) findViewById(R.id.onetext);
        twotext = (TextView) findViewById(R.id.twotext);
        threetext = (TextView) findViewById(R.id.threetext);
        fourtext = (TextView) findViewById(R.id.fourtext);
        fivetext = (TextView) findViewById(R.id.fivetext);
        sixtext = (TextView) findViewById(R.id.sixtext);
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
        COMNAME = getIntent().getStringExtra("comname");
        PRONAME = getIntent().getStringExtra("proname");
        // The bean comes whole from the list screen, so no request is needed for the six text
        // fields; a launch without "info" leaves gs null.
        gs = (GsBean) getIntent().getSerializableExtra("info");
        onetext.setText(PRONAME);
        twotext.setText(COMNAME);
        // The third and fourth fields show the open date and publish time strings exactly as
        // stored in the bean.
        threetext.setText(gs.getOpen_date());
        fourtext.setText(gs.getPublish_time());
        fivetext.setText(gs.getTitle());
        sixtext.setText(gs.getContent());


        // The opinions are looked up by the entry's pk_id, limited to check_project values "7,8".
        OkHttpUtils
                .post()
                .url(QYURL.SHYJ)
                .addParams("source_pk_id", gs.getPk_id())
                .addParams("check_project","7,8")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(PublicityInfoAcitivity.this, "获取审核意见失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The body is parsed as a bare JSON array, not through ListBean as on the
                        // list screen.
                        shs = JSONObject.parseArray(response, ShyjBean.class);
                        // An empty or missing result leaves the list without an adapter, so the
                        // section stays empty with no message.
                        if (shs != null && shs.size() > 0) {
                            shlist.setAdapter(new ShenheAdapter(PublicityInfoAcitivity.this, shs));
                        }
                    }
                });


    }
}
