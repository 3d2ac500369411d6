/*
 * Shows one company's details and lets the reviewer approve or reject it. getInfo reads the "id"
 * extra into ID, requests the company record and fills eight text fields from it. Approving sends
 * state "1", with the typed opinion or a default text. Rejecting sends state "9" and needs a
 * non-empty opinion. Both send ID and the record's user_pk. setInfo hides the button row while
 * posting and brings it back on any failure; only an exact success reply closes the screen.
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
import com.example.baiyang.ztb.bean.QyBean;
import com.example.baiyang.ztb.util.GXURL;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QYInfoAcitivity extends AutoLayoutActivity implements View.OnClickListener {
    private TextView title;
    private ImageView leftButton;
    private ImageView rightButton;
    private ProgressBar loading;

    /**
     * Company id from the launching intent; it keys both the detail request and the review
     * submission.
     */
    private String ID;
    /**
     * Company record from the detail reply; submit needs its user_pk, so nothing is sent before
     * this is set.
     */
    private QyBean qy;
    private TextView onetext;
    private TextView twotext;
    private TextView threetext;
    private TextView fourtext;
    private TextView fivetext;
    private TextView sixtext;
    private TextView seventext;
    private TextView eighttext;
    private Button pass;
    private Button unpass;
    private EditText shyj;
    /**
     * Row holding the approve and reject buttons; it is hidden while a submission is in flight, so
     * the user cannot send twice.
     */
    private LinearLayout passlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qysh_info);
        initView();
        // Views are bound first so the detail callback can fill them.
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
        pass = (Button) findViewById(R.id.yes);
        unpass = (Button) findViewById(R.id.no);
        shyj = (EditText) findViewById(R.id.yijian);
        title = (TextView) findViewById(R.id.title_text);
        passlayout = (LinearLayout) findViewById(R.id.passlayout);
        title.setText("企业详情");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        pass.setOnClickListener(this);
        unpass.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        loading = (ProgressBar) findViewById(R.id.loading);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            case R.id.yes:
                submit(1);
                break;
            case R.id.no:
                submit(2);
                break;
        }
    }

    public void getInfo() {
        // The id comes from the "id" extra, which is the pk_id the list screen puts on its row-tap
        // intent.
        ID = getIntent().getStringExtra("id");
        OkHttpUtils.post().url(GXURL.QYXQ).addParams("pk_id", ID).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                loading.setVisibility(View.GONE);
                Toast.makeText(QYInfoAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                loading.setVisibility(View.GONE);
                qy = JSONObject.parseObject(response, QyBean.class);
                // A null parse result leaves the fields empty, and qy stays null, so the buttons
                // do nothing.
                if (qy != null) {
                    onetext.setText(qy.getCompany_name());
                    twotext.setText(qy.getLegal_person());
                    threetext.setText(qy.getBusiness_license_no());
                    fourtext.setText(qy.getOrganization_no());
                    fivetext.setText(qy.getCompany_address());
                    sixtext.setText(qy.getContact_phone());
                    seventext.setText(qy.getRegister_money());
                    eighttext.setText(qy.getOrg_name());
                }
            }
        });
    }

    /**
     * type 1 is approve and type 2 is reject; any other value does nothing.
     */
    private void submit(int type) {
        // qy is set only once the detail request has answered; until then a tap does nothing.
        if (qy == null) {
            return;
        }
        // Trimmed, so an opinion of only spaces counts as empty.
        String sy = shyj.getText().toString().trim();
        switch (type) {
            case 1:
                Map<String, String> map = new HashMap<>();
                map.put("pk_id", ID);
                map.put("state", "1");
                map.put("user_pk", qy.getUser_pk());
                if (sy != null && sy.length() > 0) {
                    map.put("opinion", sy);
                    loading.setVisibility(View.VISIBLE);
                    passlayout.setVisibility(View.GONE);
                    setInfo(map);
                } else {
                    // Approval never needs an opinion; an empty one is replaced by a fixed default
                    // text.
                    map.put("opinion", "审核通过");
                    loading.setVisibility(View.VISIBLE);
                    passlayout.setVisibility(View.GONE);
                    setInfo(map);
                }
                break;
            case 2:
                Map<String, String> maps = new HashMap<>();
                maps.put("pk_id", ID);
                // Rejection is stored as state "9".
                maps.put("state", "9");
                maps.put("user_pk", qy.getUser_pk());
                if (sy != null && sy.length() > 0) {
                    maps.put("opinion", sy);
                    loading.setVisibility(View.VISIBLE);
                    passlayout.setVisibility(View.GONE);
                    setInfo(maps);
                } else {
                    // A reject with an empty opinion stops here with a message; no request is sent
                    // and the buttons stay visible.
                    Toast.makeText(this, "意见不能为空", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    public void setInfo(Map<String, String> info) {
        // The map from submit is sent as form parameters: pk_id, state, user_pk and opinion.
        OkHttpUtils.post().url(GXURL.QYSH).params(info).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                loading.setVisibility(View.GONE);
                // A network failure restores the buttons so the review can be sent again.
                passlayout.setVisibility(View.VISIBLE);
                Toast.makeText(QYInfoAcitivity.this, "提交失败,请检查网络", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                loading.setVisibility(View.GONE);
                // Success is matched only against this exact response text; any other answer brings
                // the buttons back with a failure message.
                if (response.equals("{\"success\":\"true\",\"message\":\"企业信息审核成功！\",\"data\":{}}")) {
                    Toast.makeText(QYInfoAcitivity.this, "企业信息审核成功", Toast.LENGTH_LONG).show();
                    // Closing returns to the list screen, whose onResume reloads the pending
                    // companies.
                    finish();
                } else {
                    passlayout.setVisibility(View.VISIBLE);
                    Toast.makeText(QYInfoAcitivity.this, "提交失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
