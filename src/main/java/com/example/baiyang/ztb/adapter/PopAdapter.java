/*
 * Binds each ZnameBean's text to a row whose checkbox tick is read from a static
 * position-to-boolean map. The constructor seeds that map with false for every item, and getView
 * only reads it, so code that changes ticks must write the map and then have the list redraw.
 */
package com.example.baiyang.ztb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.ZnameBean;

import java.util.HashMap;
import java.util.List;

/**
 * Lists ZnameBean texts with a checkbox; the ticks are kept per position in the shared isSelected
 * map, which the row click toggles.
 */
public class PopAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ZnameBean> mDatas;
    /**
     * Static, so it is shared by all instances and readable without an adapter reference; keys are
     * row positions, not item ids.
     */
    public static HashMap<Integer, Boolean> isSelected;

    public final class ViewHolder {
        public TextView text;
        public CheckBox cBox;
    }

    public PopAdapter(Context context, List<ZnameBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = data;
        // Each new adapter replaces the map, dropping ticks held for any earlier adapter.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < mDatas.size(); i++) {
            isSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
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
            convertView = mInflater.inflate(R.layout.popadapter_item, parent, false);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.cBox = (CheckBox) convertView.findViewById(R.id.cb);
            // The holder rides on the view so a recycled row skips the child lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(mDatas.get(position).getText());
        // Items added after the adapter was made have no entry yet: unticked.
        holder.cBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }
}
