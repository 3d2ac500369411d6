/*
 * Lists published items whose title matches the search text passed in the "inputinfo" extra.
 * getInfo runs once from onCreate and again on each pull-to-refresh. It posts a JSON filter on the
 * content table to QYURL.SS and parses the response's rows into tgb, which TenpubAdapter displays.
 * Tapping a row opens SousuoInfoAcitivity with that row's pk_id and tag "2". getInfo runs before
 * initView, so its callbacks rely on the response arriving after onCreate has assigned the views.
 */
package com.example.baiyang.ztb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.tender.TenpubAdapter;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.TbGgBean;
import com.example.baiyang.ztb.util.QYURL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 搜索结果
 */
public class SousuoActivity extends AutoLayoutActivity implements
		OnClickListener {
	private ProgressBar loading;
	private PullToRefreshListView listView;
	private ImageView leftButton, rightButton;
	private TextView title;
	private String info;
	/**
	 * Holds the rows from the latest response; the item click handler indexes into it, so it must
	 * match the adapter currently set.
	 */
	private List<TbGgBean> tgb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_layout);
		getInfo();
		initView();

	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText("搜索结果");
		title.setVisibility(View.VISIBLE);
		leftButton = (ImageView) findViewById(R.id.title_leftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageView) findViewById(R.id.title_rightButton);
		rightButton.setOnClickListener(this);

		loading = (ProgressBar) findViewById(R.id.loading);

		listView = (PullToRefreshListView) findViewById(R.id.apply_listview);
		// Sets a one-pixel divider between rows.
		listView.getRefreshableView().setDividerHeight(1);
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A refresh re-runs the same query.
				getInfo();

			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 列表带有下拉头部，位置需减一
				startActivity(new Intent(SousuoActivity.this,
						SousuoInfoAcitivity.class)
						.putExtra("id", tgb.get(position - 1).getPk_id())
						.putExtra("tag", "2"));
			}
		});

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
		// Read from the intent each time, so the search text stays the same across refreshes.
		info = getIntent().getStringExtra("inputinfo");
		// 转义后再拼入查询条件的JSON
		String escapedInfo = info == null ? null : info.replace("\\", "\\\\")
				.replace("\"", "\\\"");
		// The filter ANDs three rules: title like the input, state equal to "4", and type in a
		// fixed quoted list. With the escaping above, input a"b becomes a\"b inside the value
		// string. A missing extra puts the text null there.
		OkHttpUtils
				.post()
				.url(QYURL.SS)
				.addParams("table", "content")
				.addParams(
						"where",
						"{\"op\":\"and\",\"rules\":[{\"op\":\"like\","
								+ "\"field\":\"title\",\"value\":\"" + escapedInfo
								+ "\","
								+ "\"type\":\"string\""
								+ "},{\"op\":\"=\",\"field\":\"state\","
								+ "\"value\":\"4\",\"type\":\"string\"}"
								+ ",{\"op\":\"in\",\"field\":\"type\","
								+ "\"value\":\"'P2','P3','N2','N5','P1','O1','O5','N6'\","
								+ "\"type\":\"string\"}]}")
				.addParams("page", "1").addParams("pagesize", "1000").build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						// Both callbacks hide the spinner and end the pull-to-refresh animation.
						loading.setVisibility(View.GONE);
						listView.onRefreshComplete();
						Toast.makeText(SousuoActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG)
								.show();

					}

					@Override
					public void onResponse(String response) {
						loading.setVisibility(View.GONE);
						listView.onRefreshComplete();
						// The rows field holds a JSON array as a string, so it is parsed a second
						// time into TbGgBean objects.
						ListBean lb = JSONObject.parseObject(response,
								ListBean.class);
						tgb = JSONObject.parseArray(lb.getRows(),
								TbGgBean.class);
						// An empty or missing result detaches the adapter, so no earlier row
						// stays on screen to be tapped.
						if (null != tgb && tgb.size() > 0) {
							listView.setAdapter(new TenpubAdapter(
									SousuoActivity.this, tgb));
						} else {
							listView.setAdapter(null);
						}
					}

				});
	}
}
