/*
 * Shows a circular menu of six services and opens the screen for the tapped item. The label array
 * and icon array are paired by index and passed to CircleMenuLayout together. onResume writes this
 * tab's tag string into a static field of MainActivity.
 */
package com.example.baiyang.ztb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.MainActivity;
import com.example.baiyang.ztb.activity.serverinfo.ZhaoTouDaiActivity;
import com.example.baiyang.ztb.activity.serverinfo.ZhengCeActivity;
import com.example.baiyang.ztb.activity.serverinfo.ZhuanJiaKuActivity;
import com.example.baiyang.ztb.view.CircleMenuLayout;

public class ServerFragment extends BaseFragment{

    private CircleMenuLayout mCircleMenuLayout;
    /**
     * Must stay the same length as mItemImgs: text i and icon i together form menu item i, so
     * position 0 is the first label here.
     */
    private String[] mItemTexts = new String[]{"招标人/招标代理机构 ", "监理机构",
            "政策法规", "专家库","诚信平台","大数据平台" };
    private int[] mItemImgs = new int[]{ R.drawable.ztd, R.drawable.jljg,
            R.drawable.zcfg, R.drawable.zjk,R.drawable.cxpt,R.drawable.dsj};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View serverLayout = inflater.inflate(R.layout.server_layout, container, false);
        mCircleMenuLayout = (CircleMenuLayout)serverLayout.findViewById(R.id.id_menulayout);
        mCircleMenuLayout.setMenuItemIconsAndTexts(mItemImgs, mItemTexts);

        mCircleMenuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener()
        {

            @Override
            public void itemClick(View view, int pos)
            {
                // Only positions 0, 2 and 3 start an activity; taps on positions 1, 4 or 5 fall
                // through the switch and do nothing.
                switch (pos){
                    case 0:
                        startActivity(new Intent(getActivity(), ZhaoTouDaiActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), ZhengCeActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), ZhuanJiaKuActivity.class));
                        break;
                }
            }

            @Override
            public void itemCenterClick(View view)
            {

            }
        });
        return serverLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is set on every resume, so the static tag names the most recently resumed tab.
        MainActivity.curFragmentTag = getString(R.string.server_st);;
    }

}
