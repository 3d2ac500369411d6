/*
 * Shows a list screen with a fixed title, populated through a PublicAuditAdapter over the items
 * field. onCreate inflates the shared list layout, then initView looks up the title bar and list,
 * registers both title buttons with this listener and attaches the adapter. onClick handles only
 * the back action.
 */
package com.example.baiyang.ztb.activity.regulator.waituse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.regulator.PublicAuditAdapter;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

public class PublicAudit extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    private ListView listView;
    private List<String> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to precede initView so that findViewById can find the views in the
        // inflated layout.
        super.onCreate(savedInstanceState); setContentView(R.layout.apply_layout);
                initView();
    }

    private void initView() {
        title= (TextView) findViewById(R.id.title_text);
        title.setText("招标公告审核");
        leftButton= (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton= (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        listView= (ListView) findViewById(R.id.apply_listview);
        // Built once per onCreate, with this activity as context and the current items reference.
        listView.setAdapter(new PublicAuditAdapter(PublicAudit.this,items));
    }

    @Override
    public void onClick(View v) {
        // The left title button finishes the activity; the right button is registered but no case
        // matches its id, so it does nothing.
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
        }
    }

}
