/*
 * Binds TbGgBean items to a three-text row: a running number, the title and the publish time. Rows
 * are recycled through a ViewHolder stored as the view's tag, so every bind sets all three texts.
 */
package com.example.baiyang.ztb.adapter.tender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.TbGgBean;

import java.util.List;

/**
 * Lists TbGgBean notices with a one-based number, title and publish time.
 */
public class TenpubAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<TbGgBean> mDatas;

    /**
     * Caches the three text views of one inflated row so recycling skips the lookups.
     */
    private final class ViewHolder {
        TextView nub;
        TextView onetext;
        TextView twotext;
    }

    public TenpubAdapter(Context context, List<TbGgBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = data;
    }

    @Override
    public int getCount() {
        // The list must not be null; the count comes straight from it.
        return mDatas.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tenpub_item, parent, false);
            holder = new ViewHolder();
            holder.nub = (TextView) convertView.findViewById(R.id.number);
            holder.onetext = (TextView) convertView.findViewById(R.id.one_name);
            holder.twotext = (TextView) convertView.findViewById(R.id.two_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The number is the position plus one, so the first item shows 1 and the tenth shows 10;
        // it follows list order, not any field of the bean.
        holder.nub.setText(String.valueOf(position + 1));
        holder.onetext.setText(mDatas.get(position).getTitle());
        holder.twotext.setText(mDatas.get(position).getPublish_time());
        return convertView;
    }
}
