/*
 * Shows one notice passed in by NoticeAcitivity and loads its review opinions below it. getInfo
 * fills the five text fields from the intent's names and the serialized GsBean. It then posts the
 * notice's pk_id to the review endpoint and binds the returned list to shlist. initView must run
 * first, since getInfo writes into the views it looks up.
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

/**
 * 公示的详情
 */
public class NoticeInfoAcitivity extends AutoLayoutActivity implements View.OnClickListener{
    private ImageView leftButton,rightButton;
    private TextView title,onetext,twotext,threetext,fourtext,fivetext;
    private GsBean gs;
    private NoScrollListview shlist;
    private List<ShyjBean> shs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_info);
        initView();
        getInfo();
    }
    private void initView(){
        title= (TextView) findViewById(R.id.title_text);
        title.setText("公示详情");
        shlist= (NoScrollListview) findViewById(R.id.shlist);
        onetext= (TextView) findViewById(R.id.onetext);
        twotext= (TextView) findViewById(R.id.twotext);
        threetext= (TextView) findViewById(R.id.threetext);
        fourtext= (TextView) findViewById(R.id.fourtext);
        fivetext= (TextView) findViewById(R.id.fivetext);
        leftButton= (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton= (ImageView) findViewById(R.id.title_rightButton);
        // The right button gets this listener, but onClick only handles the left button, so taps
        // on it fall to the default case and do nothing.
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
            default:break;
        }
    }
    public void getInfo(){
        // The notice arrives as the "info" extra from NoticeAcitivity and is not refetched, so the
        // header shows the row as it was in that list.
        gs= (GsBean) getIntent().getSerializableExtra("info");
        onetext.setText(getIntent().getStringExtra("proname"));
        twotext.setText(getIntent().getStringExtra("comname"));
        threetext.setText(gs.getPublish_time());
        fourtext.setText(gs.getTitle());
        fivetext.setText(gs.getContent());
        // check_project "9,10" is sent as one string. The reply is parsed as a bare JSON array,
        // not the rows wrapper the list screens use.
        OkHttpUtils.post().url(QYURL.SHYJ)
                .addParams("source_pk_id",gs.getPk_id())
                .addParams("check_project","9,10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(NoticeInfoAcitivity.this, "获取审核意见失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        shs= JSONObject.parseArray(response,ShyjBean.class);
                        // On an empty reply no adapter is set and no message is shown, so the
                        // opinion list simply stays empty.
                        if(shs!=null&&shs.size()>0){
                            shlist.setAdapter(new ShenheAdapter(NoticeInfoAcitivity.this,shs));
                        }
                    }
                });
    }
}
