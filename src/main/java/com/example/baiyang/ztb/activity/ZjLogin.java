/*
 * Signs in an expert user: the form checks that both fields are non-blank, shows a waiting popup,
 * posts the account and password to the login endpoint and handles the reply in the callback. A
 * reply is accepted only when the parsed user has type "3" and the screen was opened with the
 * "tag" extra "4". Then the user is kept in SaveInfo.zjuser, its company id is saved to the
 * "zjphone" preferences, and ExpertActivity is started before this screen closes.
 */
package com.example.baiyang.ztb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.expert.ExpertActivity;
import com.example.baiyang.ztb.bean.User;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ZjLogin extends AutoLayoutActivity implements View.OnClickListener{
    private EditText username;
    private EditText password;
    private LinearLayout regLayout;
    private TextView reg;
    private Button login;
    private PopupWindow window;
    private String uname;
    private String upass;
    private int type;
    /**
     * Taken from the launching Intent's "tag" extra; a login reply is accepted only when it is
     * "4".
     */
    private String tag;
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login:
                // Loginstart also copies the field text into uname and upass, which the request
                // below sends as typed, untrimmed.
                if (Loginstart()){
                    // The popup is shown before the request and dismissed in both callbacks, so it
                    // covers the whole wait.
                    popAwindow(login);
                    OkHttpUtils.post()
                            .url(QYURL.LOGIN)
                            .addParams("userAccount",uname)
                            .addParams("password",upass)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    window.dismiss();
                                    Toast.makeText(ZjLogin.this,"连接失败,请检查网络",Toast.LENGTH_LONG).show();
                                }
                                @Override
                                public void onResponse(String response) {
                                    window.dismiss();
                                    // Failure is detected by comparing the whole body with this
                                    // exact text; a differently formatted failure body falls
                                    // through to parsing as a User.
                                    if (response.equals("{\"success\":\"false\"}")){
                                        Toast.makeText(ZjLogin.this,"登录失败,请检查用户名密码",Toast.LENGTH_LONG).show();
                                    }else {
                                        User user = JSONObject.parseObject(response,User.class);
                                        // Either check failing rejects the login: the user must be
                                        // type "3" and the screen must have been opened with tag
                                        // "4". The return skips finish(), so the user stays on
                                        // this screen to retry.
                                        if (!user.getType().equals("3") || !tag.equals("4")){
                                            Toast.makeText(ZjLogin.this,"您的身份不正确",Toast.LENGTH_LONG).show();
                                            return;
                                        }else {
                                            SaveInfo.zjuser = user;
                                            SharedPreferences spf = getSharedPreferences("zjphone", MODE_PRIVATE);
                                            SharedPreferences.Editor editor = spf.edit();
                                            // Persists the user's company id under key "id" in the
                                            // "zjphone" preferences, committed synchronously.
                                            editor.putString("id",user.getUserCompanyId());
                                            editor.commit();
                                            startActivity(new Intent(ZjLogin.this,ExpertActivity.class));
                                            Toast.makeText(ZjLogin.this,"登录成功",Toast.LENGTH_LONG).show();
                                        }
                                        // Reached only on the accepted path, closing the login
                                        // screen after ExpertActivity has been started.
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
     * Returns true only when both fields contain something besides whitespace; the username is
     * checked first, and only the first empty field gets a toast.
     */
    private boolean Loginstart() {
        boolean filled = false;
        uname = username.getText().toString();
        upass = password.getText().toString();
        if(uname.trim().equals("")){
            Toast.makeText(this,"用户名不能为空",Toast.LENGTH_LONG).show();
        }else if(upass.trim().equals("")){
            Toast.makeText(this,"密码不能为空",Toast.LENGTH_LONG).show();
        }else {
            filled = true;
        }
        return  filled;
    }

    private void popAwindow(View parent){
        // The popup is inflated once and reused on later attempts; the settings below are
        // reapplied each time it is shown.
        if(window == null){
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v  = inflater.inflate(R.layout.poplogin, null);
            window = new PopupWindow(v,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        // Shows the popup over the parent's window, centred vertically, with no offset.
        window.showAtLocation(parent,Gravity.CENTER_VERTICAL,0,0);
    }
}
