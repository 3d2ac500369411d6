/*
 * Shows the popactivity layout in a window with no title bar and keeps references to its three
 * LinearLayout sections. requestWindowFeature is called before setContentView, because window
 * features must be requested before any content is set.
 */
package com.example.baiyang.ztb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.example.baiyang.ztb.R;

public class PopDialogActivity extends Activity{
	private LinearLayout mBaoMing;
	private LinearLayout mGonggao;
	private LinearLayout mGongShi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popactivity);
		initView();
	}
	private void initView() {
		mBaoMing = (LinearLayout) findViewById(R.id.baomingguanli);
		mGonggao = (LinearLayout) findViewById(R.id.gonggao);
		mGongShi = (LinearLayout) findViewById(R.id.gongshi);
	}
}
