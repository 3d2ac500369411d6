/*
 * Lets the user pick an agency company and then one of its managers, and submits the pair for a
 * project. The first menu is filled from SaveInfo.znb; picking an entry stores its id in zbid and
 * requests that company's managers from QYURL.ZBDLJGFZR. The reply preselects the first manager
 * into fzrid and builds the second menu from the list. Submit posts project_no, proxy_company_id
 * and proxy_manager to QYURL.SUBMIT and, on the exact success reply, returns result code 10 to the
 * caller. The "comname" and "manname" extras only prefill the labels.
 */
package com.example.baiyang.ztb.activity.bidder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.ZnameBean;
import com.example.baiyang.ztb.util.PopMenu;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 选择
 */
public class ProjectManagementChooseAcitivity extends AutoLayoutActivity
		implements View.OnClickListener {
	private Button submit;
	
	private TextView chooseone;
	
	private TextView choosetwo;
	
	private PopMenu popMenu;
	
	private PopMenu popMenuson;
	
	private List<ZnameBean> zna;
	
	private String proid;
	
	private String zbid;
	
	/**
	 * Manager id; set from the first entry of each manager reply or from the second menu, and
	 * cleared when a company has no managers.
	 */
	private String fzrid;
	
	private String comname;
	
	private String manname;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promancos_layout);
		initView();
	}

	private void initView() {
		comname = getIntent().getStringExtra("comname");
		manname = getIntent().getStringExtra("manname");
		popMenu = new PopMenu(this);
		if (SaveInfo.znb != null) {
			popMenu.addItems(SaveInfo.znb);
		}
		// The listener runs only on a tap, after initView has bound chooseone and choosetwo
		// further down.
		popMenu.setOnItemClickListener(new PopMenu.OnItemClickListener() {
			@Override
			public void onItemClick(int index) {
				// index is a position in SaveInfo.znb, because the first menu was built from that
				// list.
				chooseone.setText(SaveInfo.znb.get(index).getText());
				zbid = SaveInfo.znb.get(index).getId();
				OkHttpUtils.post().url(QYURL.ZBDLJGFZR).addParams("company_id", SaveInfo.znb.get(index).getId())
				.addParams("proxy_company_id", "").build().execute(new StringCallback() {
					
					@Override
					public void onError(Call call, Exception e) {
                        Toast.makeText(ProjectManagementChooseAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
					}
					
					@Override
					public void onResponse(String response) {
						zna = JSONObject.parseArray(response, ZnameBean.class);
						// Example: a reply with three managers shows the first one's text and id
						// at once, and the second menu lets the user switch to either of the other
						// two.
						if (zna != null && zna.size() > 0) {
							choosetwo.setText(zna.get(0).getText());
							fzrid = zna.get(0).getId();
							popMenuson = new PopMenu(ProjectManagementChooseAcitivity.this);
							popMenuson.addItems(zna);
							popMenuson.setOnItemClickListener(new PopMenu.OnItemClickListener() {
								@Override
								public void onItemClick(int index) {
									choosetwo.setText(zna.get(index).getText());
									fzrid = zna.get(index).getId();
								}
							});
						} else {
							// With no managers, the label goes back to the placeholder, fzrid is
							// cleared so submit refuses, and popMenuson is dropped so tapping the
							// second label opens nothing.
							choosetwo.setText("请选择");
							fzrid = null;
							popMenuson = null;
						}
					}
				});
			}
		});
		
		
		submit = (Button)findViewById(R.id.submit);
		choosetwo = (TextView)findViewById(R.id.choosetwo);
		chooseone = (TextView)findViewById(R.id.chooseone);
		// Only non-empty labels replace the layout text; a null extra is not equal to "" either,
		// so it also reaches setText.
		if (!"".equals(comname)) {
			chooseone.setText(comname);
		}
		if (!"".equals(manname)) {
			choosetwo.setText(manname);
		}
		submit.setOnClickListener(this);
		chooseone.setOnClickListener(this);
		choosetwo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			proid = getIntent().getStringExtra("id");
			// Prefilled labels do not set zbid or fzrid, so submit needs a company picked from the
			// menu in this session; otherwise the "no change" toast is shown and nothing is sent.
			if (proid != null && zbid != null && fzrid != null) {
				OkHttpUtils.post().url(QYURL.SUBMIT).addParams("table", "bid_project")
				.addParams("project_no", proid).addParams("proxy_company_id", zbid)
				.addParams("proxy_manager", fzrid).build().execute(new StringCallback() {
					
					@Override
					public void onError(Call call, Exception e) {
                        Toast.makeText(ProjectManagementChooseAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
					}
					
					@Override
					public void onResponse(String response) {
						// Success is found by comparing the whole reply text, so any difference in
						// field order or spacing counts as failure; the failure path also
						// finishes, but without setting a result code.
						if (response != null && response.equals("{\"success\":\"true\",\"message\":\"修改数据成功\",\"data\":{}}")) {
							// Result code 10 makes ProjectManagementAcitivity.onActivityResult
							// reload its list.
							setResult(10);
							finish();
						}else{
							Toast.makeText(ProjectManagementChooseAcitivity.this, "选择失败", Toast.LENGTH_LONG).show();
							finish();
						}
					}
				});
			}else{
				Toast.makeText(this, "数据无改变", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.chooseone:
			popMenu.showAsDropDown(chooseone);
			break;
		case R.id.choosetwo:
			// The manager menu opens only when the company label differs from the placeholder and
			// a manager list exists.
			if (!chooseone.getText().toString().equals("请选择")) {
				if (popMenuson != null) {
					popMenuson.showAsDropDown(choosetwo);
				}
			}
			break;
		default:
			break;
		}
	}
}
