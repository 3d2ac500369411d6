/*
 * Shows a titled screen built from the shared list layout, with a back button in its title bar.
 * onCreate inflates the layout before initView looks up the views. The ListView is found but no
 * adapter is attached here, so it shows no rows.
 */
package com.example.baiyang.ztb.activity.regulator.waituse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

public class EngineerAudit extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    private ListView listView;
    private List<String> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); setContentView(R.layout.apply_layout);
                initView();
    }

    /**
     * Lookups run only after onCreate has set the content view; the right title button is
     * registered with this listener, though onClick has no case for it.
     */
    private void initView() {title= (TextView) findViewById(R.id.title_text);
        title.setText("监理工程师审核");
        leftButton= (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton= (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        listView= (ListView) findViewById(R.id.apply_listview);
    }

    @Override
    public void onClick(View v) {
        // finish closes this screen and returns to whichever activity started it; any other id is
        // ignored.
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
        }}
}
