/*
 * Shows a list screen with a fixed title, filled through a ComplainedAuditAdapter built over the
 * items field. onCreate inflates the shared list layout, then initView wires the title bar and
 * attaches the adapter, and onClick closes the screen from the left title button.
 */
package com.example.baiyang.ztb.activity.regulator.waituse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.regulator.ComplainedAuditAdapter;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

public class ComplainedAudit extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    private ListView listView;
    private List<String> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come first, since every lookup in initView searches only the layout
        // inflated here.
        super.onCreate(savedInstanceState); setContentView(R.layout.apply_layout);
                initView();
    }

    private void initView() {
        title= (TextView) findViewById(R.id.title_text);
        title.setText("网上投诉");
        leftButton= (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton= (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        listView= (ListView) findViewById(R.id.apply_listview);
        // The adapter gets this activity as its context and the items reference as it stands when
        // the view is built.
        listView.setAdapter(new ComplainedAuditAdapter(ComplainedAudit.this,items));
    }

    @Override
    public void onClick(View v) {
        // Only the left title button has a case; clicks on the right one fall through with no
        // effect.
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
        }
    }
}
