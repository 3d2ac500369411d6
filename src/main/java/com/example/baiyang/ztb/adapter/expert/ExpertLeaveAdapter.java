/*
 * Shows a list of LeaveBean records as numbered rows with the leave day, end day and reason for
 * each. getView inflates leave_item only when no reusable row is given, caching its views in a
 * ViewHolder stored as the view's tag. Each call then fills all four fields from the item at that
 * position.
 */
package com.example.baiyang.ztb.adapter.expert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.LeaveBean;

import java.util.List;

public class ExpertLeaveAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<LeaveBean> mDatas;


    /**
     * Keeps the row's text views so that reused rows skip the findViewById lookups.
     */
    private final class ViewHolder {
        TextView nub;//编号
        TextView onetext;
        TextView twotext;
        TextView threetext;

    }
    public ExpertLeaveAdapter(Context context, List<LeaveBean> data) {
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
        // A null convertView signals a fresh row. Only in that case are views looked up and the
        // holder tagged, and the else branch retrieves that same holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.leave_item, parent, false);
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
        // The number counts from 1: position 3 shows "4".
        holder.nub.setText(String.valueOf((position+1)));
        // Leave day, end day and reason are each passed to setText as they are, with no
        // formatting.
        holder.onetext.setText(mDatas.get(position).getLeave_day());
        holder.twotext.setText(mDatas.get(position).getEnd_day());
        holder.threetext.setText(mDatas.get(position).getLeave_reason());
        return convertView;
    }
}
