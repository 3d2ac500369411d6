/*
 * Lists companies in one of three categories picked with a segment control, loading each category
 * from the server. getInfo maps a mode to a table name, a JSON filter and an adapter tag, stores
 * them in fields and posts them; the response then replaces the list adapter. onCreate sends the
 * mode 1 request before initView finds the views, so the callbacks, which use loading and
 * listView, rely on running after onCreate returns.
 */
package com.example.baiyang.ztb.activity.serverinfo;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.ZhaoTouAdapter;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.ZhaobdlBean;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SegmentControl;
import com.example.baiyang.ztb.util.TextSize;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ZhaoTouDaiActivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView title;
    private ImageView leftButton;
    private ImageView rightButton;

    private ProgressBar loading;
    private ListView listView;
    private SegmentControl segmentControl;

    private List<ZhaobdlBean> companies;
    /**
     * Set by the latest getInfo call; an unknown mode leaves all three unchanged and resends the
     * previous query.
     */
    private String table;
    private String where;
    private String tag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ztdlayout);
        getInfo(1);
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("信息查询");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        loading = (ProgressBar) findViewById(R.id.loading);
        listView = (ListView) findViewById(R.id.apply_listview);
        segmentControl = (SegmentControl) findViewById(R.id.segment_control);

        // Applies TextSize.getFontSize(this, 30) to the segment labels in raw pixel units.
        segmentControl.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize.getFontSize(this, 30));

        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {

            @Override

            public void onSegmentControlClick(int index) {


                // Segment indexes start at 0 and modes at 1: index 0 loads mode 1 and index 2
                // loads mode 3, while higher indexes do nothing. The spinner shown here is hidden
                // by either callback.
                switch (index) {

                    case 0:

                        loading.setVisibility(View.VISIBLE);
                        getInfo(1);

                        break;

                    case 1:

                        loading.setVisibility(View.VISIBLE);
                        getInfo(2);

                        break;

                    case 2:

                        loading.setVisibility(View.VISIBLE);
                        getInfo(3);

                        break;

                    default:

                        break;

                }

            }

        });
    }


    @Override
    public void onClick(View v) {
        // Only the left title button is handled; a click on the right one falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            default:
                break;
        }
    }

    public void getInfo(int mode) {

        // Modes 1 and 2 read the same table and differ only in the role value, "1" or "2"; mode 3
        // reads another table with no rules and sets tag to "2".
        switch (mode) {
            case 1:
                table = "company__info_20160416";
                where = "{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"role\",\"value\":\"1\",\"type\":\"string\"}]}";
                tag = "1";
                break;
            case 2:
                table = "company__info_20160416";
                where = "{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"role\",\"value\":\"2\",\"type\":\"string\"}]}";
                tag = "1";
                break;
            case 3:
                table = "company_agent_info";
                where = "{\"op\":\"and\",\"rules\":[]}";
                tag = "2";
                break;
            default:
                break;
        }

        // Page 1 with page size 1000 fetches up to 1000 rows in one call; more are never loaded.
        OkHttpUtils.post().url(QYURL.ZBGG).addParams("table", table)
                .addParams("where", where)
                .addParams("page", "1")
                .addParams("pagesize", "1000").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the list keeps what it showed before.
                        loading.setVisibility(View.GONE);
                        Toast.makeText(ZhaoTouDaiActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // tag is read when the response arrives, so it holds the latest getInfo
                        // value, not necessarily the one this request was sent with.
                        loading.setVisibility(View.GONE);
                        ListBean lb = JSONObject.parseObject(response, ListBean.class);
                        companies = JSONObject.parseArray(lb.getRows(), ZhaobdlBean.class);
                        // An empty or missing result detaches the adapter, so no row of the
                        // previous segment stays on screen.
                        if (companies != null && companies.size() > 0) {
                            listView.setAdapter(new ZhaoTouAdapter(ZhaoTouDaiActivity.this, companies, tag));
                        } else {
                            listView.setAdapter(null);
                        }
                    }
                });
    }

}
