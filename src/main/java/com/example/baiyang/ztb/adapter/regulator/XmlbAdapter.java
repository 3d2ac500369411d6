/*
 * Renders one row per XmglBean for an AdapterView: a 1-based number, project name, create time and
 * observer, plus the mode and state codes turned into fixed Chinese labels. Each getView call
 * inflates jbrxmlb_item anew and does not read convertView, so every row starts from the layout's
 * own text. The data list is held by reference; callers change it and then call
 * notifyDataSetChanged.
 */
package com.example.baiyang.ztb.adapter.regulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.XmglBean;

import java.util.List;

public class XmlbAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<XmglBean> mDatas;
    private Context mContext;//上下文

    public XmlbAdapter(Context context,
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
        View view = mInflater.inflate(R.layout.jbrxmlb_item, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.nub=(TextView)view.findViewById(R.id.number);
        holder.onetext = (TextView) view.findViewById(R.id.one_name);
        holder.twotext = (TextView) view.findViewById(R.id.two_name);
        holder.threetext = (TextView) view.findViewById(R.id.three_name);
        holder.fourtext = (TextView) view.findViewById(R.id.four_name);
        holder.fivetext = (TextView) view.findViewById(R.id.five_name);
        view.setTag(holder);
        // The holder is read straight back from the tag of the view just built, so holderOne is
        // the same object as holder.
        ViewHolder holderOne = (ViewHolder) view.getTag();
        holderOne.nub.setText(String.valueOf(position+1));
        holderOne.onetext.setText(mDatas.get(position).getProject_name());
        holderOne.threetext.setText(mDatas.get(position).getCreate_time());
        holderOne.fivetext.setText(mDatas.get(position).getObserver());

        // Switching on a String throws NullPointerException when mode is null. A mode other than
        // "1" or "2" leaves twotext with whatever text the layout gives it, because there is no
        // default branch.
        switch (mDatas.get(position).getMode()) {
            case "1":
                holderOne.twotext.setText("自行招标");
                break;
            case "2":
                holderOne.twotext.setText("委托招标");
                break;
        }
        // The state code is matched by exact string, so "12" maps to its label but "012" or " 12"
        // falls through and leaves fourtext with the layout text. A null state throws
        // NullPointerException.
        switch (mDatas.get(position).getState()) {
            case "1":
                holderOne.fourtext.setText("立项");
                break;
            case "2":
                holderOne.fourtext.setText("公告");
                break;
            case "3":
                holderOne.fourtext.setText("开标");
                break;
            case "4":
                holderOne.fourtext.setText("定标 ");
                break;
            case "5":
                holderOne.fourtext.setText("公示");
                break;
            case "6":
                holderOne.fourtext.setText("结项");
                break;
            case "7":
                holderOne.fourtext.setText("终止");
                break;
            case "12":
                holderOne.fourtext.setText("资格预审");
                break;
            case "13":
                holderOne.fourtext.setText("预审公示");
                break;
        }


        return view;
    }


    private final class ViewHolder {
        TextView nub;
        TextView onetext;
        TextView twotext;
        TextView threetext;
        TextView fourtext;
        TextView fivetext;
    }


}
