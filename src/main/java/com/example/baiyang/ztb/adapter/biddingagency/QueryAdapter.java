/*
 * Shows a list of strings, one per row, in the platform's single-line list item layout.
 */
package com.example.baiyang.ztb.adapter.biddingagency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One text per row; a null list shows no rows.
 */
public class QueryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> mDatas;

    public QueryAdapter(Context context, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = data;
    }

    @Override
    public int getCount() {
        // Null counts as zero rows, so the list asks getView for no position.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform layout's root is itself a TextView, which is why the whole row view is
            // cast and given the text.
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mDatas.get(position));
        return convertView;
    }
}
