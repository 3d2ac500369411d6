/*
 * Shows a management-centre screen from the leader layout, with four image tiles that each open a
 * bidder-side management activity. onCreate inflates the layout and calls initView, which finds
 * the views and makes this activity the one click listener for both title buttons and all tiles.
 * onClick picks the action from the tapped view's id.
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

public class LeaderActivity extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    /**
     * Tile image views; each id maps to exactly one target activity in onClick.
     */
    private ImageView xmpf,babgl,xmgl,zbgl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting the layout before initView matters: findViewById only searches inflated content,
        // so reversed, each lookup returns null and setText throws.
        super.onCreate(savedInstanceState); setContentView(R.layout.leader_item_layout);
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
        // The left title button finishes the screen; a tile starts its activity above this one, so
        // Back comes back here; the right title button has no case and is ignored.
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
            case R.id.zbgl:
                startActivity(new Intent(LeaderActivity.this,BiddingManagementAcitivity.class));
                break;
            case R.id.xmgl:
                startActivity(new Intent(LeaderActivity.this,ProjectManagementAcitivity.class));
                break;
            case R.id.xmpf:
                startActivity(new Intent(LeaderActivity.this,ProjectApprovedAcitivity.class));
                break;
            case R.id.babgl:
                startActivity(new Intent(LeaderActivity.this,FormManagementAcitivity.class));
                break;
        }
    }
}
