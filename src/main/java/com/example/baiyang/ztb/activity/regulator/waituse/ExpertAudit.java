/*
 * Shows a titled screen built from the shared list layout, with a back button in its title bar.
 * onCreate sets the layout first and then initView finds the views and registers the listener. No
 * adapter is attached to the ListView here, so it stays empty.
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

public class ExpertAudit extends AutoLayoutActivity implements View.OnClickListener {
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
     * Runs after setContentView, so each findViewById resolves against the inflated list layout;
     * both title buttons report to onClick.
     */
    private void initView() {
        title= (TextView) findViewById(R.id.title_text);
        title.setText("专家审核");
        leftButton= (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton= (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        listView= (ListView) findViewById(R.id.apply_listview);
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled, by finishing the activity; the right button's id
        // matches no case.
        switch (v.getId()){
            case R.id.title_leftButton:
                finish();
                break;
        }
    }
}
