/*
 * Adapts a list of ZhaobdlBean company records for a ListView. Each row shows a 1-based number,
 * the company name, the legal person, the contact phone, the address and the update time. When the
 * adapter's tag is "2", it also reveals the specialty and level fields with their captions and
 * shows the creation time instead of the update time. Rows are inflated once and reused through a
 * ViewHolder kept in the view's tag.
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

public class ZhaoTouAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<ZhaobdlBean> companies;
    /**
     * This is set once in the constructor, so every row of one adapter takes the same branch in
     * getView.
     */
    private String tag;
    public ZhaoTouAdapter(Context context, List<ZhaobdlBean> companies,String tag){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.companies = companies;
        this.tag = tag;
    }
    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is none to recycle. Its views are looked up once
        // and cached in the holder.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.ztd_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nub = convertView.findViewById(R.id.number);
            viewHolder.onetext = convertView.findViewById(R.id.one_name);
            viewHolder.twotext = convertView.findViewById(R.id.two_name);
            viewHolder.threetext = convertView.findViewById(R.id.three_name);
            viewHolder.fourtext = convertView.findViewById(R.id.four_name);
            viewHolder.fivetext = convertView.findViewById(R.id.five_name);
            viewHolder.fourtextname = convertView.findViewById(R.id.four_name_text);
            viewHolder.fivetextname = convertView.findViewById(R.id.five_name_text);
            viewHolder.sixtext = convertView.findViewById(R.id.six_name);
            viewHolder.sixtextname = convertView.findViewById(R.id.six_name_text);
            viewHolder.seventext = convertView.findViewById(R.id.seven_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This shows position + 1, so index 0 is labelled "1".
        viewHolder.nub.setText(String.valueOf(position+1));
        viewHolder.onetext.setText(companies.get(position).getCompany_name());
        viewHolder.twotext.setText(companies.get(position).getLegal_person());
        viewHolder.threetext.setText(companies.get(position).getContact_phone());
        viewHolder.sixtext.setText(companies.get(position).getCompany_address());
        viewHolder.seventext.setText(companies.get(position).getUpdate_time());
        // Visibility is changed only in this branch, which makes the four fields visible. With any
        // other tag they keep the visibility they already have. Because the tag is the same for
        // every row, recycled rows stay consistent within one list.
        if (tag.equals("2")){
            viewHolder.fivetextname.setVisibility(View.VISIBLE);
            viewHolder.fourtext.setVisibility(View.VISIBLE);
            viewHolder.fivetext.setVisibility(View.VISIBLE);
            viewHolder.fourtextname.setVisibility(View.VISIBLE);
            viewHolder.fourtext.setText(companies.get(position).getSpecialty());
            viewHolder.fivetext.setText(companies.get(position).getLevel());
            // This replaces the update time written a few lines above, so with tag "2" the last
            // field shows the creation time.
            viewHolder.seventext.setText(companies.get(position).getCreate_time());
        }
        return convertView;
    }
    private final class ViewHolder {
        TextView nub;
        TextView onetext;
        TextView twotext;
        TextView threetext;
        TextView fourtext;
        TextView fivetext;
        TextView fourtextname;
        TextView fivetextname;
        TextView sixtext;
        TextView sixtextname;
        TextView seventext;
    }
}
