/*
 * QueryAdapter's rows under a separate name; the constructor only forwards its arguments.
 */
package com.example.baiyang.ztb.adapter.regulator;

import android.content.Context;

import com.example.baiyang.ztb.adapter.biddingagency.QueryAdapter;

import java.util.List;

public class NoticeAuditAdapter extends QueryAdapter {
    public NoticeAuditAdapter(Context context, List<String> data) {
        super(context, data);
    }
}
