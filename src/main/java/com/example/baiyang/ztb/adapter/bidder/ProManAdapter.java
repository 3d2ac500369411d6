/*
 * Supplies rows for the project management list of XmglBean items. Each row shows a 1-based
 * number, the project name, a tendering-mode label, the creation time and a stage label. For mode
 * "2" a row may also show one of two action buttons. While state is "1", a yellow button opens
 * ProjectManagementChooseAcitivity for a result. Otherwise, once a proxy company id is set, a blue
 * button opens ProjectManagementInfoAcitivity with the proxy names. The two conditions differ on
 * state "1", so a row shows at most one button.
 */
package com.example.baiyang.ztb.adapter.bidder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.bidder.ProjectManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.ProjectManagementChooseAcitivity;
import com.example.baiyang.ztb.activity.bidder.ProjectManagementInfoAcitivity;
import com.example.baiyang.ztb.bean.XmglBean;

import java.util.List;

public class ProManAdapter extends BaseAdapter {
    private List<XmglBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Must be a ProjectManagementAcitivity by the time the yellow button is clicked, because its
     * handler casts it in order to start the choose screen for a result.
     */
    private Context mContext;


    public ProManAdapter(Context mContext, List<XmglBean> mDatas) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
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


        // convertView is ignored and a fresh row is inflated on every call, so the visibility and
        // listeners set below never carry over to another position.
        ViewHolder holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.proman_item, parent, false);

        holder.nub = (TextView) convertView.findViewById(R.id.number);
        holder.onetext = (TextView) convertView.findViewById(R.id.one_name);
        holder.twotext = (TextView) convertView.findViewById(R.id.two_name);
        holder.threetext = (TextView) convertView.findViewById(R.id.three_name);
        holder.fourtext = (TextView) convertView.findViewById(R.id.four_name);
        holder.fivetext_blue = (TextView) convertView.findViewById(R.id.five_name_blue);
        holder.fivetext_yellow = (TextView) convertView.findViewById(R.id.five_name_yellow);

        convertView.setTag(holder);


        // getTag returns the holder stored just above, so holder1 is the same object as holder.
        ViewHolder holder1 = (ViewHolder) convertView.getTag();

        holder1.nub.setText(String.valueOf(position + 1));
        holder1.onetext.setText(mDatas.get(position).getProject_name());
        holder1.threetext.setText(mDatas.get(position).getCreate_time());

        // equals is called on getMode and getState, so a null mode or state throws
        // NullPointerException. Example: mode "2" with state "1" shows the yellow button.
        if (mDatas.get(position).getMode().equals("2") && mDatas.get(position).getState().equals("1"))
        {
            holder1.fivetext_yellow.setVisibility(View.VISIBLE);
            // The result returns to ProjectManagementAcitivity with request code 1. The extras id,
            // comname and manname carry the project number and the current proxy company and
            // manager names.
            holder1.fivetext_yellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ProjectManagementAcitivity) mContext).startActivityForResult(new Intent(mContext, ProjectManagementChooseAcitivity.class).putExtra("id",mDatas.get(position).getProject_no()).putExtra("comname",mDatas.get(position).getProxy_company_name()).putExtra("manname",mDatas.get(position).getProxy_manager_name()),1);
                }
            });

        }

        // The && order means the proxy company id is read only when mode is "2", and a null id
        // throws at that point. Example: mode "2", id "17" and state "3" show the blue button,
        // while an empty id shows neither button.
        if (mDatas.get(position).getMode().equals("2")&&!mDatas.get(position).getProxy_company_id().equals("")&&!mDatas.get(position).getState().equals("1"))
        {
            holder1.fivetext_blue.setVisibility(View.VISIBLE);
            holder1.fivetext_blue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, ProjectManagementInfoAcitivity.class).putExtra("comname",mDatas.get(position).getProxy_company_name()).putExtra("manname",mDatas.get(position).getProxy_manager_name()));
                }
            });

        }




        // Any mode other than "1" or "2" leaves twotext as inflated.
        switch (mDatas.get(position).getMode()) {
            case "1":
                holder1.twotext.setText("自行招标");
                break;
            case "2":
                holder1.twotext.setText("委托招标");
                break;
        }
        // These are the same nine stage codes as in BiddindManAdapter; any other code leaves
        // fourtext as inflated.
        switch (mDatas.get(position).getState()) {
            case "1":
                holder1.fourtext.setText("立项");
                break;
            case "2":
                holder1.fourtext.setText("公告");
                break;
            case "3":
                holder1.fourtext.setText("开标");
                break;
            case "4":
                holder1.fourtext.setText("定标 ");
                break;
            case "5":
                holder1.fourtext.setText("公示");
                break;
            case "6":
                holder1.fourtext.setText("结项");
                break;
            case "7":
                holder1.fourtext.setText("终止");
                break;
            case "12":
                holder1.fourtext.setText("资格预审");
                break;
            case "13":
                holder1.fourtext.setText("预审公示");
                break;
        }

        return convertView;

    }

    private final class ViewHolder {

        TextView nub, onetext, twotext, threetext,fourtext,fivetext_blue,fivetext_yellow;
    }

}
