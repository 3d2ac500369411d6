/*
 * Shows a list screen with a fixed title whose rows come from a FromAuditAdapter over the items
 * field. onCreate inflates the shared list layout and then initView wires both title buttons to
 * this listener and attaches the adapter. onClick handles just the back action.
 */
package com.example.baiyang.ztb.activity.regulator.waituse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.regulator.FromAuditAdapter;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

public class FromAudit extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    private ListView listView;
    private List<String> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must exist before initView, because findViewById looks only inside the
        // inflated layout.
        super.onCreate(savedInstanceState); setContentView(R.layout.apply_layout);
                initView();
    }

    private void initView() {
        title= (TextView) findViewById(R.id.title_text);
        title.setText("备案表审核");
        leftButton= (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton= (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        listView= (ListView) findViewById(R.id.apply_listview);
        // The adapter is created once per onCreate, with this activity as context and the current
        // items reference.
        listView.setAdapter(new FromAuditAdapter(FromAudit.this,items));
    }

    @Override
    public void onClick(View v) {
        // A tap on the left title button finishes the screen; the right button is registered but
        // has no case, so nothing happens.
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
        }}
}
