/*
 * Same rows as QueryAdapter under its own name; arguments go straight to the parent.
 */
package com.example.baiyang.ztb.adapter.regulator;

import android.content.Context;

import com.example.baiyang.ztb.adapter.biddingagency.QueryAdapter;

import java.util.List;

public class FromAuditAdapter extends QueryAdapter {
    public FromAuditAdapter(Context context, List<String> data) {
        super(context, data);
    }
}
