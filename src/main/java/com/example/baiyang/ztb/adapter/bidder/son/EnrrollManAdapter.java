/*
 * Fills a list with one row per BmglBean, showing a 1-based number, company, user name, mobile and
 * sign-up time, plus a check box for choosing the row. Selection is kept in a static map keyed by
 * row position. The constructor fills that map with false for every index, getView reads it to set
 * each box, and other classes reach it through the static getter and setter.
 */
package com.example.baiyang.ztb.adapter.bidder.son;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.BmglBean;

import java.util.HashMap;
import java.util.List;

public class EnrrollManAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<BmglBean> mDatas;
    public final class ViewHolder {
        public TextView nub;
        public TextView onetext;
        public TextView twotext;
        public TextView threetext;
        public TextView fourtext;
        public TextView fivetext;
        public TextView already;
        public CheckBox cbx;

    }

    /**
     * Every instance shares this map, and each constructor replaces it, so it holds only the
     * entries of the adapter built most recently.
     */
    private static HashMap<Integer, Boolean> isSelected;


    public EnrrollManAdapter(Context context, List<BmglBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mDatas = data;
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        initData();
    }

    /**
     * Puts false for keys 0 to size-1. getView unboxes the entry for its position, so a position
     * with no key throws a NullPointerException, as do items added to the list after construction.
     */
    private void initData() {
        for (int i = 0; i < mDatas.size(); i++) {
            getIsSelected().put(i, false);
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

        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // a new row view is inflated on every call
        convertView = mInflater.inflate(R.layout.enrman_item, parent, false);
        holder = new ViewHolder();

        holder.nub = (TextView) convertView.findViewById(R.id.number);
        holder.onetext = (TextView) convertView.findViewById(R.id.one_name);
        holder.twotext = (TextView) convertView.findViewById(R.id.two_name);
        holder.threetext = (TextView) convertView
                .findViewById(R.id.three_name);
        holder.fourtext = (TextView) convertView.findViewById(R.id.four_name);
        holder.already=(TextView)convertView.findViewById(R.id.already);
        convertView.setTag(holder);
        holder.cbx=(CheckBox)convertView.findViewById(R.id.cb);


        // The shown number is 1-based: position 0 shows "1" and position 4 shows "5".
        holder.nub.setText(String.valueOf((position+1)));
        holder.onetext.setText(mDatas.get(position).getCompany_name());
        holder.twotext.setText(mDatas.get(position).getUser_name());
        holder.threetext.setText(mDatas.get(position).getUser_mobile());
        holder.fourtext.setText(mDatas.get(position).getSign_up_time());
        // A buy flag equal to the purchase marker hides the check box and shows the already-bought
        // label instead. The flag must be non-null because equals is called on it.
        if(mDatas.get(position).getBuy_flag().equals("购买"))
        {
            holder.cbx.setVisibility(View.GONE);
            holder.already.setText("已购买");
        }
        else
        {
            // An unpurchased row shows its stored selection. Toggling the box does not write back
            // to the map here, so callers update the map themselves.
            holder.cbx.setChecked(getIsSelected().get(position));
        }

        return convertView;

    }
    /**
     * These are static, so other classes can read or swap the selection map without holding an
     * adapter reference.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        EnrrollManAdapter.isSelected = isSelected;
    }
}
