/*
 * Identical to QueryAdapter apart from the name; its constructor forwards both arguments.
 */
package com.example.baiyang.ztb.adapter.regulator;

import android.content.Context;

import com.example.baiyang.ztb.adapter.biddingagency.QueryAdapter;

import java.util.List;

public class PublicAuditAdapter extends QueryAdapter {
    public PublicAuditAdapter(Context context, List<String> data) {
        super(context, data);
    }
}
