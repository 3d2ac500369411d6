/*
 * Lists the public notices of type "P1" attached to one project and opens each one in
 * NoticeInfoAcitivity. initView reads the intent extras and wires the views, then getInfo fetches
 * the notices; getInfo runs again from onResume and on every pull-to-refresh. Each response
 * rebuilds the adapter and decides whether the add button shows. It also sets flag to "2" if any
 * notice has state "4", after which the add button shows a refusal instead of opening
 * NoticeWriteAcitivity.
 */
package com.example.baiyang.ztb.activity.bidder.son;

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
import com.example.baiyang.ztb.adapter.bidder.son.NoticeAdapter;
import com.example.baiyang.ztb.bean.GsBean;
import com.example.baiyang.ztb.bean.ListBean;
import com.example.baiyang.ztb.util.QYURL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

/**
 * 公示Acitivity
 */
public class NoticeAcitivity extends AutoLayoutActivity implements View.OnClickListener{
    private ImageView leftButton,rightButton;
    private TextView title;
    private PullToRefreshListView listView;
    private List<GsBean> gss;
    /**
     * flag starts at "1", and only getInfo changes it, only ever to "2". style and dl decide the
     * add button's visibility once a response arrives.
     */
    private String ID,PRONAME,COMNAME,dl,flag="1",style;
    private ProgressBar loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);
        initView();
        getInfo();
    }

    /**
     * onResume runs after onCreate and again on every return to this screen, so the list is
     * refetched each time the user comes back, for example from the notice editor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }

    private void initView(){
        ID=getIntent().getStringExtra("id");
        dl=getIntent().getStringExtra("dl");
        PRONAME=getIntent().getStringExtra("proname");
        COMNAME=getIntent().getStringExtra("comname");
        style=getIntent().getStringExtra("style");
        title= (TextView) findViewById(R.id.title_text);
        title.setText("公示");
        leftButton= (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        loading= (ProgressBar) findViewById(R.id.loading);
        rightButton= (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setBackgroundResource(R.drawable.add);
        rightButton.setOnClickListener(this);
        // The button starts hidden, and only a successful getInfo response can reveal it, so it
        // stays hidden while loading and after a network error.
        rightButton.setVisibility(View.GONE);
        listView= (PullToRefreshListView) findViewById(R.id.apply_listview);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //上下拉数据刷新
                getInfo();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Position is one above the gss index, so position 1 opens gss row 0. The project
               // and company names are passed along with the selected notice, and
               // NoticeInfoAcitivity shows them beside it.
               startActivity(new Intent(NoticeAcitivity.this,NoticeInfoAcitivity.class)
                       .putExtra("proname",PRONAME)
                       .putExtra("comname",COMNAME)
                       .putExtra("info", (Serializable) gss.get(position-1)));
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
                // flag "2" means some fetched notice had state "4"; in that case no editor opens.
                if (flag.equals("2")) {
                    Toast.makeText(this, "该项目当前状态不可以新增公示", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(this, NoticeWriteAcitivity.class)
                            .putExtra("proname",PRONAME)
                            .putExtra("comname",COMNAME)
                            .putExtra("id",ID));
                }
                break;
            default:break;
        }

    }

    public void getInfo(){
        // The filter matches notices of type "P1" whose origin_id is this project's id, and
        // fetches up to 1000 of them on one page.
        OkHttpUtils.post().url(QYURL.XMGL)
                .addParams("table","content_file_info")
                .addParams("where","{\"op\":\"and\",\"rules\":[{\"op\":\"=\",\"field\":\"c.type\",\"value\":\"P1\",\"type\":\"string\"},{\"op\":\"=\",\"field\":\"c.origin_id\",\"value\":"+JSONObject.toJSONString(String.valueOf(ID))+",\"type\":\"string\"}]}")
                .addParams("page","1")
                .addParams("pagesize","1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loading.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        Toast.makeText(NoticeAcitivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onResponse(String response) {
                        listView.onRefreshComplete();
                        loading.setVisibility(View.GONE);
                        // The button shows when style is anything but "2", or when dl is "9"
                        // whatever the style; for example style "2" with dl "1" keeps it hidden.
                        if (!style.equals("2") || dl.equals("9")) {
                            rightButton.setVisibility(View.VISIBLE);
                        }
                        ListBean lb= JSONObject.parseObject(response,ListBean.class);
                        gss= JSONObject.parseArray(lb.getRows(),GsBean.class);
                        // An empty or missing result detaches the adapter, so no earlier row stays
                        // on screen to be tapped.
                        if(gss!=null&&gss.size()>0){
                            listView.setAdapter(new NoticeAdapter(NoticeAcitivity.this,gss));
                            // A single row with state "4" is enough, and no later row can set flag
                            // back to "1".
                            for (int i=0;i<gss.size();i++){
                                if(gss.get(i).getState().equals("4")){
                                    flag="2";
                                }
                            }
                        }else {
                            listView.setAdapter(null);
                        }
                    }
                });

    }
}
