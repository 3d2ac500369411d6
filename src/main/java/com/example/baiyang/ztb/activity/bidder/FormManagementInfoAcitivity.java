/*
 * Shows a filing-form detail page by loading a server-rendered web page into a WebView instead of
 * filling native views. onCreate reads the "id" and "no" extras, and initView then binds the title
 * bar and loader and points the WebView at QYURL.beianbiaowebview with those two values as query
 * parameters. The progress bar stays visible until the WebView reports that the page has finished.
 * The left title button closes the screen.
 */
package com.example.baiyang.ztb.activity.bidder;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.BabBean;
import com.example.baiyang.ztb.bean.SectionInfoBean;
import com.example.baiyang.ztb.util.QYURL;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

/**
 * 备案表详情
 */
public class FormManagementInfoAcitivity extends AutoLayoutActivity implements
		View.OnClickListener {
	
	private TextView title;
	
	private ImageView leftButton;
	
	private ImageView rightButton;
	
	private ProgressBar loading;
	
	private ListView list;
	
	private TextView onetext;
	
	private TextView twotext;
	
	private TextView threetext;
	
	private TextView fourtext;
	
	private TextView fivetext;
	
	private TextView sixtext;
	
	private TextView seventext;
	
	private TextView eighttext;
	
	private TextView eleventext;
	
	private TextView twelvetext;
	
	private TextView thirteentext;
	
	private TextView fourteentext;
	
	private BabBean babBean;
	
	private String ID;
	
	private String NO;
	
	private WebView webView;
	
	private List<SectionInfoBean> sectionInfoBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.formman_info);
		// Both extras must be read before initView runs, because initView builds the page URL from
		// them; a missing extra becomes the literal text "null" in the query.
		ID = getIntent().getStringExtra("id");
		NO = getIntent().getStringExtra("no");
		initView();
	}
	
	/**
	 * setDisplayZoomControls, used below, exists only from API 11, which this annotation declares.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initView() {
		onetext = (TextView)findViewById(R.id.onetext);
		twotext = (TextView)findViewById(R.id.twotext);
		threetext = (TextView)findViewById(R.id.threetext);
		fourtext = (TextView)findViewById(R.id.fourtext);
		fivetext = (TextView)findViewById(R.id.fivetext);
		sixtext = (TextView)findViewById(R.id.sixtext);
		seventext = (TextView)findViewById(R.id.seventext);
		eighttext = (TextView)findViewById(R.id.eighttext);
		
		title = (TextView)findViewById(R.id.title_text);
		title.setText("备案表详情");
		leftButton = (ImageView) findViewById(R.id.title_leftButton);
		leftButton.setOnClickListener(this);
		
		rightButton = (ImageView) findViewById(R.id.title_rightButton);
		rightButton.setOnClickListener(this);
		
		loading = (ProgressBar) findViewById(R.id.loading);
		
		list = (ListView) findViewById(R.id.list);
		
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// Built-in zoom is switched on while its on-screen buttons are hidden, so pinch zoom works
		// without the overlay buttons.
		webView.getSettings().setDisplayZoomControls(false);//禁止缩放工具
		webView.getSettings().setBuiltInZoomControls(true);//支持缩放
		webView.getSettings().setSupportZoom(true);//支持缩放
		// Wide viewport together with overview mode lays the page out at its own viewport width
		// and then zooms out so that the whole width fits the screen.
		webView.getSettings().setUseWideViewPort(true);
		// LOAD_NO_CACHE makes each visit fetch the page from the network instead of showing a
		// stored copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setLoadWithOverviewMode(true);
		// The loader from the layout is hidden only once the page reports that it has finished
		// loading.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				loading.setVisibility(View.GONE);
			}
		});
		// Example: id "12" and no "A1" give beianbiaowebview + "?pk_id=12&project_no=A1"; the
		// values are appended without URL encoding.
		webView.loadUrl(QYURL.beianbiaowebview + "?pk_id=" + ID + "&project_no=" + NO);
	}

	@Override
	public void onClick(View v) {
		// Only the left title button has an action; the right button is registered but falls
		// through to default.
		switch (v.getId()) {
		case R.id.title_leftButton:
			finish();
			break;

		default:
			break;
		}
	}
}
