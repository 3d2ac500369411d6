/*
 * Shows one notice's details and lets the reviewer pass or reject it at the stage given by the
 * "tag" extra. onCreate builds the views and then calls getInfo, which reads the id and tag extras
 * and fetches the notice into gg and the eight text views. A button tap goes through submit, which
 * does nothing until gg is set, then picks the new state from tag and action and calls setInfo.
 * setInfo posts the decision with the notice's origin_id and finishes the screen on success or
 * brings the buttons back otherwise.
 */
package com.example.baiyang.ztb.activity.regulator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.GsBean;
import com.example.baiyang.ztb.util.GXURL;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 公告详情
 */

public class GGInfoAcitivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView title;
    private ImageView leftButton,rightButton;
    private LinearLayout passlayout;
    private Button pass,unpass;
    private EditText shyj;

    private ProgressBar loading;
    /**
     * Notice parsed from the detail response. It stays null until that succeeds; submit treats
     * null as not loaded, and setInfo reads origin_id from it.
     */
    private GsBean gg;
    /**
     * ID and tag are set at the start of getInfo, not in onCreate.
     */
    private String ID;
    private TextView onetext,twotext,threetext,fourtext,fivetext,sixtext,seventext,eighttext;
    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggsh_info);
        initView();
        // initView runs first so the views exist before the fetch's callbacks fill them.
        getInfo();

    }

    private void initView() {
        title= (TextView) findViewById(R.id.title_text);
        title.setText("公告详情");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        passlayout=(LinearLayout) findViewById(R.id.passlayout);
        pass = (Button) findViewById(R.id.yes);
        unpass = (Button) findViewById(R.id.no);
        shyj = (EditText) findViewById(R.id.yijian);
        pass.setOnClickListener(this);
        unpass.setOnClickListener(this);
        loading = (ProgressBar) findViewById(R.id.loading);
        onetext = (TextView) findViewById(R.id.onetext);
        twotext = (TextView) findViewById(R.id.twotext);
        threetext = (TextView) findViewById(R.id.threetext);
        fourtext = (TextView) findViewById(R.id.fourtext);
        fivetext = (TextView) findViewById(R.id.fivetext);
        sixtext = (TextView) findViewById(R.id.sixtext);
        seventext = (TextView) findViewById(R.id.seventext);
        eighttext = (TextView) findViewById(R.id.eighttext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes:
                submit(1);
                break;
            case R.id.no:
                submit(2);
                break;
            case R.id.title_leftButton:
                finish();
                break;
        }
    }

    private void submit(int action){
        // Until the notice has loaded there is no origin_id to send, so a tap does nothing.
        if (gg == null)
            return;
        String opinion = shyj.getText().toString().trim();
        // State mapping: for tag "1", approve sends 2 and reject sends 3; for tag "2", approve
        // sends 4 and reject sends 5. Any other tag sends nothing and leaves the buttons in place.
        switch (action){
            case 1:
                switch (tag) {
                    case "1":
                        // An empty or blank opinion on approval is replaced by a default text,
                        // which differs between the two stages.
                        if (opinion == null || opinion.length() <= 0)
                            opinion = "初审通过";
                        passlayout.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                        setInfo("2",opinion);
                        break;
                    case "2":
                        if (opinion == null || opinion.length() <= 0)
                            opinion = "审核通过";
                        passlayout.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                        setInfo("4", opinion);
                        break;
                }
                break;
            case 2:
                switch (tag) {
                    case "1":
                        // A rejection needs an opinion; without one only a message is shown and
                        // the buttons stay visible.
                        if (opinion != null && opinion.length() > 0) {
                            passlayout.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                            setInfo("3",opinion);
                        } else
                            Toast.makeText(GGInfoAcitivity.this, "意见不能为空", Toast.LENGTH_LONG).show();
                        break;
                    case "2":
                        if (opinion != null && opinion.length() > 0) {
                            passlayout.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                            setInfo("5", opinion);
                        } else
                            Toast.makeText(GGInfoAcitivity.this, "意见不能为空", Toast.LENGTH_LONG).show();
                        break;
                }
                break;
        }
    }
    public void getInfo(){
        // ID is kept for setInfo, which sends it again as pk_id.
        ID=getIntent().getStringExtra("id");
        tag=getIntent().getStringExtra("tag");
        OkHttpUtils.post().url(GXURL.GGINFO).
                addParams("pk_id", ID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
             // On failure gg stays null, so submit sends nothing.
             loading.setVisibility(View.GONE);
             Toast.makeText(GGInfoAcitivity.this, "获取审核意见失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                loading.setVisibility(View.GONE);
                // If the body parses to null, the text views stay empty and gg stays null, so
                // submit keeps ignoring taps.
                gg= JSONObject.parseObject(response,GsBean.class);
                if(gg!=null){
                    // The fields are shown in a fixed order: project number, project name,
                    // company, proxy company, publish time, open date, title, content.
                    onetext.setText(gg.getProject_no());
                    twotext.setText(gg.getProject_name());
                    threetext.setText(gg.getCompany_name());
                    fourtext.setText(gg.getProxy_company_name());
                    fivetext.setText(gg.getPublish_time());
                    sixtext.setText(gg.getOpen_date());
                    seventext.setText(gg.getTitle());
                    eighttext.setText(gg.getContent());
                }
            }
        });

    }
    /**
     * state is the notice's next state as chosen by submit. The opinion goes out as check_idea,
     * and origin_id comes from the loaded notice, which is why submit checks gg first.
     */
    private void setInfo(String state,String opinion){
        OkHttpUtils.post().url(GXURL.GGSH).
                addParams("check_idea", opinion)
                .addParams("pk_id", ID)
                .addParams("origin_id", gg.getOrigin_id())
                .addParams("state", state)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure hides the spinner and shows the buttons again so the reviewer
                // can resubmit.
                loading.setVisibility(View.GONE);
                passlayout.setVisibility(View.VISIBLE);
                Toast.makeText(GGInfoAcitivity.this, "提交失败,请检查网络", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                loading.setVisibility(View.GONE);
                // Success needs the body to match this exact text, message included; anything else
                // brings the buttons back with a failure message.
                if(response.equals("{\"success\":\"true\",\"message\":\"操作完成！\"}")){
                    Toast.makeText(GGInfoAcitivity.this, "审核成功", Toast.LENGTH_LONG).show();
                    // Closing the screen returns to the screen that opened it.
                    finish();
                } else {
                    passlayout.setVisibility(View.VISIBLE);
                    Toast.makeText(GGInfoAcitivity.this, "提交失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
