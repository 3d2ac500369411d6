/*
 * Reuses SupervisionQuery's screen and replaces only the title text.
 */
package com.example.baiyang.ztb.activity.biddingagency;

import android.os.Bundle;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.supervisionunit.SupervisionQuery;

/**
 * 资质查询: SupervisionQuery's list under its own title.
 */
public class QualificationQuery extends SupervisionQuery {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout, so title_text exists only after this call.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("资质查询");
    }
}
