/*
 * Loads the leave list for the expert whose id comes from SaveInfo.zjuser, reloading on pull and
 * after each accepted change. The add button first posts a check, and only a success from it opens
 * the form dialog, whose submit posts the new leave. Tapping a leave that has no end day posts
 * today as its end day. All three writes go through post, whose reload flag decides whether
 * success opens the form or refreshes the list.
 */
package com.example.baiyang.ztb.activity.expert;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.expert.ExpertLeaveAdapter;
import com.example.baiyang.ztb.bean.LeaveBean;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.ResponseBean;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 专家请假: lists the logged-in expert's leaves; the title bar's right button asks for a leave
 * once the server allows one, and tapping a leave without an end day ends it today.
 */
public class ExpertActivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView title;
    private ImageView leftButton, rightButton;
    private ProgressBar loading;
    private PullToRefreshListView listView;
    private List<LeaveBean> leaves;
    /**
     * The expert's company id, sent as experts_code on the list, check and new-leave requests.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        id = SaveInfo.zjuser.getUserCompanyId();
        initView();
        // The first load starts here; later ones come from pulls and accepted changes.
        getInfo();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("专家请假");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        rightButton.setBackgroundResource(R.drawable.add);
        loading = (ProgressBar) findViewById(R.id.loading);
        listView = (PullToRefreshListView) findViewById(R.id.apply_listview);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getInfo();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Position 0 belongs to the pull-to-refresh header, so row position 1 maps to
                // leaves index 0.
                LeaveBean leave = leaves.get(position - 1);
                // Only open leaves, with a null or empty end day, are ended; tapping a closed one
                // does nothing.
                if (leave.getEnd_day() == null || leave.getEnd_day().length() == 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("pk_id", leave.getPk_id());
                    params.put("end_day", today());
                    // reload is true, so a successful end shows the server's message and refreshes
                    // the list.
                    post(QYURL.ZJXJ, params, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            case R.id.title_rightButton:
                Map<String, String> params = new HashMap<>();
                params.put("experts_code", id);
                // reload is false: this call only asks whether a leave may be requested, and the
                // form opens on success.
                post(QYURL.ZJQJJC, params, false);
                break;
        }
    }

    private String today() {
        // Day as four-digit year, month and day joined by dashes, in the device's default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Posts to the leave check (reload false: success opens the leave form) or to a change of
     * the leaves (reload true: success reloads the list); a refusal shows the server's message.
     */
    private void post(String url, Map<String, String> params, final boolean reload) {
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(ExpertActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                ResponseBean rb = JSONObject.parseObject(response, ResponseBean.class);
                // Success is the string field "true"; anything else, a null field included, shows
                // the server message as a refusal.
                if (!"true".equals(rb.getSuccess())) {
                    Toast.makeText(ExpertActivity.this, rb.getMessage(), Toast.LENGTH_LONG).show();
                } else if (reload) {
                    Toast.makeText(ExpertActivity.this, rb.getMessage(), Toast.LENGTH_LONG).show();
                    getInfo();
                } else {
                    showLeaveForm();
                }
            }
        });
    }

    private void showLeaveForm() {
        // No parent is given, since the dialog attaches the form view itself.
        View form = getLayoutInflater().inflate(R.layout.leave_form, null);
        final EditText day = (EditText) form.findViewById(R.id.leave_day);
        final EditText reason = (EditText) form.findViewById(R.id.leave_reason);
        // The day field starts at today but stays editable; the trimmed text is sent as typed.
        day.setText(today());
        new AlertDialog.Builder(this).setTitle("请假").setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> params = new HashMap<>();
                        params.put("experts_code", id);
                        params.put("leave_day", day.getText().toString().trim());
                        params.put("leave_reason", reason.getText().toString().trim());
                        post(QYURL.ZJQJ, params, true);
                    }
                }).show();
    }

    public void getInfo() {
        OkHttpUtils.post().url(QYURL.ZJQJLB).addParams("experts_code", id).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both outcomes hide the spinner and end the pull, otherwise the refresh
                        // indicator would keep spinning.
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        Toast.makeText(ExpertActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        ListBean lb = JSONObject.parseObject(response, ListBean.class);
                        // rows holds the array as JSON text, so it is parsed a second time into
                        // LeaveBean items.
                        leaves = JSONObject.parseArray(lb.getRows(), LeaveBean.class);
                        if (leaves != null && leaves.size() > 0) {
                            listView.setAdapter(new ExpertLeaveAdapter(ExpertActivity.this, leaves));
                        } else {
                            // A null adapter clears rows left from an earlier load when the list
                            // comes back empty.
                            listView.setAdapter(null);
                        }
                    }
                });
    }
}
