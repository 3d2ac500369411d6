/*
 * Shows GsBean items as numbered rows with a title, an add time and a review-status label. getView
 * reuses a row the list passes in, taking its cached views from the tag. Otherwise it inflates
 * notice_item and attaches a new ViewHolder as the tag. In both cases the number, title and time
 * are rewritten for the current position, and so is the status when its code is known.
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

public class NoticeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<GsBean> mDatas;
    /**
     * Caches the row's four text views so that a reused row skips the findViewById lookups.
     */
    private final class ViewHolder {
        TextView nub;
        TextView onetext;
        TextView twotext;
        TextView threetext;

    }

    public NoticeAdapter(Context context, List<GsBean> data) {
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
        // A null convertView means there is no row to reuse. Only then are the views looked up and
        // the holder stored as the tag that the else branch reads back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.notice_item, parent, false);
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
        // The number is 1-based: position 2 shows "3".
        holder.nub.setText(String.valueOf((position+1)));
        holder.onetext.setText(mDatas.get(position).getTitle());
        holder.twotext.setText(mDatas.get(position).getAdd_time());
        // A switch on a String throws NullPointerException when the state is null. Codes "1" to
        // "5" map to the pending, first-review pass or fail, and final-review pass or fail labels.
        // Any other code sets no label.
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
