/*
 * Lists the approval records for the signed-in user's company in a pull-to-refresh list and opens
 * a detail screen for a tapped record. getInfo posts a query to QYURL.XMPF filtered on
 * bid_implementation_plan_approve.company_id from SaveInfo.user, and on reply it parses the row
 * list into pfs and rebuilds the adapter. The first request is sent from onCreate, and each
 * pull-down gesture calls getInfo again. Both reply paths hide the loader and end the refresh
 * animation. Tapping a row passes that record's pk_id as the "id" extra to
 * ProjectApprovedInfoAcitivity.
 */
package com.example.baiyang.ztb.activity.bidder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.bidder.ProAppAdapter;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.PfBean;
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
 * 批复
 */
public class ProjectApprovedAcitivity extends AutoLayoutActivity implements
		View.OnClickListener {
	private TextView title;
	
	private ImageView leftButton;
	
	private ImageView rightButton;
	
	private PullToRefreshListView listView;
	
	/**
	 * Replaced on every successful reply; the item click handler indexes into it, so it must hold
	 * the same rows the adapter shows.
	 */
	private List<PfBean> pfs;
	
	private ProgressBar loading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_layout);
		// getInfo only starts an asynchronous request, and its reply is handled after onCreate
		// returns, so loading and listView are bound by then.
		getInfo();
		initView();
	}
	
	private void initView() {
		title = (TextView)findViewById(R.id.title_text);
		title.setText("批复查询");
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
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position also counts one leading header row of the pull-to-refresh list, so
				// position 1 maps to pfs index 0.
				startActivity(new Intent(ProjectApprovedAcitivity.this,ProjectApprovedInfoAcitivity.class).putExtra("id", pfs.get(position-1).getPk_id()));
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
	
	public void getInfo(){
		// The where parameter is a JSON rule set with a single "=" rule on company_id; page 1 with
		// pagesize 1000 fetches up to 1000 rows in one request, with no further paging.
		OkHttpUtils.post().url(QYURL.XMPF).addParams("table", "bid_implementation_plan_approve")
		.addParams("where", "{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"bid_implementation_plan_approve.company_id\",\"value\":\""+SaveInfo.user.getCompanyId()+"\",\"type\":\"string\"}]}")
		.addParams("page", "1").addParams("pagesize", "1000").build().execute(new StringCallback() {
			
			@Override
			public void onError(Call call, Exception e) {
				loading.setVisibility(View.GONE);
				// onRefreshComplete ends the pull animation whether this request came from a swipe
				// or from the first load.
				listView.onRefreshComplete();
				Toast.makeText(ProjectApprovedAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onResponse(String response) {
				loading.setVisibility(View.GONE);
				listView.onRefreshComplete();
				// rows is a JSON string inside the outer object, so it is parsed a second time
				// into PfBean items.
				ListBean lb = JSONObject.parseObject(response, ListBean.class);
				pfs = JSONObject.parseArray(lb.getRows(), PfBean.class);
				// An empty or missing result detaches the adapter, so no earlier row stays
				// on screen to be tapped.
				if (pfs != null && pfs.size() > 0) {
					listView.setAdapter(new ProAppAdapter(ProjectApprovedAcitivity.this, pfs));
				} else {
					listView.setAdapter(null);
				}
			}
		});
	}
}
