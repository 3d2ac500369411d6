/*
 * Shows the companies enrolled in one project, lets the user tick rows, and posts the ticked
 * company ids back to the server. onCreate starts a fetch through getInfo. getInfo reads the
 * project id from the intent, queries that project's enrollment rows and rebuilds the adapter from
 * the parsed bms list. Row taps toggle the adapter's selection map and set each row's flag to "1"
 * or "0". The title's right button collects rows flagged "1" and sends them with buy_flag "2", and
 * on the exact success reply it calls getInfo again so the list reloads.
 */
package com.example.baiyang.ztb.activity.bidder.son;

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
import com.example.baiyang.ztb.adapter.bidder.son.EnrrollManAdapter;
import com.example.baiyang.ztb.bean.BmglBean;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.util.QYURL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 报名管理
 */
public class EnrollManagementAcitivity extends AutoLayoutActivity implements View.OnClickListener{
    private ImageView leftButton,rightButton;
    private TextView title;
    private PullToRefreshListView listView;
    /**
     * Rows from the last successful fetch; every getInfo response replaces them with newly parsed
     * beans, so flags set by taps do not survive a refresh or a submit.
     */
    private List<BmglBean> bms;
    private EnrrollManAdapter adapter;
    /**
     * ID holds the intent's "id" extra, the project whose enrollments are listed; style and dl are
     * intent extras that only decide whether the submit button shows.
     */
    private String ID,style,dl;
    private ProgressBar loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        getInfo();
        initView();
    }
    private void initView(){
        style=getIntent().getStringExtra("style");
        dl=getIntent().getStringExtra("dl");
        title= (TextView) findViewById(R.id.title_text);
        title.setText("报名管理");
        leftButton= (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton= (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        rightButton.setBackgroundResource(R.drawable.sure);
        // The dl check runs after the style check, so dl "9" wins: with style "2" and dl "9" the
        // button ends up visible.
        if(style.equals("2")) {
            rightButton.setVisibility(View.GONE);
        }
        if(dl.equals("9")){
            rightButton.setVisibility(View.VISIBLE);
        }
        loading= (ProgressBar) findViewById(R.id.loading);
        listView= (PullToRefreshListView) findViewById(R.id.apply_listview);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getInfo();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicked positions are treated as one above the bms index, so position 1 is row
                // 0. Rows whose buy_flag is "购买" ignore taps and keep their checkbox and flag
                // unchanged.
                if(!bms.get(position-1).getBuy_flag().equals("购买")){
                    EnrrollManAdapter.ViewHolder holder = (EnrrollManAdapter.ViewHolder) view.getTag();
                    //改变CheckBox的状态
                    holder.cbx.toggle();
                    //将CheckBox的选中状况记录下来
                    adapter.getIsSelected().put(position-1, holder.cbx.isChecked());
                    //调整选定条目
                    if (holder.cbx.isChecked() == true) {
                        // The submit button reads this bean flag, not the checkbox, when it builds
                        // the id list.
                        bms.get(position-1).setFlag("1");
                    } else {
                        bms.get(position-1).setFlag("0");
                    }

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
                final StringBuffer chosenIds = new StringBuffer();
                if (bms != null && bms.size() > 0) {
                    for (int i = 0; i < bms.size(); i++) {
                        if (bms.get(i).getFlag().equals("1")) {
                            chosenIds.append(bms.get(i).getCompany_id() + ",");
                        }
                    }
                }
                if (chosenIds != null && chosenIds.length() > 0) {
                    loading.setVisibility(View.VISIBLE);
                    // Drops the trailing comma, so ids 5 and 8 build "5,8," and become "5,8". The
                    // length check above guarantees there is a character to remove.
                    String ids = chosenIds.deleteCharAt(chosenIds.length() - 1).toString();
                    // project_id comes from the first row; getInfo filters rows by a single
                    // project_id, so every row carries the same project.
                    OkHttpUtils.post().url(QYURL.BMGLLR)
                            .addParams("company_ids", ids)
                            .addParams("project_id", bms.get(0).getProject_id())
                            .addParams("buy_flag", "2")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    loading.setVisibility(View.GONE);
                                    Toast.makeText(EnrollManagementAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onResponse(String response) {
                                    // Success is an exact match on the whole reply string; any
                                    // other spacing, field order or message counts as failure. On
                                    // success the loading bar stays up until getInfo's callback
                                    // hides it.
                                    if (response.equals("{\"success\":\"true\",\"message\":\"操作成功\",\"data\":{}}")) {
                                        getInfo();
                                    } else {
                                        loading.setVisibility(View.GONE);
                                        Toast.makeText(EnrollManagementAcitivity.this, "操作失败", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                } else {
                    Toast.makeText(this, "您没有做任何选择", Toast.LENGTH_LONG).show();
                }
                break;
            default:break;
        }

    }
    public void getInfo(){
        // Reads the project id again on every call, so pull-to-refresh and the reload after a
        // submit query the same project.
        ID=getIntent().getStringExtra("id");
        // Asks for page 1 with a page size of 1000, so at most 1000 rows are shown. toJSONString
        // turns the id into a quoted, escaped JSON string inside the where filter.
        OkHttpUtils.post().url(QYURL.XMGL)
                .addParams("table","apply_company_project_view")
                .addParams("where","{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"project_id\",\"value\":"+JSONObject.toJSONString(String.valueOf(ID))+",\"type\":\"\"}]}")
                .addParams("page","1")
                .addParams("pagesize","1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        Toast.makeText(EnrollManagementAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        ListBean lb= JSONObject.parseObject(response,ListBean.class);
                        // An empty or missing result detaches the adapter, so no earlier row stays
                        // on screen to be tapped.
                        bms= JSONObject.parseArray(lb.getRows(),BmglBean.class);
                        if(bms!=null&&bms.size()>0){
                            adapter=new EnrrollManAdapter(EnrollManagementAcitivity.this,bms);
                            listView.setAdapter(adapter);
                        }else {
                            listView.setAdapter(null);
                        }
                    }
                });
    }
    /**
     * Redraws the list from the adapter's current data without refetching; adapter is only
     * assigned after a non-empty fetch.
     */
    private void dataChanged(){
        // 通知listView刷新
        adapter.notifyDataSetChanged();
    }
}
