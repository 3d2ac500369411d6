/*
 * Menu screen for the bidder section. onCreate inflates tbr_item_layout, initView wires the title
 * bar and two image buttons to this activity, and onClick routes each tap. xmbm opens
 * TenderPublic, xmgl opens TenderManagement, and the left title button closes this screen.
 */
package com.example.baiyang.ztb.activity.tender;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.zhy.autolayout.AutoLayoutActivity;

/*
* 投标人
* */
public class TenderAcitivity extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;

    private ImageView xmbm;
    private ImageView xmgl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbr_item_layout);
        // initView must follow setContentView, because each of its lookups searches the layout set
        // just above.
        initView();
    }

    private void initView() {

        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("投标人");

        xmbm = (ImageView) findViewById(R.id.xmbm);
        xmgl = (ImageView) findViewById(R.id.xmgl);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        xmbm.setOnClickListener(this);
        xmgl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            case R.id.xmbm:
                startActivity(new Intent(this, TenderPublic.class));
                break;
            case R.id.xmgl:
                startActivity(new Intent(this,TenderManagement.class));
                break;
            default:
                break;
        }
    }
}
