/*
 * Shows a management-centre screen from the supervision layout, whose four image tiles open
 * bidder-side management activities. onCreate inflates the layout, then initView looks up each
 * view and registers this activity as the single listener for the title buttons and tiles. onClick
 * routes every tap by the id of the view clicked.
 */
package com.example.baiyang.ztb.activity.regulator.waituse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.bidder.BiddingManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.FormManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.ProjectApprovedAcitivity;
import com.example.baiyang.ztb.activity.bidder.ProjectManagementAcitivity;
import com.zhy.autolayout.AutoLayoutActivity;

public class SupervisionActivity extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    /**
     * Tile image views, each matched by id to one activity launch in onClick.
     */
    private ImageView xmpf,babgl,xmgl,zbgl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView depends on this layout already being set, since findViewById only searches
        // inflated content; reversed, every lookup returns null and setText throws.
        super.onCreate(savedInstanceState); setContentView(R.layout.supervision_item_layout);
                initView();
    }

    private void initView() {
        leftButton= (ImageView) findViewById(R.id.title_leftButton);
        rightButton= (ImageView) findViewById(R.id.title_rightButton);
        title= (TextView) findViewById(R.id.title_text);
        title.setText("管理中心");
        xmpf= (ImageView) findViewById(R.id.xmpf);
        babgl= (ImageView) findViewById(R.id.babgl);
        xmgl= (ImageView) findViewById(R.id.xmgl);
        zbgl= (ImageView) findViewById(R.id.zbgl);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        xmpf.setOnClickListener(this);
        babgl.setOnClickListener(this);
        xmgl.setOnClickListener(this);
        zbgl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The left title button finishes the activity; a tile starts its target above this screen,
        // so Back returns here; the right title button has no case and is ignored.
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
            case R.id.zbgl:
                startActivity(new Intent(SupervisionActivity.this,BiddingManagementAcitivity.class));
                break;
            case R.id.xmgl:
                startActivity(new Intent(SupervisionActivity.this,ProjectManagementAcitivity.class));
                break;
            case R.id.xmpf:
                startActivity(new Intent(SupervisionActivity.this,ProjectApprovedAcitivity.class));
                break;
            case R.id.babgl:
                startActivity(new Intent(SupervisionActivity.this,FormManagementAcitivity.class));
                break;
        }
    }
}
