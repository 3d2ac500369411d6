/*
 * Shows a list screen with a fixed title whose rows come from a NoticeAuditAdapter built over the
 * items field. onCreate inflates the shared list layout and then initView wires both title buttons
 * to this listener and attaches the adapter. onClick only closes the screen.
 */
package com.example.baiyang.ztb.activity.regulator.waituse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.regulator.NoticeAuditAdapter;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

public class NoticeAudit extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    private ListView listView;
    private List<String> items;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated first because the lookups in initView search only this content.
        super.onCreate(savedInstanceState); setContentView(R.layout.apply_layout);
                initView();
    }

    private void initView() {
        title= (TextView) findViewById(R.id.title_text);
        title.setText("评标结果公示审核");
        leftButton= (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton= (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        listView= (ListView) findViewById(R.id.apply_listview);
        // The adapter receives this activity as its context and the items reference as it is at
        // this point.
        listView.setAdapter(new NoticeAuditAdapter(NoticeAudit.this,items));
    }

    @Override
    public void onClick(View v) {
        // Only the left title button has a case and finishes the screen; right-button clicks fall
        // through unhandled.
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
        }
    }
}
