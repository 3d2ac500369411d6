/*
 * Runs a form for writing one new entry of the kind named by word, tied to the project id passed
 * in the intent, and posts it to the server. onCreate records the current date and time, wires the
 * views and copies the project name, company and id from the intent. Tapping the date field opens
 * a bottom popup of five wheels; each finished scroll rebuilds choose_time as "yyyy-MM-dd HH:mm",
 * and done copies it, or the current time if no wheel was scrolled, into the date field. Submit
 * posts the entry only if that time is later than now and the title and content are non-empty.
 */
package com.example.baiyang.ztb.activity.bidder.son;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.GsBean;
import com.example.baiyang.ztb.util.PopLoading;
import com.example.baiyang.ztb.util.QYURL;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import wheelview.OnWheelScrollListener;
import wheelview.WheelView;
import wheelview.adapter.NumericWheelAdapter;

/**
 * Subclasses change type and word to reuse the whole form, popup and submit path for another kind
 * of entry.
 */
public class NoticeWriteAcitivity extends AutoLayoutActivity implements View.OnClickListener {
    private Button submit;
    private ImageView leftButton;
    private WheelView year, month, day, hour, minute;
    private TextView title, done, cancel, bidperson, proname;
    private Calendar calendar;
    private ImageView rightButton;
    /**
     * nowdate and nowtime hold "yyyy-MM-dd" and "HH:mm" strings; joined with a space they match
     * the pattern compare_date parses.
     */
    private String nowtime;
    private String nowdate;
    private EditText ggcontent;
    private EditText ggtitle;
    /**
     * Sent as origin_id on submit; getInfo must run before a submit or this is null.
     */
    private String id;
    private TextView ggdate;
    private GsBean gs;
    /**
     * Created lazily on the first date tap and reused, so the wheels keep their last position
     * between openings.
     */
    private PopupWindow window;
    // The content type posted and the word shown; PublictyWriteAcitivity adds announcements with it.
    protected String type = "P1";
    protected String word = "公示";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_write);
        // Runs before any tap, so done has a current time to fall back on even if no wheel was
        // scrolled.
        getNowTime();
        initView();
        getInfo();
    }

    /**
     * Both strings come from a single Date, so the date and the time always describe the same
     * instant.
     */
    private void getNowTime() {
        Date date = new Date();
        DateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd");
        nowdate = formatdate.format(date);
        DateFormat formattime = new SimpleDateFormat("HH:mm");
        nowtime = formattime.format(date);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        // word differs by subclass, so one layout shows the right heading for each kind of entry.
        title.setText(word + "新增");

        ggdate = (TextView) findViewById(R.id.ggdate);
        submit = (Button) findViewById(R.id.submit);
        proname = (TextView) findViewById(R.id.proname);
        bidperson = (TextView) findViewById(R.id.bidperson);
        ggcontent = (EditText) findViewById(R.id.content);
        ggtitle = (EditText) findViewById(R.id.ggtitle);
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        ggdate.setOnClickListener(this);
        submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;
            // The popup's done and cancel views are registered with this same listener, so their
            // clicks arrive in this switch.
            case R.id.ggdate:
                popAwindow(ggdate);
                break;
            case R.id.done:
                // "false" is the marker for an untouched picker; the current date and time fill
                // the field instead, with a single space between them so compare_date can parse
                // the result.
                if (choose_time.equals("false")) {
                    ggdate.setText(nowdate + " " + nowtime);
                } else {
                    ggdate.setText(choose_time);
                }
                window.dismiss();
                break;
            case R.id.cancel:
                window.dismiss();
                break;
            case R.id.submit:
                // Disabled first so a second tap cannot post twice; every path below either turns
                // it back on or closes the screen.
                submit.setEnabled(false);
                // Refreshed here because the screen may have been open a while; the chosen time is
                // compared against the moment of submit, not the moment of opening.
                getNowTime();
                final String title = ggtitle.getText().toString();
                final String content = ggcontent.getText().toString();
                // The chosen time must be strictly later than now. If it equals the current
                // minute, this returns false. An empty or unparsable date field also returns
                // false, so the user sees the time message, not the empty-field one.
                if (compare_date(nowdate + " " + nowtime, ggdate.getText().toString())) {
                    if (title != null && content != null && !"".equals(title) && !"".equals(content)) {
                        // Shows the loading popup, which both callbacks below close before
                        // reporting.
                        PopLoading.popAwindow(submit, NoticeWriteAcitivity.this);
                        // The chosen time is sent as publish_time, type comes from the subclass
                        // and the other date fields go as empty strings.
                        OkHttpUtils
                                .post()
                                .url(QYURL.GSXZ)
                                .addParams("table", "content")
                                .addParams("pk_id", "")
                                .addParams("title", title)
                                .addParams("content", content)
                                .addParams("state", "1")
                                .addParams("type", type)
                                .addParams("origin_id", id)
                                .addParams("org_code", "")
                                .addParams("publish_time", ggdate.getText().toString())
                                .addParams("end_time", "")
                                .addParams("apply_date", "")
                                .addParams("open_date", "")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        // A network error closes the loading popup and turns the
                                        // button back on, so the user can retry with the same
                                        // text.
                                        PopLoading.MissWindow();
                                        submit.setEnabled(true);
                                        Toast.makeText(NoticeWriteAcitivity.this, word + "新增失败", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        // Success is recognised only by an exact string match on
                                        // the whole response body. Any other body, even with
                                        // success true, leaves the screen open, says the submit
                                        // failed and turns the button back on.
                                        if (response.equals("{\"success\":\"true\",\"message\":\"新增数据成功\",\"data\":{}}")) {
                                            Toast.makeText(NoticeWriteAcitivity.this, word + "新增成功", Toast.LENGTH_LONG).show();
                                            PopLoading.MissWindow();
                                            finish();
                                        } else {
                                            PopLoading.MissWindow();
                                            submit.setEnabled(true);
                                            Toast.makeText(NoticeWriteAcitivity.this, word + "新增失败", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    } else {
                        Toast.makeText(NoticeWriteAcitivity.this, "标题内容不能为空,请填写", Toast.LENGTH_LONG).show();
                        submit.setEnabled(true);
                    }

                } else {
                    Toast.makeText(NoticeWriteAcitivity.this, word + "时间需大于当前时间,请选择正确的时间", Toast.LENGTH_LONG).show();
                    submit.setEnabled(true);
                }

                break;
        }

    }

    //解析项目信息展示在对应位置
    public void getInfo() {
        // The id is kept for the submit. The two display extras go straight into their views.
        id = getIntent().getStringExtra("id");
        proname.setText(getIntent().getStringExtra("proname"));
        bidperson.setText(getIntent().getStringExtra("comname"));
    }


    /**
     * 将两个字符串时间进行大小比较
     */
    public Boolean compare_date(String DATE1, String DATE2) {
        // Both strings must match "yyyy-MM-dd HH:mm". For example "2-05 09:00" fails to parse and
        // lands in the catch.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            // For example, a current time of "…-03-05 09:00" and a chosen time of "…-03-05 09:01"
            // give true. The same minute on both sides gives false.
            if (dt1.getTime() < dt2.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }


    /**
     * 组件监听
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 弹出时间选择器
     */
    private void popAwindow(View v) {
        Calendar c = Calendar.getInstance();
        int nowYear = c.get(Calendar.YEAR);
        int nowMonth = c.get(Calendar.MONTH) + 1;
        int nowDay = c.get(Calendar.DATE);
        int nowHour = c.get(Calendar.HOUR_OF_DAY);
        int nowMinute = c.get(Calendar.MINUTE);
        // The current time is read on every call, but it is only applied when the popup is first
        // built; later openings show whatever the wheels were left at.
        if (window == null) {
            LayoutInflater lay = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = lay.inflate(R.layout.wheel_date_picker, null);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            done = (TextView) view.findViewById(R.id.done);
            cancel = (TextView) view.findViewById(R.id.cancel);
            done.setOnClickListener(this);
            cancel.setOnClickListener(this);
            year = (WheelView) view.findViewById(R.id.year);
            // Years run from 2016 to 2050, so the year index is the year minus 2016; the month,
            // hour and minute wheels pad values to two digits with "%02d".
            NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, 2016, 2050);
            yearAdapter.setLabel("年");
            year.setViewAdapter(yearAdapter);
            // Each wheel wraps at its ends, so scrolling past the last value comes back to the
            // first.
            year.setCyclic(true);// 可循环滚动
            year.addScrollingListener(scrollListener);
            month = (WheelView) view.findViewById(R.id.month);
            NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
            monthAdapter.setLabel("月");
            month.setViewAdapter(monthAdapter);
            month.setCyclic(true);
            month.addScrollingListener(scrollListener);
            day = (WheelView) view.findViewById(R.id.day);
            // The day wheel is sized for the current month before its index is set below. In a
            // 30-day month, for example, the valid indexes are 0 to 29.
            initDay(nowYear, nowMonth);
            day.setCyclic(true);
            day.addScrollingListener(scrollListener);
            hour = (WheelView) view.findViewById(R.id.min);
            NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
            hourAdapter.setLabel("时");
            hour.setViewAdapter(hourAdapter);
            hour.setCyclic(true);
            hour.addScrollingListener(scrollListener);
            minute = (WheelView) view.findViewById(R.id.sec);
            NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
            minuteAdapter.setLabel("分");
            minute.setViewAdapter(minuteAdapter);
            minute.setCyclic(true);
            minute.addScrollingListener(scrollListener);
            year.setVisibleItems(7);
            month.setVisibleItems(7);
            day.setVisibleItems(7);
            hour.setVisibleItems(7);
            minute.setVisibleItems(7);
            // This reverses the offsets the scroll listener applies. The month wheel, for example,
            // is set to the month number minus 1.
            year.setCurrentItem(nowYear - 2016);
            month.setCurrentItem(nowMonth - 1);
            day.setCurrentItem(nowDay - 1);
            hour.setCurrentItem(nowHour);
            minute.setCurrentItem(nowMinute);
        }
        // The dismiss listener below is what restores opacity to 1.
        backgroundAlpha(0.5f);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(new poponDismissListener());
        // Being focusable and touchable outside lets a touch outside the popup close it, which
        // fires the dismiss listener.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.update();
        // Anchored at the bottom of the window that holds v; the zero offsets leave it flush with
        // the bottom edge.
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Holds either "false" for untouched or the last picked "yyyy-MM-dd HH:mm" string; it is only
     * written when a wheel finishes scrolling.
     */
    private String choose_time = "false";

    /*
    * 时间选择器滚动监听借口
    * */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        // The same listener is attached to all five wheels, so any finished scroll rebuilds the
        // whole string from every wheel's index.
        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + 2016;//年
            int n_month = month.getCurrentItem() + 1;//月

            // The day count follows the chosen year and month. Picking February of a year
            // divisible by 4, for example, gives 29 days.
            initDay(n_year, n_month);
            // Each part below 10 gets a leading zero. For example, month index 2, day index 4,
            // hour index 9 and minute index 5 give "-03-05 09:05".
            choose_time = (year.getCurrentItem() + 2016) + "-" +
                    (month.getCurrentItem() + 1 < 10 ? "0" + (month.getCurrentItem() + 1) : month.getCurrentItem() + 1) + "-"
                    +
                    (day.getCurrentItem() + 1 < 10 ? "0" + (day.getCurrentItem() + 1) : day.getCurrentItem() + 1) + " " +
                    (hour.getCurrentItem() < 10 ? "0" + hour.getCurrentItem() : hour.getCurrentItem()) + ":" +
                    (minute.getCurrentItem() < 10 ? "0" + minute.getCurrentItem() : minute.getCurrentItem());
        }
    };

    /**
     * Returns the length of the given month. The leap test is year % 4, which matches the calendar
     * for every year on the 2016–2050 wheel.
     */
    private int getDay(int year, int month) {

        boolean leapYear = false;
        switch (year % 4) {
            case 0:
                leapYear = true;
                break;
            default:
                leapYear = false;
                break;
        }

        // Only months 4, 6, 9 and 11 reach the default of 30.
        int days = 30;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = leapYear ? 29 : 28;
                break;
            default:
                days = 30;
                break;
        }
        return days;
    }

    /**
     * year,month改动对应的天
     *
     * @param year  年
     * @param month 月
     */
    private void initDay(int year, int month) {
        // A fresh adapter of 1 to the month's length replaces the old one each time, labeled and
        // padded like the other wheels.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, getDay(year, month), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }


    /**
     * 弹出pop的背景变暗
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

}
