/*
 * Shows one tender agency's details to a regulator and sends an approve or reject decision for it.
 * onCreate builds the views, then getInfo reads the record id and the tag from the launching
 * intent and posts the id to fetch the record, which fills nine text fields. The approve and
 * reject buttons go through submit, which turns the tag and the decision into a pair of codes and
 * passes them to setInfo. ID and tag are set only in getInfo, so submit relies on getInfo having
 * run first. The button row is hidden while a submission is pending and shown again if it fails.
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
import com.example.baiyang.ztb.bean.ZhaobdlBean;
import com.example.baiyang.ztb.util.GXURL;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ZhaobdlInfoAcitivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView title;
    private ImageView leftButton, rightButton;
    private TextView onetext;
    private TextView twotext;
    private TextView threetext;
    private TextView fourtext;
    private TextView fivetext;
    private TextView sixtext;
    private TextView seventext;
    private TextView eighttext;
    private TextView ninetext;
    /**
     * Parsed record from the detail request; it stays null until that response arrives and is
     * parsed.
     */
    private ZhaobdlBean zbd;
    /**
     * Record key taken from the intent extra "id"; it is sent as pk_id both when loading the
     * record and when submitting the decision.
     */
    private String ID;
    private ProgressBar loading;
    private Button pass;
    private Button unpass;
    /**
     * Intent extra "tag"; submit acts only on the values "1", "2" and "3", and any other value
     * leaves both buttons sending nothing.
     */
    private String tag;
    private EditText shyj;
    /**
     * Row holding the buttons and the opinion box. It is hidden while a submission is in flight,
     * so no second submission can start, and shown again when a submission fails.
     */
    private LinearLayout passlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dljg_info);
        initView();
        // getInfo must follow initView because its callbacks write into the views found there.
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
        title.setText("招标代理机构详情");
        passlayout= (LinearLayout) findViewById(R.id.passlayout);
        pass= (Button) findViewById(R.id.yes);
        unpass= (Button) findViewById(R.id.no);
        shyj= (EditText) findViewById(R.id.yijian);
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
                submit(1);
                break;
            case R.id.no://审核不通过
                submit(2);
                break;
            case R.id.title_leftButton:
                finish();
                break;
        }
    }

    //提交信息
    private void submit(int action) {
        // The opinion is trimmed, so whitespace-only input counts as empty in the checks below.
        String yijian=shyj.getText().toString().trim();
        switch (action){
            case 1://审核通过

                // On approval an empty opinion is replaced by a default approval text, so no
                // typing is needed. Each tag maps to its own check_project and verify codes,
                // always with result "0": tag "1" sends 11 and 2, "2" sends 12 and 4, and "3"
                // sends 13 and 6.
                switch (tag){
                    case "1":
                      if (yijian == null || yijian.length()<=0){
                          yijian="审核通过";
                      }
                        passlayout.setVisibility(View.GONE);
                       loading.setVisibility(View.VISIBLE);
                        setInfo("11", "2", yijian,"0");
                        break;
                    case "2":
                        if (yijian == null || yijian.length()<=0){
                            yijian="审核通过";
                        }
                        passlayout.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                        setInfo("12", "4", yijian,"0");
                        break;
                    case  "3":
                        if (yijian == null || yijian.length()<=0){
                            yijian="审核通过";
                        }
                        passlayout.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                        setInfo("13", "6", yijian,"0");
                        break;
                }
                break;
            case 2://审核不通过
                // Rejection requires an opinion; with an empty one only a toast appears and
                // nothing is sent. The codes per tag are 11/3, 12/5 and 13/7 with result "1". For
                // example, tag "2" with opinion "x" sends check_project 12, verify 5 and result 1.
                switch (tag){
                    case "1":
                        if (yijian != null && yijian.length()>0){
                            passlayout.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                            setInfo("11", "3", yijian,"1");
                        }else {
                            Toast.makeText(ZhaobdlInfoAcitivity.this,"意见不能为空",Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "2":
                        if (yijian != null && yijian.length()>0){
                            loading.setVisibility(View.VISIBLE);
                            passlayout.setVisibility(View.GONE);
                            setInfo("12", "5", yijian,"1");
                        }else {
                            Toast.makeText(ZhaobdlInfoAcitivity.this,"意见不能为空",Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "3":
                        if (yijian != null && yijian.length()>0){
                            passlayout.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                            setInfo("13", "7", yijian,"1");
                        }else {
                            Toast.makeText(ZhaobdlInfoAcitivity.this,"意见不能为空",Toast.LENGTH_LONG).show();
                        }
                        break;
                }
                break;
        }
    }


    /**
     * The checkProject parameter is the check_project code, not the activity's tag field.
     */
    private void setInfo(String checkProject,String verify,String opinion,String result) {
        // The outcome is judged only in the callbacks below; until one of them runs, the spinner
        // stays visible and the button row stays hidden.
        OkHttpUtils.post().url(GXURL.ZBDLJGSH)
                .addParams("opinion", opinion)
                .addParams("pk_id", ID)
                .addParams("result",result)
                .addParams("verify",verify)
                .addParams("check_project", checkProject)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Undoes the pending state set in submit so the user can try again.
                        loading.setVisibility(View.GONE);
                        passlayout.setVisibility(View.VISIBLE);
                        Toast.makeText(ZhaobdlInfoAcitivity.this, "提交失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        // Success is recognised only by this exact response text; any other body,
                        // even equivalent JSON with different spacing, keeps the screen open and
                        // brings the buttons back with a failure message.
                        if (response.equals("{\"success\":\"true\",\"message\":\"\",\"data\":\"\"}")) {
                            Toast.makeText(ZhaobdlInfoAcitivity.this, "审核成功", Toast.LENGTH_LONG).show();
                            // On success the screen closes and returns to the activity that
                            // started it.
                            finish();
                        } else {
                            passlayout.setVisibility(View.VISIBLE);
                            Toast.makeText(ZhaobdlInfoAcitivity.this, "提交失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    public void getInfo() {
        // Both extras are stored before the request starts, so submit can use them even if the
        // detail request fails.
        ID = getIntent().getStringExtra("id");
        tag = getIntent().getStringExtra("tag");
        OkHttpUtils.post().url(GXURL.ZBDLJGINFO).addParams("pk_id", ID).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                       loading.setVisibility(View.GONE);
                        Toast.makeText(ZhaobdlInfoAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        // fastjson parses the body straight into the bean, whose fields are then
                        // copied in a fixed order onto the nine text views.
                        zbd = JSONObject.parseObject(response, ZhaobdlBean.class);
                        if (zbd != null) {
                            onetext.setText(zbd.getCompany_name());
                            twotext.setText(zbd.getSpecialty());
                            threetext.setText(zbd.getLevel_name());
                            fourtext.setText(zbd.getBusiness_license_no());
                            fivetext.setText(zbd.getOrganization_no());
                            sixtext.setText(zbd.getCompany_address());
                            seventext.setText(zbd.getLegal_person());
                            // Type "1" shows the in-province application label; every other type
                            // value shows the out-of-province filing label.
                            if (zbd.getType().equals("1")) {
                                eighttext.setText("省内申请");
                            } else {
                                eighttext.setText("省外备案");
                            }

                            ninetext.setText(zbd.getOrg_name());
                        }
                    }
                });

    }
}
