/*
 * Shows one review list of filing forms, chosen by the "tag" extra, and opens the detail screen
 * for a tapped row. getInfo maps the tag to an examine_state filter, posts it to the list endpoint
 * and swaps in a new adapter built from the parsed rows. Both onResume and pull-to-refresh call
 * getInfo, so the list is fetched again each time the screen comes back to the front. The babs
 * field is shared by the response callback and the item click handler, which reads the row's id
 * and examine_state from it.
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
import com.example.baiyang.ztb.adapter.bidder.FromManAdapter;
import com.example.baiyang.ztb.bean.BabBean;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.util.GXURL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class BeianbiaoAcitivity extends AutoLayoutActivity implements View.OnClickListener{

    private TextView title;
    private ImageView leftButton, rightButton;
    private PullToRefreshListView listView;
    private ProgressBar loading;
    /**
     * Rows from the latest successful response, replaced on each reload; the adapter is built from
     * this same list, so click positions index into it.
     */
    private List<BabBean> babs;
    private String where;
    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("备案表审核");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicked positions are one ahead of babs, so position-1 picks the row's bean: the
                // first data row arrives as position 1 and reads babs.get(0). The detail screen
                // gets the row id, its current examine_state and this list's tag.
                startActivity(new Intent(BeianbiaoAcitivity.this, BeianbiaoInfoAcitivity.class).
                        putExtra("id",babs.get(position-1).getPk_id()).
                        putExtra("tag",tag).
                        putExtra("state",babs.get(position-1).getExamine_state()));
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
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here as well as at start means a form reviewed on the detail screen is fetched
        // again once that screen finishes and this one resumes.
        getInfo();
    }
    public  void getInfo(){
        tag=getIntent().getStringExtra("tag");
        // Tags map to examine_state values 1, 2, 4 and 6 in turn; for example, tag "3" filters on
        // state 4, which an approval from the tag "2" list sets. Any other tag leaves where at its
        // previous value, which is null on the first call.
        switch (tag){
            case "1":
                where = "{\"op\":\"and\",\"rules\":[{\"op\":\"in\",\"field\":\"examine_state\",\"value\":\"\'1\'\",\"type\":\"int\"}]}";
                break;
            case "2":
                where = "{\"op\":\"and\",\"rules\":[{\"op\":\"in\",\"field\":\"examine_state\",\"value\":\"\'2\'\",\"type\":\"int\"}]}";
                break;
            case "3":
                where = "{\"op\":\"and\",\"rules\":[{\"op\":\"in\",\"field\":\"examine_state\",\"value\":\"\'4\'\",\"type\":\"int\"}]}";
                break;
            case "4":
                where = "{\"op\":\"and\",\"rules\":[{\"op\":\"in\",\"field\":\"examine_state\",\"value\":\"\'6\'\",\"type\":\"int\"}]}";
                break;
        }
        // Asks for the first page of up to 1000 rows ordered by apply_time ascending, so the whole
        // matching list comes in one request.
        OkHttpUtils.post().url(GXURL.BABSHLB).
                addParams("where", where)
                .addParams("page", "1")
                .addParams("pagesize", "1000")
                .addParams("sortname", "apply_time")
                .addParams("sortorder", "asc")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The refresh spinner is stopped here too, so a failed pull can be tried again.
                loading.setVisibility(View.GONE);
                listView.onRefreshComplete();
                Toast.makeText(BeianbiaoAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                loading.setVisibility(View.GONE);
                listView.onRefreshComplete();
                ListBean listBean= JSONObject.parseObject(response,ListBean.class);
                babs= JSONObject.parseArray(listBean.getRows(),BabBean.class);
                if(babs!=null&&babs.size()>0){
                    listView.setAdapter(new FromManAdapter(BeianbiaoAcitivity.this, babs));
                }else{
                    listView.setAdapter(null);
                }
            }
        });

    }
}
