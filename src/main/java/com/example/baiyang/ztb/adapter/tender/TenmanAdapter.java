/*
 * Lists XmglBean items for an AdapterView; each row shows a 1-based number, the project name, the
 * create time and a label derived from buy_flag. Rows are recycled: a new fromman_item view is
 * inflated only when convertView is null, and its ViewHolder rides in the view tag so later calls
 * skip the lookups. The adapter reads the caller's list directly, so changes to it show after
 * notifyDataSetChanged.
 */
package com.example.baiyang.ztb.adapter.tender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.XmglBean;

import java.util.List;

public class TenmanAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<XmglBean> mDatas;
    private Context mContext;//上下文

    public TenmanAdapter(Context context,
                         List<XmglBean> mDatas) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mDatas = mDatas;
    }


    @Override

    public long getItemId(int position) {

        return position;

    }


    @Override

    public Object getItem(int position) {

        return mDatas.get(position);

    }

    @Override

    public int getCount() {

        return mDatas.size();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.fromman_item, parent, false);
            holder = new ViewHolder();
            holder.nub=(TextView)view.findViewById(R.id.number);
            holder.onetext = (TextView) view.findViewById(R.id.one_name);
            // threetext is bound to R.id.two_name and fourtext to R.id.three_name, so the create
            // time appears in the second text column and the buy_flag label in the third.
            holder.threetext = (TextView) view.findViewById(R.id.two_name);
            holder.fourtext=(TextView)view.findViewById(R.id.three_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The text columns are overwritten on every call, so reused rows carry no stale text;
        // position 4 prints as 5.
        holder.nub.setText(String.valueOf(position+1));
        holder.onetext.setText(mDatas.get(position).getProject_name());
        holder.threetext.setText(mDatas.get(position).getCreate_time());
        // A null buy_flag throws NullPointerException. A value outside 1 to 4 clears the label, so a
        // recycled row keeps none from the row that used this view last.
        switch (mDatas.get(position).getBuy_flag()) {
            case "1":
                holder.fourtext.setText("报名");
                break;
            case "2":
                holder.fourtext.setText("购买");
                break;
            case "3":
                holder.fourtext.setText("投标");
                break;
            case "4":
                holder.fourtext.setText("中标");
                break;
            default:
                holder.fourtext.setText("");
                break;
        }



        return view;
    }


    private final class ViewHolder {
        TextView nub;
        TextView onetext;
        TextView threetext;
        TextView fourtext;
    }



}
