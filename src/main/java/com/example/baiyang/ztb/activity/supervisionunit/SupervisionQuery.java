/*
 * Shows the supervision unit qualification query screen. onCreate inflates apply_layout, and
 * initView then looks up the title bar and the list, sets the title, and registers this activity
 * for clicks on both title buttons. The list is given a QueryAdapter over queryItems.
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
 * 基本信息查询 - 监理单位资质查询

 */
public class SupervisionQuery extends AutoLayoutActivity implements View.OnClickListener {

    private TextView title;
    private ImageView leftButton;
    private ImageView rightButton;
    private ListView listView;
    private List<String> queryItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_layout);

        // Must come after setContentView, since every lookup in initView reads the layout set just
        // above; an absent id yields null and the following call fails.
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("监理单位资质查询");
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
