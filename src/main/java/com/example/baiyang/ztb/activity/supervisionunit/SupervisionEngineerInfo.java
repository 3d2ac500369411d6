/*
 * Shows the engineer detail screen. onCreate inflates engineer_info, and initView then finds the
 * title bar and the list, sets the title text, and makes this activity the click listener for both
 * title buttons. The list gets a QueryAdapter built from queryItems.
 */
package com.example.baiyang.ztb.activity.supervisionunit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.biddingagency.QueryAdapter;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

/**
 * 基本信息 - 监理公司工程师 详情

 */
public class SupervisionEngineerInfo extends AutoLayoutActivity implements View.OnClickListener {

    private TextView title;
    private ImageView leftButton;
    private ImageView rightButton;
    private ListView listView;
    private List<String> queryItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.engineer_info);

        // initView depends on engineer_info containing title_text, title_leftButton,
        // title_rightButton and apply_listview; any missing id makes findViewById return null and
        // the next call fails.
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("监理工程师详情");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.apply_listview);
        listView.setAdapter(new QueryAdapter(this,queryItems));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            default:
                break;
        }
    }
}
