/*
 * Lists the company's bidding projects in a pull-to-refresh list and preloads the agency companies
 * that the choosing screen needs. getInfo posts to QYURL.XMGL for table bid_project_info with a
 * raw SQL rule matching br.company_id to the user's company id, and fills ProManAdapter with the
 * parsed rows. getList posts to QYURL.ZBDLJG and stores the parsed ZnameBean list in SaveInfo.znb,
 * which ProjectManagementChooseAcitivity reads to build its first menu. Both a pull-down and a
 * returned result code of 10 reload the project list.
 */
package com.example.baiyang.ztb.activity.bidder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.bidder.ProManAdapter;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.XmglBean;
import com.example.baiyang.ztb.bean.ZnameBean;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 项目管理首页
 */
public class ProjectManagementAcitivity extends AutoLayoutActivity implements
		View.OnClickListener {
	private TextView title;
	
	private ImageView leftButton;
	
	private ImageView rightButton;
	
	private PullToRefreshListView listView;
	
	private List<XmglBean> xms;
	
	/**
	 * Agency companies from getList; the same list is published through SaveInfo.znb.
	 */
	private List<ZnameBean> zna;
	
	private ProgressBar loading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_layout);
		getInfo();
		// getList runs once per creation and not on refresh, so SaveInfo.znb keeps its first
		// loaded contents until this screen is created again.
		getList();
		initView();
	}
	
	private void initView() {
		title = (TextView)findViewById(R.id.title_text);
		title.setText("项目管理");
		leftButton = (ImageView) findViewById(R.id.title_leftButton);
		leftButton.setOnClickListener(this);
		
		rightButton = (ImageView) findViewById(R.id.title_rightButton);
		rightButton.setOnClickListener(this);
		
		loading = (ProgressBar) findViewById(R.id.loading);
		
		listView = (PullToRefreshListView)findViewById(R.id.apply_listview);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getInfo();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10 is the code ProjectManagementChooseAcitivity sets after a successful submit; any
		// other result, including a cancel, leaves the list as it is. The loader is shown again
		// because the reload reuses the first-load indicator.
		if (resultCode == 10) {
			loading.setVisibility(View.VISIBLE);
			getInfo();
		}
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
	
	public void getInfo(){
		// This rule has op "sql", with empty field and type, and carries a whole SQL condition as
		// its value.
		OkHttpUtils.post().url(QYURL.XMGL).addParams("table", "bid_project_info")
		.addParams("where", "{\"op\":\"and\",\"rules\":[{\"op\":\"sql\",\"field\":\"\",\"value\":\"br.company_id ='"+SaveInfo.user.getCompanyId()+"'\",\"type\":\"\"}]}")
		.addParams("page", "1").addParams("pagesize", "1000").build().execute(new StringCallback() {
			
			@Override
			public void onError(Call call, Exception e) {
				loading.setVisibility(View.GONE);
				listView.onRefreshComplete();
				Toast.makeText(ProjectManagementAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onResponse(String response) {
				loading.setVisibility(View.GONE);
				listView.onRefreshComplete();
				ListBean lb = JSONObject.parseObject(response, ListBean.class);
				xms = JSONObject.parseArray(lb.getRows(), XmglBean.class);
				// An empty or null row list keeps the previous adapter, so earlier rows stay on
				// screen.
				if (xms != null && xms.size()>0) {
					listView.setAdapter(new ProManAdapter(ProjectManagementAcitivity.this, xms));
				}
			}
		});
	}
	
	public void getList(){
		// Both filters are sent as empty strings.
		OkHttpUtils.post().url(QYURL.ZBDLJG).addParams("org_code", "")
		.addParams("specialty", "").build().execute(new StringCallback() {
			
			@Override
			public void onError(Call call, Exception e) {
				Toast.makeText(ProjectManagementAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onResponse(String response) {
				zna = JSONObject.parseArray(response, ZnameBean.class);
				// Overwritten on each successful reply; if the request fails, SaveInfo.znb keeps
				// its earlier value, possibly null, and the choose screen then builds an empty
				// first menu.
				SaveInfo.znb = zna;
			}
		});
	}
}
