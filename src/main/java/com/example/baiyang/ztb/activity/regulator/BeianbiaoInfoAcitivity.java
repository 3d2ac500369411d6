/*
 * Shows one filing form in a web page and lets the reviewer approve or reject it at the stage
 * given by the "tag" extra. onCreate reads the id, tag and state extras from the list screen
 * before initView, which loads the page with id and state and shows the review area once the page
 * finishes. A button tap goes through submit, which checks the opinion, hides the buttons and
 * calls setInfo. setInfo posts the decision and either finishes the screen on success or brings
 * the buttons back so the reviewer can retry.
 */
package com.example.baiyang.ztb.activity.regulator;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.BabBean;
import com.example.baiyang.ztb.bean.SectionInfoBean;
import com.example.baiyang.ztb.util.GXURL;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 备案表审核
 */

public class BeianbiaoInfoAcitivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView onetext, twotext, threetext, fourtext, fivetext, sixtext, seventext,
            eighttext, eleventext, twelvetext, thirteentext, fourteentext;
    private List<SectionInfoBean> sectionInfoBean;
    private BabBean babBean;
    private TextView title;
    private ImageView leftButton, rightButton;
    /**
     * Review stage, "1" to "4", passed through from the list screen; submit switches on it to
     * choose the stage and the next state.
     */
    private String tag;
    private LinearLayout shlayout,passlayout;
    private EditText shyj;
    private Button pass, unpass;
    /**
     * Form key from the "id" extra, sent as pk_id both in the page URL and in the review post.
     */
    private String ID;
    private ProgressBar loading;
    private ListView list;
    private WebView webView;
    /**
     * examine_state of the row as it was when the list loaded; only the web page URL uses it.
     */
    private String state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beianbiao_info);
        // The extras must be read before initView, since initView builds the page URL from ID and
        // state.
        ID = getIntent().getStringExtra("id");
        tag = getIntent().getStringExtra("tag");
        state=getIntent().getStringExtra("state");
        initView();
    }

    /**
     * Marks the body as targeting Honeycomb and newer, where WebSettings.setDisplayZoomControls
     * exists.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initView() {
        onetext = (TextView) findViewById(R.id.onetext);
        twotext = (TextView) findViewById(R.id.twotext);
        threetext = (TextView) findViewById(R.id.threetext);
        fourtext = (TextView) findViewById(R.id.fourtext);
        fivetext = (TextView) findViewById(R.id.fivetext);
        sixtext = (TextView) findViewById(R.id.sixtext);
        seventext = (TextView) findViewById(R.id.seventext);
        eighttext = (TextView) findViewById(R.id.eighttext);



        shlayout=(LinearLayout) findViewById(R.id.shlayout);
        passlayout=(LinearLayout) findViewById(R.id.passlayout);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("备案表详情");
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
        list = (ListView) findViewById(R.id.list);

        webView = (WebView) findViewById(R.id.webview);
        // JavaScript and zoom are turned on while the on-screen zoom buttons and scroll bars are
        // hidden, so pinch zoom is the only zoom control.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.getSettings().setDisplayZoomControls(false);//隐藏webview缩放按钮
        // LOAD_NO_CACHE fetches the page fresh each time, so it shows the form's current content
        // and not a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 缩放至屏幕大小
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The review area stays hidden until the page has loaded, so the buttons are not
                // offered over an empty view.
                loading.setVisibility(View.GONE);
                shlayout.setVisibility(View.VISIBLE);
            }
        });
        // For example, ID "12" with state "1" loads the base URL followed by ?pk_id=12&state=1;
        // the values are appended as they are, without encoding.
        webView.loadUrl(GXURL.beianbiaowebview+"?pk_id="+ID+"&state="+state);
    }

    @Override
    public void onClick(View v) {
        // The approve button sends action 1 and the reject button action 2; the back arrow closes
        // the screen without submitting.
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

    /**
     * action is 1 for approve and 2 for reject. For each tag the stage number goes out as
     * check_project, and verify is the next state: approve sends 2, 4, 6 or 8, reject sends 3, 5,
     * 7 or 9 for tags "1" to "4". Each approval state matches the state the next list's tag
     * filters on, which is how a form moves between lists. An unknown tag does nothing.
     */
    private void submit(int action) {
        // Trimming makes an opinion of only spaces count as empty: approval then uses the default
        // text and rejection is refused.
        String opinion = shyj.getText().toString().trim();
        switch (action) {
            case 1:
                switch (tag) {
                    case "1":
                        if (opinion == null || opinion.length() <= 0)
                            opinion = "审核通过";
                        // Hiding passlayout before the request keeps the buttons from being
                        // pressed again while it is in flight; setInfo's callbacks show them again
                        // on failure.
                        loading.setVisibility(View.VISIBLE);
                        passlayout.setVisibility(View.GONE);
                        setInfo("1", "2", opinion,"0");
                        break;
                    case "2":
                        if (opinion == null || opinion.length() <= 0)
                            opinion = "审核通过";
                        passlayout.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                        setInfo("2", "4", opinion,"0");
                        break;
                    case "3":
                        if (opinion == null || opinion.length() <= 0)
                            opinion = "审核通过";
                        passlayout.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                        setInfo("3", "6", opinion,"0");
                        break;
                    case "4":
                        if (opinion == null || opinion.length() <= 0)
                            opinion = "审核通过";
                        passlayout.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                        setInfo("4", "8", opinion,"0");
                        break;
                }
                break;
            case 2:
                switch (tag) {
                    case "1":
                        if (opinion != null && opinion.length() > 0) {
                            passlayout.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                            // result "1" marks a rejection and "0" an approval; with tag "1" a
                            // rejection moves the form to state 3.
                            setInfo("1", "3", opinion,"1");
                        } else {
                            // Nothing is sent and the buttons stay visible, so the reviewer can
                            // type an opinion and try again.
                            Toast.makeText(BeianbiaoInfoAcitivity.this, "意见不能为空", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "2":
                        if (opinion != null && opinion.length() > 0) {
                            passlayout.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                            setInfo("2", "5", opinion,"1");
                        } else {
                            Toast.makeText(BeianbiaoInfoAcitivity.this, "意见不能为空", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "3":
                        if (opinion != null && opinion.length() > 0) {
                            passlayout.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                            setInfo("3", "7", opinion,"1");
                        } else {
                            Toast.makeText(BeianbiaoInfoAcitivity.this, "意见不能为空", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "4":
                        if (opinion != null && opinion.length() > 0) {
                            passlayout.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                            setInfo("4", "9", opinion,"1");
                        } else {
                            Toast.makeText(BeianbiaoInfoAcitivity.this, "意见不能为空", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
                break;
        }
    }
    /**
     * Posts one review decision for ID: checkProject is the stage, verify the state the form moves
     * to, and result is "0" for approve or "1" for reject. The caller has already hidden the
     * buttons and shown the spinner, and each outcome below undoes that in its own way.
     */
    private void setInfo(String checkProject, String verify, String opinion,String result) {
        OkHttpUtils.post().url(GXURL.BABSH).
                addParams("opinion", opinion)
                .addParams("pk_id", ID)
                .addParams("result",result)
                .addParams("verify",verify)
                .addParams("check_project",checkProject)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure reverses what submit did: the spinner is hidden and the
                // buttons come back.
                loading.setVisibility(View.GONE);
                passlayout.setVisibility(View.VISIBLE);
                Toast.makeText(BeianbiaoInfoAcitivity.this, "提交失败,请检查网络", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                loading.setVisibility(View.GONE);
                // Success is detected by exact string match of the whole body, so any change in
                // field order, spacing or data value counts as not successful. Then the buttons
                // come back with a failure message.
                if(response.equals("{\"success\":\"true\",\"message\":\"\",\"data\":\"0\"}")){
                    Toast.makeText(BeianbiaoInfoAcitivity.this, "审核成功", Toast.LENGTH_LONG).show();
                    // Finishing returns to the list, whose onResume reloads it, so the reviewed
                    // form moves to the list for its new state.
                    finish();
                }else{
                    passlayout.setVisibility(View.VISIBLE);
                    Toast.makeText(BeianbiaoInfoAcitivity.this, "提交失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
