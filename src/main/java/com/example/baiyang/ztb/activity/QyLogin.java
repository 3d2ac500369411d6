/*
 * Handles company-side login and routes the user to one of four screens by identity. The "tag"
 * extra holds the identity chosen before this screen opened. A login click runs Loginstart to
 * check the boxes and copy their text, shows the loading popup, and posts the account and password
 * to QYURL.LOGIN. The response is parsed as a User, and its type is checked against tag before
 * anything is stored. An accepted user is kept in SaveInfo, their company and user ids go into the
 * "phone" preferences file, and the matching screen is started.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.bidder.BidderActivity;
import com.example.baiyang.ztb.activity.biddingagency.BiddingagencyActivity;
import com.example.baiyang.ztb.activity.expert.ExpertActivity;
import com.example.baiyang.ztb.activity.tender.TenderAcitivity;
import com.example.baiyang.ztb.bean.User;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 登录，按身份跳转到对应页面
 */
public class QyLogin extends AutoLayoutActivity implements OnClickListener {
	private EditText username, password;
	private Button login;
	private int type;
	private LinearLayout regLayout;
	/**
	 * Must come from the starting intent: the response callback calls tag.equals, so a missing
	 * extra throws there. The values "1" to "4" are matched against the user type.
	 */
	private String tag;
	private String uname, upass;
	private PopupWindow window;
	private TextView reg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		tag = getIntent().getStringExtra("tag");
		initview();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private void initview() {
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
				// Loginstart has just filled uname/upass; the popup stays up until one of the
				// callbacks dismisses it.
				popAwindow(login);
				OkHttpUtils

				.post().url(QYURL.LOGIN)

				.addParams("userAccount", uname)

				.addParams("password", upass)

				.build()

				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						window.dismiss();
						Toast.makeText(QyLogin.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onResponse(String response) {
						window.dismiss();
						// Only this exact body is treated as wrong credentials; any other body is
						// parsed as a User.
						if (response.equals("{\"success\":\"false\"}")) {
							Toast.makeText(QyLogin.this, "登录失败,请检查用户名密码", Toast.LENGTH_LONG)
									.show();
						} else {
							User user = JSONObject.parseObject(response,
									User.class);
							// 判断身份如果没有选择对的话不让登录，与注册的身份绑定在一起
							if (user.getType().equals("3") != tag.equals("4")) {
								Toast.makeText(QyLogin.this, "您的身份不正确", Toast.LENGTH_LONG)
										.show();
								// Returning skips the finish call below, so the user stays on the
								// form and can pick again.
								return;
							} else {
								SaveInfo.user = user;
								SharedPreferences spf = getSharedPreferences(
										"phone", MODE_PRIVATE);
								Editor editor = spf.edit();
								// Both ids go into the same "phone" file that GxtLogin reads
								// USER_NAME from.
								editor.putString("id", user.getCompanyId());
								editor.putString("userid", user.getUserPkId());
								editor.commit();
								// 专家登录
								if (user.getType().equals("3")
										&& tag.equals("4")) {
									SaveInfo.zjuser = user;
									Toast.makeText(QyLogin.this, "登录成功", Toast.LENGTH_LONG)
											.show();
									startActivity(new Intent(QyLogin.this,
											ExpertActivity.class));

								} else {
									// 投标人类型登录和对应人
									if (!user.getType().equals("3")
											&& tag.equals("1")) {
										startActivity(new Intent(QyLogin.this,
												BidderActivity.class));
										Toast.makeText(QyLogin.this, "登录成功", Toast.LENGTH_LONG)
												.show();

									} else {
										// 招标人类型以及对应人
										if (!user.getType().equals("3")
												&& tag.equals("2")) {
											Toast.makeText(QyLogin.this, "登录成功",
													Toast.LENGTH_LONG).show();
											startActivity(new Intent(
													QyLogin.this,
													TenderAcitivity.class));

										}

										else {
											// 招标代理登录
											if (!user.getType().equals("3")
													&& tag.equals("3")) {
												Toast.makeText(QyLogin.this,
														"登录成功", Toast.LENGTH_LONG).show();
												startActivity(new Intent(
														QyLogin.this,
														BiddingagencyActivity.class));

											}
										}
									}
								}
							}

							// Runs for every accepted login, including a tag that matched no
							// branch.
							finish();
						}

					}
				});
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 校验输入框是否为空
	 */
	private boolean Loginstart() {
		// The username is checked before the password, so only one toast shows. Whitespace-only
		// input is rejected, but the untrimmed text is what gets sent.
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
		// The popup is inflated on first use and reused; it is re-shown, vertically centred, on
		// each login attempt.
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
