/*
 * Hosts three tab labels and swaps one fragment into the content container per selected tab. Each
 * tab click marks only that label selected, builds a fresh fragment for it and replaces whatever
 * the container held, tagging the fragment with the tab's string resource text.
 */
package com.example.baiyang.ztb.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.fragment.CenterFragment;
import com.example.baiyang.ztb.fragment.HomeFragment;
import com.example.baiyang.ztb.fragment.ServerFragment;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 主界面: a bottom bar of three tabs showing the home, server and center fragments.
 */
public class MainActivity extends AutoLayoutActivity implements View.OnClickListener {
    public static String curFragmentTag;//当前显示的fragment,由fragment在onResume中设置

    private TextView home, server, center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        home = (TextView) findViewById(R.id.home);
        server = (TextView) findViewById(R.id.server);
        center = (TextView) findViewById(R.id.center);
        home.setOnClickListener(this);
        server.setOnClickListener(this);
        center.setOnClickListener(this);
        // A simulated home tap at start selects the home label and loads HomeFragment, so the
        // screen never opens with an empty container.
        onClick(home);
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab already shown does nothing, so its fragment is not rebuilt and keeps
        // its state.
        if (v.isSelected()) {
            return;
        }
        home.setSelected(v == home);
        server.setSelected(v == server);
        center.setSelected(v == center);
        Fragment fragment;
        int tag;
        switch (v.getId()) {
            case R.id.server:
                fragment = new ServerFragment();
                tag = R.string.server_st;
                break;
            case R.id.center:
                fragment = new CenterFragment();
                tag = R.string.center_st;
                break;
            default:
                fragment = new HomeFragment();
                tag = R.string.home_st;
                break;
        }
        // The tag is the resolved string text, not the resource id, which makes the fragment
        // findable by that text through the fragment manager.
        getFragmentManager().beginTransaction().replace(R.id.content, fragment, getString(tag)).commit();
    }
}
