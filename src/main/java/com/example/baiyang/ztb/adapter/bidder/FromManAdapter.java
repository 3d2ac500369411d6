/*
 * Supplies rows for an Android list of BabBean application records. Each row shows a 1-based
 * number, the project name, the apply time and a review-result label derived from the examine
 * state. Rows are reused through a ViewHolder kept in the view tag. The nine known state codes
 * collapse to three labels.
 */
package com.example.baiyang.ztb.adapter.bidder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.BabBean;

import java.util.List;

public class FromManAdapter extends BaseAdapter {
    private List<BabBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public FromManAdapter(Context mContext, List<BabBean> mDatas) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext=mContext;
        this.mDatas = mDatas;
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
        // A new row is inflated only when no convertView is offered; its views are looked up once
        // and cached in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fromman_item, parent, false);
            holder = new ViewHolder();
            holder.nub = (TextView) convertView.findViewById(R.id.number);
            holder.onetext = (TextView) convertView.findViewById(R.id.one_name);
            // The holder names are offset from the layout ids: threetext holds two_name and
            // fourtext holds three_name.
            holder.threetext = (TextView) convertView.findViewById(R.id.two_name);
            holder.fourtext = (TextView) convertView.findViewById(R.id.three_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 0 displays as "1", and every text set here is rewritten on each call.
        holder.nub.setText(String.valueOf(position + 1));
        holder.onetext.setText(mDatas.get(position).getZ_project_name());
        holder.threetext.setText(mDatas.get(position).getApply_time());
        // Codes 1, 2, 4 and 6 give 待审核, codes 3, 5, 7 and 9 give 不通过, and only code 8 gives 通过.
        // For example, state "5" shows 不通过. A null state throws NullPointerException, and any
        // other code writes nothing, which leaves a reused row's old label in place.
        switch (mDatas.get(position).getExamine_state()) {
            case "1":
                holder.fourtext.setText("待审核");
                break;
            case "2":
                holder.fourtext.setText("待审核");
                break;
            case "3":
                holder.fourtext.setText("不通过");
                break;
            case "4":
                holder.fourtext.setText("待审核");
                break;
            case "5":
                holder.fourtext.setText("不通过");
                break;
            case "6":
                holder.fourtext.setText("待审核");
                break;
            case "7":
                holder.fourtext.setText("不通过");
                break;
            case "8":
                holder.fourtext.setText("通过");
                break;
            case "9":
                holder.fourtext.setText("不通过");
                break;
        }
        return convertView;
    }

    private final class ViewHolder {

        TextView nub, onetext, twotext, threetext, fourtext;
    }

}
