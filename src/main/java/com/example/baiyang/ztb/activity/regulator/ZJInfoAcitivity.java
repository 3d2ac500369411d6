/*
 * Reads the expert id and stage tag from the intent, then fires two independent requests: one
 * fills eight detail fields, the other joins the expert's major names into the ninth. The pass and
 * fail buttons call submit, which hides the buttons, shows the spinner and posts the new state.
 * Only an exact success body closes the screen; every other outcome brings the buttons back.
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
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.ZjiaBean;
import com.example.baiyang.ztb.util.GXURL;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 监管人员_专家详情: shows one expert and the majors, opened with "id" (experts_code) and "tag"
 * (the review stage, "1" to "3"), and passes or fails the expert at that stage.
 */
public class ZJInfoAcitivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView title;
    private ImageView leftButton, rightButton;
    private TextView onetext, twotext, threetext, fourtext, fivetext, sixtext, seventext, eighttext, ninetext;
    private ProgressBar loading;
    private Button pass, unpass;
    private EditText shyj;
    private LinearLayout passlayout;
    /**
     * experts_code from the "id" extra, filled by getInfo.
     */
    private String ID;
    /**
     * Review stage as text; submit parses it to compute the next state.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zj_info);
        initView();
        getInfo();
    }

    private void initView() {
        onetext = (TextView) findViewById(R.id.onetext);
        twotext = (TextView) findViewById(R.id.twotext);
        threetext = (TextView) findViewById(R.id.threetext);
        fourtext = (TextView) findViewById(R.id.fourtext);
        fivetext = (TextView) findViewById(R.id.fivetext);
        sixtext = (TextView) findViewById(R.id.sixtext);
        seventext = (TextView) findViewById(R.id.seventext);
        eighttext = (TextView) findViewById(R.id.eighttext);
        ninetext = (TextView) findViewById(R.id.ninetext);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("专家详情");
        passlayout = (LinearLayout) findViewById(R.id.passlayout);
        pass = (Button) findViewById(R.id.yes);
        unpass = (Button) findViewById(R.id.no);
        shyj = (EditText) findViewById(R.id.yijian);
        pass.setOnClickListener(this);
        unpass.setOnClickListener(this);
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        loading = (ProgressBar) findViewById(R.id.loading);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes://审核通过
                submit(true);
                break;
            case R.id.no://审核不通过
                submit(false);
                break;
            case R.id.title_leftButton:
                finish();
                break;
        }
    }

    /**
     * Passing with no opinion sends the default one; failing needs an opinion. Tag "1" moves the
     * expert to state 2 (pass) or 3 (fail), tag "2" to 4 or 5, tag "3" to 6 or 7.
     */
    private void submit(boolean ok) {
        String yijian = shyj.getText().toString().trim();
        if (yijian.length() <= 0) {
            if (!ok) {
                Toast.makeText(ZJInfoAcitivity.this, "意见不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            yijian = "审核通过";
        }
        // Hiding the buttons while the request runs keeps a second submit from being sent.
        passlayout.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // State is the tag times two, plus one when failing; for example tag "2" failing gives
        // 2*2+1 = 5, tag "3" passing gives 6.
        OkHttpUtils.post().url(GXURL.ZJSH)
                .addParams("experts_code", ID)
                .addParams("experts_state", (Integer.parseInt(tag) * 2 + (ok ? 0 : 1)) + "")
                .addParams("opinion", yijian)
                .addParams("result", ok ? "0" : "1")
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        // On a network error the buttons return so the reviewer can retry, and the
                        // typed opinion is still in the field.
                        passlayout.setVisibility(View.VISIBLE);
                        Toast.makeText(ZJInfoAcitivity.this, "提交失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        // The whole body must match this exact text, so a reply with a non-empty
                        // message or different spacing is reported as a failure.
                        if (response.equals("{\"success\":\"true\",\"message\":\"\",\"data\":\"\"}")) {
                            Toast.makeText(ZJInfoAcitivity.this, "审核成功", Toast.LENGTH_LONG).show();
                            // Closing on success leaves no way to submit the same review twice.
                            finish();
                        } else {
                            passlayout.setVisibility(View.VISIBLE);
                            Toast.makeText(ZJInfoAcitivity.this, "提交失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    public void getInfo() {
        // Extras are read here rather than in onCreate, so submit relies on getInfo having run
        // first.
        ID = getIntent().getStringExtra("id");
        tag = getIntent().getStringExtra("tag");
        OkHttpUtils.post().url(GXURL.ZJINFO).addParams("experts_code", ID).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        Toast.makeText(ZJInfoAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        ZjiaBean zj = JSONObject.parseObject(response, ZjiaBean.class);
                        // A null parse result leaves the detail fields as they were.
                        if (zj != null) {
                            onetext.setText(zj.getExperts_name());
                            twotext.setText(zj.getSexzh());
                            threetext.setText(zj.getIdnumber());
                            fourtext.setText(zj.getMobile());
                            fivetext.setText(zj.getCompany_name());
                            sixtext.setText(zj.getProfessional());
                            seventext.setText(zj.getEducation());
                            eighttext.setText(zj.getStatezh());
                        }
                    }
                });
        // Runs alongside the detail request; it neither touches the spinner nor reports errors, so
        // a failure leaves the majors line unchanged.
        OkHttpUtils.post().url(GXURL.ZJZYINFO).addParams("experts_code", ID).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        List<ZjiaBean> majors = JSONObject.parseArray(
                                JSONObject.parseObject(response, ListBean.class).getRows(), ZjiaBean.class);
                        StringBuilder text = new StringBuilder();
                        // The null check in the condition turns a missing rows array into empty
                        // text instead of a loop.
                        for (int i = 0; majors != null && i < majors.size(); i++) {
                            // The separator goes before every name except the first, so names A,
                            // B, C become "A、B、C"; no majors give empty text.
                            text.append(i > 0 ? "、" : "").append(majors.get(i).getMajor_name());
                        }
                        ninetext.setText(text);
                    }
                });
    }
}
