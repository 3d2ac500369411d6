/*
 * Lists GsBean items as numbered rows showing a title, a publish time and a review-status label,
 * using the public_item layout. A row handed back by the list is reused through the ViewHolder in
 * its tag, and a new row is inflated and tagged only when none is given. Each call then rewrites
 * the row's fields from the item at that position.
 */
package com.example.baiyang.ztb.adapter.bidder.son;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.GsBean;

import java.util.List;

public class PublicAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<GsBean> mDatas;
    /**
     * Holds the row's text views so that recycled rows avoid repeating the findViewById calls.
     */
    private final class ViewHolder {
        TextView nub;
        TextView onetext;
        TextView twotext;
        TextView threetext;

    }
    public PublicAdapter(Context context, List<GsBean> data) {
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

        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up only for a freshly inflated row. The holder is stored with setTag so
        // the else branch can fetch it with getTag later.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.public_item, parent, false);
            holder = new ViewHolder();
            holder.nub = (TextView) convertView.findViewById(R.id.number);
            holder.onetext = (TextView) convertView.findViewById(R.id.one_name);
            holder.twotext = (TextView) convertView.findViewById(R.id.two_name);
            holder.threetext = (TextView) convertView
                    .findViewById(R.id.three_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are numbered from 1, so position 0 shows "1".
        holder.nub.setText(String.valueOf((position+1)));
        holder.onetext.setText(mDatas.get(position).getTitle());
        // This shows the publish time, where NoticeAdapter shows the add time of the same bean
        // type.
        holder.twotext.setText(mDatas.get(position).getPublish_time());
        // A null state throws NullPointerException in this String switch. Codes "1" through "5"
        // select the pending, first-review and final-review result labels, and any other code sets
        // no label.
        switch (mDatas.get(position).getState())
        {
            case "1":
                holder.threetext.setText("待审核");
                break;
            case "2":
                holder.threetext.setText("初审通过");
                break;
            case "3":
                holder.threetext.setText("初审不通过");
                break;
            case "4":
                holder.threetext.setText("审核通过");
                break;
            case "5":
                holder.threetext.setText("审核不通过");
                break;
        }
        return convertView;
    }
}
