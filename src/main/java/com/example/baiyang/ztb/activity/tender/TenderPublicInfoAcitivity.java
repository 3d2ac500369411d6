/*
 * Shows one announcement's details and, when allowed, lets the user's company sign up for its
 * project. onCreate wires the views and then getInfo posts the id from the intent, keeps the first
 * returned record in gs, and fills the title, time and a WebView with its HTML. Unless the "tag"
 * extra is "1", checkCanRegister then asks the server whether the company may register and reveals
 * the sign-up button only on one exact reply. A tap on that button hides it, shows the loading bar
 * and posts the registration through baoMing. Both follow-up requests read gs and ID, which
 * getInfo sets, so they can only run after the detail reply has arrived.
 */
package com.example.baiyang.ztb.activity.tender;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.GsBean;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 描述：公示详情
 */
public class TenderPublicInfoAcitivity extends AutoLayoutActivity implements View.OnClickListener {
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    private WebView webView;
    private ProgressBar loading;
    private TextView titletext;
    private TextView time;
    private Button bm;
    /**
     * Announcement id from the "id" intent extra. It is sent as pk_id when fetching details and
     * again as gg_pk_id when registering.
     */
    private String ID;
    /**
     * Taken from the "tag" intent extra. The value "1" skips checkCanRegister, so the code never
     * makes the sign-up button visible.
     */
    private String tag;
    /**
     * First record of the detail reply. It is null until that reply arrives, or when the reply is
     * an empty array, and both later requests read its origin id.
     */
    private GsBean gs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbgg_info);
        // Views must exist before getInfo runs, because its callbacks write straight into time,
        // titletext, webView and loading.
        initView();
        getInfo();
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initView(){
        title = findViewById(R.id.title_text);
        title.setText("公告详情");
        bm = findViewById(R.id.baoming);
        bm.setOnClickListener(this);
        titletext = findViewById(R.id.title);
        time = findViewById(R.id.time);
        loading = findViewById(R.id.loading);
        leftButton = findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        webView = findViewById(R.id.webview);
        // JavaScript is enabled so scripts inside the announcement HTML can run. The next settings
        // fit that content to a single, screen-wide column with no scroll bars.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The loading bar is hidden once the HTML finishes rendering; getInfo's error callback
        // hides it on failure.
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // title_rightButton also sends clicks here, but it has no case, so tapping it does
        // nothing.
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
            case R.id.baoming:
                loading.setVisibility(View.VISIBLE);
                // The button is hidden before submitting and neither baoMing callback shows it
                // again, so one visit can send at most one registration from this button.
                bm.setVisibility(View.GONE);
                baoMing();
                break;
        }
    }
    //获取公告详情
    public void getInfo(){
        ID = getIntent().getStringExtra("id");
        tag = getIntent().getStringExtra("tag");
        // Form post with table=content and pk_id=ID. Its reply is parsed as a JSON array of
        // GsBean.
        OkHttpUtils.post()
                .url(QYURL.XMPFINFO)
                .addParams("table", "content")
                .addParams("pk_id", ID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        Toast.makeText(TenderPublicInfoAcitivity.this,"获取失败",Toast.LENGTH_LONG).show();
                    }
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onResponse(String response) {
                        // The response is treated as a JSON array and only its first element is
                        // used; an empty array leaves gs null for the check below.
                        List<GsBean> list = JSONObject.parseArray(response, GsBean.class);
                        gs = list.isEmpty() ? null : list.get(0);
                        if (gs!=null){
                            time.setText(gs.getPublish_time());
                            titletext.setText(gs.getTitle());
                            // The HTML fragment is loaded with a null base URL, so relative links
                            // or image paths inside it have no page address to resolve against.
                            webView.loadDataWithBaseURL(null, gs.getContent(), "text/html", "UTF-8", null);
                            if (!tag.equals("1")){
                                checkCanRegister();
                            }
                        }
                    }
                });
    }
    //判断是否可以报名
    public void checkCanRegister(){
       // gs is non-null here because the only caller runs inside the gs != null branch. The
       // company id comes from the shared SaveInfo.user.
       OkHttpUtils.post()
               .url(QYURL.ISBAOMING)
               .addParams("project_id", gs.getOrigin_id())
               .addParams("company_id", SaveInfo.user.getCompanyId())
               .build()
               .execute(new StringCallback() {
                   @Override
                   public void onError(Call call, Exception e) {

                   }

                   @Override
                   public void onResponse(String response) {
                       // The reply must equal this literal text character for character. The same
                       // JSON with other spacing, key order or a boolean true would leave the
                       // button hidden.
                       if (response.equals("{\"success\":\"true\",\"message\":\"可以报名\",\"data\":{}}")){
                            bm.setVisibility(View.VISIBLE);
                       }
                   }
               });
    }
    //点击报名提交。
    public void baoMing(){
        // gs is already set here because the button that triggers this call becomes visible only
        // after checkCanRegister, which itself needs gs. The post carries the project id,
        // announcement id, user id and company id.
        OkHttpUtils.post()
                .url(QYURL.GSXZ)
                .addParams("table", "apply_company")
                .addParams("project_id", gs.getOrigin_id())
                .addParams("gg_pk_id", ID)
                .addParams("user_id", SaveInfo.user.getUserPkId())
                .addParams("company_id", SaveInfo.user.getCompanyId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        Toast.makeText(TenderPublicInfoAcitivity.this,"提交失败",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The loading bar is cleared for every reply, but the success toast
                        // appears only when the body matches the literal below. Any other reply
                        // ends with no message.
                        loading.setVisibility(View.GONE);
                        if (response.equals("{\"success\":\"true\",\"message\":\"新增数据成功\",\"data\":{}}")){
                            Toast.makeText(TenderPublicInfoAcitivity.this,"报名成功",Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
