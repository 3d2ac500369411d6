/*
 * Lists experts for a regulator's audit in a pull-to-refresh list, twenty per page, and opens
 * ZJInfoAcitivity for the expert that is tapped. The intent's tag picks a filter on experts_state,
 * which is sent as a JSON where clause. Pulling down or returning to the screen calls
 * getrefushInfo, which empties the list and restarts at page 1; pulling up calls getInfo for the
 * next page. expertList is shared by the adapter, the item click handler and each response, which
 * appends to it, and page advances after each response.
 */
package com.example.baiyang.ztb.activity.regulator;

import android.content.Intent;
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
import com.example.baiyang.ztb.adapter.regulator.ExpertAuditAdapter;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.bean.ZjiaBean;
import com.example.baiyang.ztb.util.GXURL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 监管人员_专家审核
 */

public class ZhuanJiaAcitivity extends AutoLayoutActivity implements View.OnClickListener{

    private TextView title;
    private ImageView leftButton, rightButton;
    private ProgressBar loading;

    private PullToRefreshListView listView;
    private ExpertAuditAdapter adapter;
    /**
     * expertList collects every loaded page and is the adapter's backing list, so item taps index
     * into it; pageItems holds only the latest response.
     */
    private List<ZjiaBean> expertList, pageItems;
    /**
     * Next page number to request. getrefushInfo sets it to 1, and each response increments it.
     */
    private int page;
    /**
     * JSON filter rebuilt from tag on each getInfo call.
     */
    private String where;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is created once and then kept, because the adapter holds this same instance.
        // Each resume reloads from page 1, so the list is current again after the user returns
        // from the detail screen.
        if (expertList == null) {
            expertList = new ArrayList<ZjiaBean>();
        }
        getrefushInfo();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("专家审核");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        loading = (ProgressBar) findViewById(R.id.loading);

        listView = (PullToRefreshListView) findViewById(R.id.apply_listview);
        // Pulling down reloads from the start. Pulling up loads the next page, which works only
        // while the mode set in onResponse allows pulling from the end.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getrefushInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getInfo();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the list header, hence the offset
                startActivity(new Intent(ZhuanJiaAcitivity.this, ZJInfoAcitivity.class).
                        putExtra("id",expertList.get(position-1).getExperts_code()).
                        putExtra("tag",tag));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
        }
    }

    /**
     * Clearing and resetting to page 1 must come before the request, since onResponse appends rows
     * and advances the page. The adapter is told of the clearing, so no cleared row stays tappable.
     */
    public void getrefushInfo() {
        expertList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        getInfo();
    }


    public void getInfo() {
        // Each tag selects one filter: "1" matches experts_state 1, "2" matches 2, A or 6, and "3"
        // matches 4 or 6.
        tag = getIntent().getStringExtra("tag");
        switch (tag) {
            case "1":
                where = "{\"op\":\"and\",\"rules\":[{\"field\":\"experts_state\"," +
                        "\"op\":\"=\",\"type\":\"String\",\"value\":\"1\"}]}";
                break;
            case "2":
                where = "{\"op\":\"and\",\"rules\":[{\"field\":\"experts_state\",\"op\":\"in\"," +
                        "\"type\":\"String\",\"value\":\"'2','A','6'\"}]}";
                break;
            case "3":
                where = "{\"op\":\"and\",\"rules\":[{\"field\":\"experts_state\",\"op\":\"in\"," +
                        "\"type\":\"String\",\"value\":\"'4','6'\"}]}";
                break;
        }
        // The page size of 20 sent here must match the full-page check in onResponse.
        OkHttpUtils.post().url(GXURL.ZJSHLB)
                .addParams("where", where)
                .addParams("page", page + "")
                .addParams("pagesize", "20")
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        // onRefreshComplete is called in both callbacks, so the pull indicator
                        // also stops when the request fails.
                        listView.onRefreshComplete();
                        Toast.makeText(ZhuanJiaAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        ListBean list = JSONObject.parseObject(response, ListBean.class);
                        // rows arrives as a string inside ListBean and is parsed a second time
                        // into expert beans.
                        pageItems = JSONObject.parseArray(list.getRows(), ZjiaBean.class);
                        if (pageItems != null && pageItems.size() > 0) {
                            expertList.addAll(pageItems);
                            // a full page means more may follow, so allow pulling up
                            if (pageItems.size() == 20) {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        }
                        // When nothing has loaded the adapter is detached so the list shows empty
                        // rather than stale rows, and dropped so the next rows get a new one.
                        if (expertList != null && expertList.size() > 0) {
                            if (adapter == null) {
                                adapter = new ExpertAuditAdapter(ZhuanJiaAcitivity.this, expertList);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            listView.setAdapter(null);
                            adapter = null;
                        }
                        // page advances after every response, even an empty one. For example, page
                        // 1 returns 20 rows, so the mode becomes BOTH and page becomes 2; a pull
                        // up then requests page 2 and gets 7 rows, so the mode becomes
                        // PULL_FROM_START and page becomes 3.
                        page++;
                    }
                });
    }

}
