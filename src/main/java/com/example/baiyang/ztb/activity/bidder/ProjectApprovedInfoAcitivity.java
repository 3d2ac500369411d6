/*
 * Shows the title, publish time and content of one approval record. onCreate binds the views first
 * and only then calls getInfo, which reads the "id" extra and posts it as pk_id to QYURL.XMPFINFO.
 * The reply is parsed as a JSON array of PfBean and only its first element is displayed. A null or
 * empty list leaves the three fields as the layout set them.
 */
package com.example.baiyang.ztb.activity.bidder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.PfBean;
import com.example.baiyang.ztb.util.QYURL;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 批复详情
 */
public class ProjectApprovedInfoAcitivity extends AutoLayoutActivity implements
		View.OnClickListener {
	private TextView title;
	
	private ImageView leftButton;
	
	private ImageView rightButton;
	
	private ProgressBar loading;
	
	private ListView listView;
	
	private List<PfBean> pf;
	
	private TextView pftitle;
	
	private TextView time;
	
	private TextView content;
	
	private String ID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.proappinfo);
		// Views are bound before the request starts, so the reply handler finds pftitle, time and
		// content already set.
		initView();
		getInfo();
	}
	
	private void initView() {
		title = (TextView)findViewById(R.id.title_text);
		pftitle = (TextView)findViewById(R.id.title);
		time = (TextView)findViewById(R.id.time);
		content = (TextView)findViewById(R.id.info);
		title.setText("批复详情");
		leftButton = (ImageView) findViewById(R.id.title_leftButton);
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

		default:
			break;
		}
	}
	
	public void getInfo(){
		// ID comes from the "id" extra, such as the pk_id that ProjectApprovedAcitivity passes for
		// a tapped row.
		ID = getIntent().getStringExtra("id");
		OkHttpUtils.post().url(QYURL.XMPFINFO).addParams("table", "content").addParams("pk_id", ID).build().execute(new StringCallback() {
			
			@Override
			public void onError(Call call, Exception e) {
				// On failure only the loader is hidden and a toast is shown; the detail fields
				// keep their layout text.
				loading.setVisibility(View.GONE);
				Toast.makeText(ProjectApprovedInfoAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onResponse(String response) {
				loading.setVisibility(View.GONE);
				// Unlike the list screen, this reply is a bare array rather than an object that
				// carries a rows string.
				pf = JSONObject.parseArray(response, PfBean.class);
				if (pf != null && pf.size() > 0) {
					pftitle.setText(pf.get(0).getTitle());
					time.setText(pf.get(0).getPublish_time());
					content.setText(pf.get(0).getContent());
				}
			}
		});
	}
	
}
