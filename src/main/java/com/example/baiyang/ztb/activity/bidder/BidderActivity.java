/*
 * Shows the bidder (招标人) home menu: four image tiles, each opening its own management screen, plus
 * a back button in the title bar. Clicks from the registered views all go through one switch on
 * the view id.
 */
package com.example.baiyang.ztb.activity.bidder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.zhy.autolayout.AutoLayoutActivity;

public class BidderActivity extends AutoLayoutActivity implements View.OnClickListener{
    private TextView title;
    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView xmpf;
    private ImageView babgl;
    private ImageView xmgl;
    private ImageView zbgl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbr_item_layout);
        initView();
    }

    /**
     * Binds the title bar and tiles from zbr_item_layout and routes all their clicks to this
     * activity's onClick.
     */
    private void initView(){
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("招标人");
        xmpf = (ImageView) findViewById(R.id.xmpf);
        babgl = (ImageView) findViewById(R.id.babgl);
        xmgl = (ImageView) findViewById(R.id.xmgl);
        zbgl = (ImageView) findViewById(R.id.zbgl);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        xmpf.setOnClickListener(this);
        babgl.setOnClickListener(this);
        xmgl.setOnClickListener(this);
        zbgl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.xmpf:     //项目批复
                startActivity(new Intent(this,ProjectApprovedAcitivity.class));
                break;
            case R.id.babgl:    //备案表管理
                startActivity(new Intent(this,FormManagementAcitivity.class));
                break;
            case R.id.xmgl:     //项目管理
                startActivity(new Intent(this,ProjectManagementAcitivity.class));
                break;
            case R.id.zbgl:     //招标管理
                // Only the bidding-management screen gets an extra: tag "1" keeps that screen on
                // its default company-id filter and dl value "1", rather than the proxy filter it
                // uses for tag "2".
                startActivity(new Intent(this,BiddingManagementAcitivity.class).putExtra("tag","1"));
                break;
            case R.id.title_leftButton:     //返回
                finish();
                break;
        }
    }
}
