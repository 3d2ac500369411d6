/*
 * Shows one notice by its "id" extra: the publish time and title go into text views, and the HTML
 * body goes into a WebView. getInfo posts the table name and pk_id to QYURL.XMPFINFO and takes the
 * first GsBean from the returned array. It changes left text alignment in the HTML to centred,
 * then loads it. initView must run first, because it configures the WebView and the page-finished
 * hook that hides the spinner.
 */
package com.example.baiyang.ztb.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.GsBean;
import com.example.baiyang.ztb.util.QYURL;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 公示公告详情
 */
public class WebActivity extends AutoLayoutActivity implements OnClickListener {
	private ImageView leftButton, rightButton;
	private TextView title, time, titletext;
	private ProgressBar loading;
	private GsBean gs;
	private WebView webView;
	private String ID;
	private String NUB;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zcfg_info);
		initView();
		getInfo();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void initView() {
		// ID is read here and again in getInfo; the "nub" extra is stored in NUB.
		ID = getIntent().getStringExtra("id");
		NUB = getIntent().getStringExtra("nub");
		leftButton = (ImageView) findViewById(R.id.title_leftButton);
		rightButton = (ImageView) findViewById(R.id.title_rightButton);
		leftButton.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title_text);
		title.setText("详情");
		titletext = (TextView) findViewById(R.id.title);
		time = (TextView) findViewById(R.id.time);
		loading = (ProgressBar) findViewById(R.id.loading);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// Single-column layout and overview mode are set so the HTML fits the screen width.
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// On success the spinner is hidden only here, when the WebView finishes the page.
				// If the response has no element, nothing is loaded and this path does not run.
				loading.setVisibility(View.GONE);
			}

		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftButton:
			finish();
			break;

		default:
			break;
		}
	}

	public void getInfo() {
		ID = getIntent().getStringExtra("id");
		OkHttpUtils.post().url(QYURL.XMPFINFO).addParams("table", "content")
				.addParams("pk_id", ID).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						loading.setVisibility(View.GONE);
						Toast.makeText(WebActivity.this, "获取失败",
								Toast.LENGTH_LONG).show();
					}

					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					@Override
					public void onResponse(String response) {
						// The response is parsed as a JSON array, and only its first element is
						// used.
						List<GsBean> list = JSONObject.parseArray(response, GsBean.class);
						gs = list.isEmpty() ? null : list.get(0);
						if (null != gs) {
							time.setText(gs.getPublish_time());
							titletext.setText(gs.getTitle());
							content = gs.getContent();
							// replaceAll takes a regex, but this pattern has no special
							// characters. It replaces every text-align:left, so
							// style="text-align:left" becomes text-align:center.
							String newContent = content.replaceAll(
									"text-align:left", "text-align:center");

							webView.loadDataWithBaseURL(null,
									newContent, "text/html", "UTF-8",
									null);
						}
					}

				});
	}
}
