/*
 * Shows a styled pie chart of four fixed slices, and offers a button that empties three stored
 * preference files and closes the host activity. onCreateView inflates the layout and wires the
 * button. It then passes the result of getPieData to showChart, which styles the chart and
 * attaches the data. onResume writes this tab's tag string into a static field of MainActivity
 * each time the fragment comes back.
 */
package com.example.baiyang.ztb.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.activity.MainActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

public class CenterFragment extends BaseFragment{
    private static final String TAG = "MessageFragment";
    private MainActivity mMainActivity;
    private PieChart mChart;
    private Button out;
    private Button btn2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View centerLayout = inflater.inflate(R.layout.center_layout, container, false);
        out = (Button)centerLayout.findViewById(R.id.out);
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three files is emptied with commit, which writes synchronously, so
                // the stored values are already gone when finish runs.
                SharedPreferences gxinfoSpf = getActivity().getSharedPreferences("gxinfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor gxinfoEditor = gxinfoSpf.edit();
                gxinfoEditor.clear();
                gxinfoEditor.commit();

                SharedPreferences phoneSpf = getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
                SharedPreferences.Editor phoneEditor = phoneSpf.edit();
                phoneEditor.clear();
                phoneEditor.commit();

                SharedPreferences zjphoneSpf = getActivity().getSharedPreferences("zjphone", Context.MODE_PRIVATE);
                SharedPreferences.Editor zjphoneEditor = zjphoneSpf.edit();
                zjphoneEditor.clear();
                zjphoneEditor.commit();

                getActivity().finish();
            }
        });
        mChart = (PieChart) centerLayout.findViewById(R.id.chart);
        // A count of 4 gives four labels, matching the four fixed entries that getPieData builds.
        // The chart is filled only here, when the view is created.
        showChart(mChart, getPieData(4, 100));
        return centerLayout;
    }

    /**
     *显示饼状图
     */
    private void showChart(PieChart chart, PieData pieData) {

        // Both radii are percentages of the chart radius: the white hole covers 60 percent, and
        // the translucent ring shows between 60 and 64 percent.
        chart.setHoleRadius(60f); // 半径
        chart.setTransparentCircleRadius(64f); // 半透明圈

        chart.setDescription("");
        chart.setExtraOffsets(5f, 10f, 5f, 5f);

        chart.setDrawCenterText(true);  //饼状图中间可以添加文字

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        // Alpha runs from 0 to 255, so 110 leaves the ring a little under half opaque.
        chart.setTransparentCircleAlpha(110);

        chart.setRotationAngle(0); // 初始旋转角度

        // enable rotation of the chart by touch
        chart.setRotationEnabled(true); // 可以手动旋转

        chart.setHighlightPerTapEnabled(true);

        // display percentage values
        chart.setUsePercentValues(true);  //显示成百分比

        chart.setCenterText("Quarterly Revenue");  //饼状图中间的文字
        // With percent values on, each slice shows its share of the total. These values sum to
        // 100, so the value 34 is drawn as 34 %, with the sign added by PercentFormatter.
        chart.setData(pieData);

        Legend legend = chart.getLegend();  //设置比例图
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);  //最右边显示
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(5f);
        // The legend is switched off, so the position and spacing set just above take effect only
        // if it is enabled again.
        legend.setEnabled(false);

        chart.animateXY(1000, 1000);  //设置动画

        // Passing null clears any highlighted slice, so the chart starts with no slice selected.
        chart.highlightValues(null);

        chart.invalidate();
    }

    /**
     * 生成饼状图数据
     * @param count  分成几部分
     */
    private PieData getPieData(int count, float range) {

        ArrayList<String> xValues = new ArrayList<String>();  //xVals用来表示每个饼块上的内容

        // Labels come from count, while the entries below are always four, so the two lists line
        // up only when count is 4, as onCreateView passes.
        for (int i = 0; i < count; i++) {
            xValues.add("Quarterly" + (i + 1));                         //饼块上显示成Quarterly1, Quarterly2, Quarterly3, Quarterly4
        }

        ArrayList<Entry> yValues = new ArrayList<Entry>();        //yVals用来表示封装每个饼块的实际数据

        // 饼图数据
        /**
         * 将一个饼形图分成四部分， 四部分的数值比例为14:14:34:38
         * 所以 14代表的百分比就是14%
         */
        float quarterly1 = 14;
        float quarterly2 = 14;
        float quarterly3 = 34;
        float quarterly4 = 38;

        // Each entry pairs a value with an x index, and index i ties it to label Quarterly(i+1):
        // index 2 carries 34 under Quarterly3.
        yValues.add(new Entry(quarterly1, 0));
        yValues.add(new Entry(quarterly2, 1));
        yValues.add(new Entry(quarterly3, 2));
        yValues.add(new Entry(quarterly4, 3));
        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "Quarterly Revenue 2014");

        pieDataSet.setSliceSpace(3f); //设置个饼状图之间的距离

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // 饼图颜色

        colors.add(Color.rgb(205, 205, 205));
        // Colors go to the slices in list order: gray for Quarterly1, light blue for Quarterly2,
        // salmon for Quarterly3 and blue for Quarterly4.
        colors.add(Color.rgb(114, 188, 223));
        colors.add(Color.rgb(255, 123, 124));
        colors.add(Color.rgb(57, 135, 200));

        pieDataSet.setColors(colors);

        // Converts 5 dp to pixels by scaling with densityDpi over the 160 dpi baseline. A 480 dpi
        // screen gives 5 × 3 = 15 px, the distance a tapped slice moves out.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        pieDataSet.setSelectionShift(px); // 选中态多出的长度

        PieData pieData = new PieData(xValues, pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        return pieData;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so after switching back the shared static tag names this tab
        // again.
        MainActivity.curFragmentTag = getString(R.string.center_st);;

    }


}
