/*
 * Shows the bidding-agency menu under a fixed title. The back button closes the screen and the
 * bidding-management image opens BiddingManagementAcitivity with the "tag" extra "2". The right
 * title button gets the listener but reaches the default branch, so tapping it does nothing.
 */
package com.example.baiyang.ztb.activity.biddingagency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.bidder.BiddingManagementAcitivity;
import com.zhy.autolayout.AutoLayoutActivity;

/*
* 招标代理机构
* */
public class BiddingagencyActivity extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;

    private ImageView zbgl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbdl_item_layout);
        initView();
    }

    private void initView() {

        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("招标代理机构");

        zbgl = (ImageView) findViewById(R.id.zbgl);

        // All three views share this activity as listener, so onClick tells them apart by view id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        zbgl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            case R.id.zbgl:     //招标管理
                // The "2" string is passed as-is; BiddingManagementAcitivity decides what it
                // means.
                startActivity(new Intent(this, BiddingManagementAcitivity.class).putExtra("tag", "2"));
                break;
            default:
                break;
        }
    }
}
