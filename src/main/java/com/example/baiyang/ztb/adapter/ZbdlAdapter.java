/*
 * Adapts a list of ZhaobdlBean records for a ListView. Each row shows a 1-based number, the
 * company name, the specialty and a state. Depending on the type given to the constructor, the
 * state is either shown as raw text or turned from a numeric code into a stage label. Rows are
 * inflated once and reused through a ViewHolder kept in the view's tag.
 */
package com.example.baiyang.ztb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.ZhaobdlBean;

import java.util.List;

public class ZbdlAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<ZhaobdlBean> mDatas;
    /**
     * It is fixed for the adapter's life. A value of 1 shows getState() as is, and any other value
     * maps codes through the switch in getView.
     */
    private int type;
    public ZbdlAdapter(Context context,List<ZhaobdlBean> data,int type){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = data;
        this.type = type;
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
        // A fresh row is inflated only when the list view has none to recycle. Its four TextViews
        // are cached in the holder so later binds skip findViewById.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.zhaobiaodali_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nub = (TextView) convertView.findViewById(R.id.number);
            viewHolder.onetext = (TextView) convertView.findViewById(R.id.one_name);
            viewHolder.twotext = (TextView) convertView.findViewById(R.id.two_name);
            viewHolder.threetext = (TextView) convertView.findViewById(R.id.three_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This shows position + 1, so the item at index 4 is labelled "5".
        viewHolder.nub.setText(String.valueOf(position+1));
        viewHolder.onetext.setText(mDatas.get(position).getCompany_name());
        viewHolder.twotext.setText(mDatas.get(position).getSpecialty());
        // With type 1, state text goes straight into the row. For example, a state of "4" would
        // display "4" rather than a label.
        if (type==1){
            viewHolder.threetext.setText(mDatas.get(position).getState());
        }else {
            // Codes "1" to "13" each map to one stage label; for example, "4" gives the
            // final-review-passed text. A code outside this set sets nothing, so a reused row
            // keeps the label of the item it showed before.
            switch (mDatas.get(position).getState()){
                case "1":
                    viewHolder.threetext.setText("待审核");
                    break;
                case "2":
                    viewHolder.threetext.setText("初审通过");
                    break;
                case "3":
                    viewHolder.threetext.setText("初审不通过");
                    break;
                case "4":
                    viewHolder.threetext.setText("终审通过");
                    break;
                case "5":
                    viewHolder.threetext.setText("终审不通过");
                    break;
                case "6":
                    viewHolder.threetext.setText("审批通过");
                    break;
                case "7":
                    viewHolder.threetext.setText("审批不通过");
                    break;
                case "8":
                    viewHolder.threetext.setText("公示");
                    break;
                case "9":
                    viewHolder.threetext.setText("资质入库");
                    break;
                case "10":
                    viewHolder.threetext.setText("颁发证书");
                    break;
                case "11":
                    viewHolder.threetext.setText("资质过期");
                    break;
                case "12":
                    viewHolder.threetext.setText("资质不通过");
                    break;
                case "13":
                    viewHolder.threetext.setText("出库");
                    break;
            }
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
