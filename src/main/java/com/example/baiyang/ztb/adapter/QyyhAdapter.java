/*
 * Adapts a list of ZbglBean records for a ListView. Each row shows a 1-based number, the company
 * name, the creation time and a review-state label. Rows are inflated once and reused through a
 * ViewHolder stored in the view's tag.
 */
package com.example.baiyang.ztb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.ZbglBean;

import java.util.List;

public class QyyhAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The list is held by reference, so getCount and getView read its current contents each time
     * the list view asks.
     */
    private List<ZbglBean> mDatas;

    public QyyhAdapter(Context context,List<ZbglBean> data){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = data;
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
        ViewHolder viewHolder;
        // A view is inflated only when there is none to recycle. Its four TextViews are looked up
        // once and cached in the tag for reuse.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.qyyh_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nub = (TextView) convertView.findViewById(R.id.number);
            viewHolder.onetext = (TextView) convertView.findViewById(R.id.one_name);
            viewHolder.twotext = (TextView) convertView.findViewById(R.id.two_name);
            viewHolder.threetext = (TextView) convertView.findViewById(R.id.three_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The row number is position + 1, so the first item shows "1".
        viewHolder.nub.setText(String.valueOf(position+1));
        viewHolder.onetext.setText(mDatas.get(position).getCompany_name());
        viewHolder.twotext.setText(mDatas.get(position).getCreate_time());
        // Only the state codes "0", "1" and "9" set a label. Any other code leaves threetext
        // unchanged, so a recycled row would keep the label of the item it showed before.
        switch (mDatas.get(position).getState()){
            case "0":
                viewHolder.threetext.setText("待审核");
                break;
            case "1":
                viewHolder.threetext.setText("审核通过");
                break;
            case "9":
                viewHolder.threetext.setText("审核不通过");
                break;
        }

        return convertView;
    }
    private final class ViewHolder {
        TextView nub;
        TextView onetext;
        TextView twotext;
        TextView threetext;
    }
}
