/*
 * Inflates the test layout into an AutoLayoutActivity and does nothing else; it keeps no state and
 * handles no input.
 */
package com.example.baiyang.ztb.activity.serverinfo;

import android.os.Bundle;

import com.example.baiyang.ztb.R;
import com.zhy.autolayout.AutoLayoutActivity;

public class TestActivity extends AutoLayoutActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test);
    }
}
