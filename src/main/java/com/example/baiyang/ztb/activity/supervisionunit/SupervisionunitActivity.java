/*
 * Menu screen for the supervision unit section. onCreate inflates jlgs_item_layout, initView wires
 * the title bar and two image buttons to this activity, and onClick routes each tap. jldwcx opens
 * BiddingManagementAcitivity, jlgcscx opens QualificationQuery, and the left title button closes
 * the screen.
 */
package com.example.baiyang.ztb.activity.supervisionunit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.bidder.BiddingManagementAcitivity;
import com.example.baiyang.ztb.activity.biddingagency.QualificationQuery;
import com.zhy.autolayout.AutoLayoutActivity;

/*
*监理单位
* */
public class SupervisionunitActivity extends AutoLayoutActivity implements View.OnClickListener{

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;

    private ImageView jldwcx;
    private ImageView jlgcscx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jlgs_item_layout);
        // initView must follow setContentView, since all four view lookups read the layout
        // inflated just above.
        initView();
    }

    private void initView() {

        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("监理单位");

        jldwcx = (ImageView) findViewById(R.id.jldwcx);
        jlgcscx = (ImageView) findViewById(R.id.jlgcscx);

        // All listeners are set only after every view has been found, so a null lookup fails here
        // rather than partway through the lookups.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        jlgcscx.setOnClickListener(this);
        jldwcx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch has no default branch, so a tap on the right title button, though it is
        // registered, starts nothing.
        switch (v.getId()) {
            case R.id.jldwcx:
                startActivity(new Intent(this, BiddingManagementAcitivity.class));
                break;
            case R.id.jlgcscx:
                startActivity(new Intent(this,QualificationQuery.class));
                break;
            case R.id.title_leftButton:
                finish();
                break;
        }
    }
}
