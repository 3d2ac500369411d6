/*
 * Shows the detail of one search result. initView looks up the views, then getInfo reads the "id"
 * and "tag" extras and posts the table name and pk_id to QYURL.XMPFINFO. The response is a JSON
 * array of GsBean; the first element fills the publish time, title and plain-text content.
 * initView has to come first, since the callback writes into the views it finds.
 */
package com.example.baiyang.ztb.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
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
 * 搜索结果详情
 */
public class SousuoInfoAcitivity extends AutoLayoutActivity implements
		OnClickListener {
	private ImageView leftButton, rightButton;
	private TextView title, time, titletext;
	private ProgressBar loading;
	private Button bm;
	private GsBean gs;
	private TextView content;
	private String ID;
	private String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zbgg_info);
		initView();
		getInfo();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText("公告详情");
		bm = (Button) findViewById(R.id.baoming);
		bm.setOnClickListener(this);
		titletext = (TextView) findViewById(R.id.title);
		time = (TextView) findViewById(R.id.time);
		loading = (ProgressBar) findViewById(R.id.loading);
		content = (TextView) findViewById(R.id.content);
		leftButton = (ImageView) findViewById(R.id.title_leftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageView) findViewById(R.id.title_rightButton);
		rightButton.setOnClickListener(this);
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
		ID = getIntent().getStringExtra("id");
		tag = getIntent().getStringExtra("tag");
		OkHttpUtils.post().url(QYURL.XMPFINFO).addParams("table", "content")
				.addParams("pk_id", ID).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						// The spinner is hidden on both outcomes.
						loading.setVisibility(View.GONE);
						Toast.makeText(SousuoInfoAcitivity.this, "获取失败",
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onResponse(String response) {
						loading.setVisibility(View.GONE);
						// Only the first element of the array is shown; an empty array leaves the
						// fields as the layout set them.
						List<GsBean> list = JSONObject.parseArray(response, GsBean.class);
						gs = list.isEmpty() ? null : list.get(0);
						if (null != gs) {
							time.setText(gs.getPublish_time());
							titletext.setText(gs.getTitle());
							content.setText(gs.getContent());
						}
					}

				});
	}
}
