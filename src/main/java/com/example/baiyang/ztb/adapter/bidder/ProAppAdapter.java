/*
 * Supplies rows for an Android list of PfBean records. Each row shows a 1-based number, the
 * project plan code, the title and the publish time. The first getView for a view inflates
 * proapp_item and caches its four TextViews in a ViewHolder tag; later calls reuse that holder and
 * only rebind the text.
 */
package com.example.baiyang.ztb.adapter.bidder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.PfBean;

import java.util.List;

public class ProAppAdapter extends BaseAdapter {
    /**
     * Held by reference and read directly by getCount, getItem and getView, so it must not be
     * null.
     */
    private List<PfBean> pfs;
    private LayoutInflater mInflater;
    private Context mContext;

    public ProAppAdapter(Context mContext, List<PfBean> pfs) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext=mContext;
        this.pfs = pfs;
    }
    @Override
    public int getCount() {
        return pfs.size();
    }

    @Override
    public Object getItem(int position) {
        return pfs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.proapp_item, viewGroup, false);
            holder = new ViewHolder();
            holder.nub = (TextView) convertView.findViewById(R.id.number);
            holder.onetext = (TextView) convertView.findViewById(R.id.one_name);
            holder.twotext = (TextView) convertView.findViewById(R.id.two_name);
            holder.threetext = (TextView) convertView.findViewById(R.id.three_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All four fields are rewritten on each call, so a recycled row never shows another
        // position's text.
        holder.nub.setText(String.valueOf(position + 1));
        holder.onetext.setText(pfs.get(position).getProject_plan_code());
        holder.twotext.setText(pfs.get(position).getTitle());
        holder.threetext.setText(pfs.get(position).getPublish_time());


        return convertView;
    }
    private final class ViewHolder {

        TextView nub, onetext, twotext, threetext;
    }

}
