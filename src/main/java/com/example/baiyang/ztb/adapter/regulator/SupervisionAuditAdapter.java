/*
 * Same rows as QueryAdapter under a separate name; the constructor passes its arguments straight
 * through.
 */
package com.example.baiyang.ztb.adapter.regulator;

import android.content.Context;

import com.example.baiyang.ztb.adapter.biddingagency.QueryAdapter;

import java.util.List;

public class SupervisionAuditAdapter extends QueryAdapter {
    public SupervisionAuditAdapter(Context context, List<String> data) {
        super(context, data);
    }
}
