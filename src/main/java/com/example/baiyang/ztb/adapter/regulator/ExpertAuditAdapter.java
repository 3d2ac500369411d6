/*
 * Feeds an AdapterView such as ListView with one row per ZjiaBean. Each row shows a 1-based
 * sequence number, the expert's name, the major name and the state text. The list passed in is
 * kept by reference, so getCount and getView read it live, and the caller calls
 * notifyDataSetChanged after changing it. Rows are recycled through a ViewHolder stored in each
 * view's tag.
 */
package com.example.baiyang.ztb.adapter.regulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.ZjiaBean;

import java.util.List;

public class ExpertAuditAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ZjiaBean> mDatas;
    private Context mContext;//上下文

    public ExpertAuditAdapter(Context context,
                              List<ZjiaBean> mDatas) {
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
        // A row is inflated and looked up only when there is no convertView to reuse. A recycled
        // view already carries its holder in the tag set below, which skips the four findViewById
        // calls.
        if (view == null) {
            view = mInflater.inflate(R.layout.expertaudit_item, parent, false);
            holder = new ViewHolder();
            holder.nub = (TextView) view.findViewById(R.id.number);
            holder.onetext = (TextView) view.findViewById(R.id.one_name);
            holder.twotext = (TextView) view.findViewById(R.id.two_name);
            holder.threetext=(TextView)view.findViewById(R.id.three_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // All four fields are set on every call, so a recycled row never shows text from another
        // position; position 0 prints as 1.
        holder.nub.setText(String.valueOf(position+1));
        holder.onetext.setText(mDatas.get(position).getExperts_name());
        holder.twotext.setText(mDatas.get(position).getMajor_name());
        holder.threetext.setText(mDatas.get(position).getStatezh());

        return view;
    }


    private final class ViewHolder {
        TextView nub;
        TextView onetext;
        TextView twotext;
        TextView threetext;
    }



}
