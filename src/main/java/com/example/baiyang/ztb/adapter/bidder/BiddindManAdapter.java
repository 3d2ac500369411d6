/*
 * Supplies rows for an Android list of ZbglBean bidding items. Each row shows a 1-based sequence
 * number, the project name, the company name, the creation time, and a Chinese stage label chosen
 * from the item's state code. getView reuses row views through a ViewHolder kept in the view's
 * tag, so the five findViewById lookups run only when a row is first inflated.
 */
package com.example.baiyang.ztb.adapter.bidder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.ZbglBean;

import java.util.List;

public class BiddindManAdapter extends BaseAdapter {
    /**
     * Stored as given, not copied, so the caller's later changes show up on the next getCount or
     * getView; a null list makes getCount throw.
     */
    private List<ZbglBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public BiddindManAdapter(Context mContext, List<ZbglBean> mDatas) {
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
        // The id is simply the row position, so it shifts whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to reuse, so one is inflated (not attached to
        // parent) and its TextViews are cached in the tag; otherwise the holder cached by an
        // earlier call is taken back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.biuman_item, parent, false);
            holder = new ViewHolder();
            holder.nub = (TextView) convertView.findViewById(R.id.number);
            holder.onetext = (TextView) convertView.findViewById(R.id.one_name);
            holder.twotext = (TextView) convertView.findViewById(R.id.two_name);
            holder.threetext = (TextView) convertView.findViewById(R.id.three_name);
            holder.fourtext = (TextView) convertView.findViewById(R.id.four_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 0 displays as "1".
        holder.nub.setText(String.valueOf(position + 1));
        holder.onetext.setText(mDatas.get(position).getProject_name());
        holder.twotext.setText(mDatas.get(position).getCompany_name());
        holder.threetext.setText(mDatas.get(position).getCreate_time());

        // Switching on a null state throws NullPointerException. A code outside these nine cases
        // sets no text, so a reused row keeps the label it showed before.
        switch (mDatas.get(position).getState()) {
            case "1":
                holder.fourtext.setText("立项");
                break;
            case "2":
                holder.fourtext.setText("公告");
                break;
            case "3":
                holder.fourtext.setText("开标");
                break;
            case "4":
                holder.fourtext.setText("定标 ");
                break;
            case "5":
                holder.fourtext.setText("公示");
                break;
            case "6":
                holder.fourtext.setText("结项");
                break;
            case "7":
                holder.fourtext.setText("终止");
                break;
            case "12":
                holder.fourtext.setText("资格预审");
                break;
            case "13":
                holder.fourtext.setText("预审公示");
                break;
        }

        return convertView;
    }

    private final class ViewHolder {

        TextView nub, onetext, twotext, threetext, fourtext;
    }

}
