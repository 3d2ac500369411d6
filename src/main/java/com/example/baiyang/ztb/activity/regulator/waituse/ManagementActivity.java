/*
 * Shows a management-centre screen from the management layout, whose four image tiles lead to
 * bidder-side management activities. onCreate inflates the layout, then initView finds each view
 * and registers this activity as the shared click listener. onClick decides what to open from the
 * id of the tapped view.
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

public class ManagementActivity extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    /**
     * Tile image views, each linked by id to a single activity launch in onClick.
     */
    private ImageView xmpf,babgl,xmgl,zbgl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must follow setContentView, since findViewById sees only the inflated layout;
        // reversed, each lookup yields null and the title's setText throws.
        super.onCreate(savedInstanceState); setContentView(R.layout.management_item_layout);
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
        // The left title button finishes this activity; each tile starts its target on top of the
        // stack so Back returns here; the right title button matches no case and does nothing.
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
            case R.id.zbgl:
                startActivity(new Intent(ManagementActivity.this,BiddingManagementAcitivity.class));
                break;
            case R.id.xmgl:
                startActivity(new Intent(ManagementActivity.this,ProjectManagementAcitivity.class));
                break;
            case R.id.xmpf:
                startActivity(new Intent(ManagementActivity.this,ProjectApprovedAcitivity.class));
                break;
            case R.id.babgl:
                startActivity(new Intent(ManagementActivity.this,FormManagementAcitivity.class));
                break;
        }
    }
}
