/*
 * Shows a management-centre screen whose four image tiles open bidder-side management activities.
 * onCreate inflates the layout, then initView finds each view and registers this activity as the
 * single click listener for the two title buttons and the tiles. onClick then routes each tap by
 * view id.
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

public class ChiefActivity extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    /**
     * Tile image views, each tied by its id to one target activity in onClick.
     */
    private ImageView xmpf,babgl,xmgl,zbgl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before initView because findViewById searches only the inflated
        // content; in the other order every lookup returns null and the setText call throws.
        super.onCreate(savedInstanceState); setContentView(R.layout.chierf_item_layout);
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
        // The left title button finishes this screen; each tile starts its activity on top of this
        // one, so Back returns here; the right title button matches no case and does nothing.
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
            case R.id.zbgl:
                startActivity(new Intent(ChiefActivity.this,BiddingManagementAcitivity.class));
                break;
            case R.id.xmgl:
                startActivity(new Intent(ChiefActivity.this,ProjectManagementAcitivity.class));
                break;
            case R.id.xmpf:
                startActivity(new Intent(ChiefActivity.this,ProjectApprovedAcitivity.class));
                break;
            case R.id.babgl:
                startActivity(new Intent(ChiefActivity.this,FormManagementAcitivity.class));
                break;
        }
    }
}
