/*
 * Shows a read-only company and manager choice on the same layout as the choosing screen, with the
 * submit button relabelled as a back button. The "comname" and "manname" extras are copied into
 * the two labels, and no click listeners are set on the labels. Pressing the button returns
 * RESULT_CANCELED and closes the screen.
 */
package com.example.baiyang.ztb.activity.bidder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.ZnameBean;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

/**
 * 选择结果
 */
public class ProjectManagementInfoAcitivity extends AutoLayoutActivity implements
		View.OnClickListener {
	private Button Back;
	
	private TextView chooseone;
	
	private TextView choosetwo;
	
	private List<ZnameBean> zna;
	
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
		Back = (Button)findViewById(R.id.submit);
		Back.setText("返回");
		chooseone = (TextView)findViewById(R.id.chooseone);
		choosetwo = (TextView)findViewById(R.id.choosetwo);
		chooseone.setText(comname);
		choosetwo.setText(manname);
		Back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// RESULT_CANCELED is not 10, so a caller such as ProjectManagementAcitivity does not
			// reload its list after this screen closes.
			setResult(RESULT_CANCELED);
			finish();
			break;
		default:
			break;
		}
	}
}
