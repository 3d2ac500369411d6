/*
 * Lists review records, one row per ShyjBean, showing the reviewer name, review time, result and
 * opinion. Each value is copied straight from a bean getter into its TextView. Rows are recycled
 * by keeping a ViewHolder in each inflated view's tag.
 */
package com.example.baiyang.ztb.adapter.bidder.son;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.ShyjBean;

import java.util.List;

public class ShenheAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<ShyjBean> mDatas;
    /**
     * Holds the four text views of a shyjlist_item row, so that a reused row does not search its
     * layout again.
     */
    private final class ViewHolder {
        TextView shrtext;
        TextView shsjtext;
        TextView shjgtext;
        TextView shyjtext;

    }
    public ShenheAdapter(Context context, List<ShyjBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mDatas = data;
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

        // The position serves as the id, so ids shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The layout is inflated and the holder is created only when the list supplies no reusable
        // row. Otherwise the holder is read from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shyjlist_item,parent, false);
            holder = new ViewHolder();

            holder.shrtext = (TextView) convertView.findViewById(R.id.shrtext);
            holder.shsjtext = (TextView) convertView.findViewById(R.id.shsjtext);
            holder.shjgtext = (TextView) convertView.findViewById(R.id.shjgtext);
            holder.shyjtext = (TextView) convertView.findViewById(R.id.shyjtext);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
            // All four fields are overwritten on every call, so a recycled row never shows values
            // from its previous record.
            holder.shrtext.setText(mDatas.get(position).getSTAFF_NAME());
            holder.shsjtext.setText(mDatas.get(position).getCheck_time());
            holder.shjgtext.setText(mDatas.get(position).getCheck_result());
            holder.shyjtext.setText(mDatas.get(position).getCheck_idea());
        return convertView;
    }
}
