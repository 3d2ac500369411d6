/*
 * Handles the supervisory unit login and then opens ShenFenActivity. onCreate builds the shared
 * login_layout with its own background, then fills the username box from the "phone" preferences
 * file. A login click first runs Loginstart, which checks both boxes and copies their text into
 * uname/upass. Only then does it show the loading popup and post the account and password to
 * GXURL.LOGIN. On success the callback saves the account, password and role in the "gxinfo" file,
 * puts the parsed GxtUser in the static SaveInfo.gxtUser, starts ShenFenActivity and closes this
 * screen.
 */
package com.example.baiyang.ztb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.regulator.ShenFenActivity;
import com.example.baiyang.ztb.bean.GxtUser;
import com.example.baiyang.ztb.util.GXURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 主管单位登录
 */
public class GxtLogin extends AutoLayoutActivity implements OnClickListener {
	private EditText username, password;
	private Button login;
	/**
	 * Loginstart sets these on each click; the response callback saves these fields, not the
	 * current box text.
	 */
	private String uname, upass;
	/**
	 * Created on the first login click and reused after that; both network callbacks dismiss it.
	 */
	private PopupWindow window;
	private RelativeLayout layout;
	private TextView reg;
	private int type;
	private LinearLayout regLayout;
	private String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		tag = getIntent().getStringExtra("tag");
		initview();
		// Must follow initview, because putPhone writes into the username box that initview looks
		// up.
		putPhone();
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	/**
	 * Reads USER_NAME from the "phone" file; the default "" means a missing key leaves the box
	 * blank.
	 */
	private void putPhone() {
		SharedPreferences spf =getSharedPreferences("phone", MODE_PRIVATE);
		String phone = spf.getString("USER_NAME", "");
		if (null != phone && phone.length() > 0) {
			username.setText(phone);
		}
	}
	private void initview() {
		layout=(RelativeLayout) findViewById(R.id.layout);
		layout.setBackgroundResource(R.drawable.login_two);
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
		login.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login:
			// 判断输入是否为空,输入的用户名密码是否正确
			if (Loginstart()) {
				popAwindow(login);
				OkHttpUtils
						.post()
						.url(GXURL.LOGIN)
						.addParams("userAccount", uname)
						.addParams("password",
								upass).build()
						.execute(new StringCallback() {

							@Override
							public void onError(Call call, Exception e) {
								// Dismissing first closes the loading popup whatever the outcome.
								window.dismiss();
								Toast.makeText(GxtLogin.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
							}

							@Override
							public void onResponse(String response) {
								window.dismiss();
								// Only this exact body counts as a rejected login; any other body
								// is parsed as a GxtUser.
								if (response
										.equals("{\"success\":\"false\"}")) {
									Toast.makeText(GxtLogin.this, "登录失败,请检查用户名密码", Toast.LENGTH_LONG).show();
								} else {
									GxtUser user = JSONObject.parseObject(
											response, GxtUser.class);
									SharedPreferences spf = getSharedPreferences(
											"gxinfo", MODE_PRIVATE);
									Editor editor = spf.edit();
									// commit writes synchronously, so the account, password and
									// role are stored before the next screen starts.
									editor.putString("user", uname);
									editor.putString("pass", upass);
									//存储角色参考标识
									editor.putString("rpk", user.getUserRole());
									editor.commit();
									SaveInfo.gxtUser = user;
									
									startActivity(new Intent(GxtLogin.this,
											ShenFenActivity.class));
									// Finishing removes the login screen, so going back from
									// ShenFenActivity does not return here.
									finish();
								}

							}
						});
			}

			break;
		}
	}

	/**
	 * 校验输入框是否为空
	 */
	private boolean Loginstart() {
		// The username is checked first, so if both boxes are empty only the username toast shows.
		// Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
		boolean filled = false;
		uname = username.getText().toString();
		upass = password.getText().toString();
		if (uname.trim().equals("")) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_LONG).show();
		} else {
			if (upass.trim().equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
			} else {
				filled = true;
			}
		}
		return filled;
	}

	/**
	 * 加载框
	 */
	private void popAwindow(final View v) {
		// The popup layout is inflated once. Focus and outside-touch are set again and the popup
		// is re-shown, vertically centred, on every call.
		if (null == window) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.poplogin, null);
			window = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.update();
		window.showAtLocation(v, Gravity.CENTER_VERTICAL, 0, 0);
	}
}
