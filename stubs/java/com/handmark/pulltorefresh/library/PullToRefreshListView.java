// Stand-in for handmark pulltorefresh's PullToRefreshListView: a ListView with one header row (the refresh hint).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Is the ListView itself, so getRefreshableView returns this; the library instead wraps an inner
 * ListView in a layout and returns that.
 */
public class PullToRefreshListView extends ListView implements PullToRefreshBase<ListView> {
    private final TextView header;
    private OnRefreshListener<ListView> listener;
    private OnRefreshListener2<ListView> listener2;
    private Mode mode = Mode.PULL_FROM_START;
    private float downY;
    private boolean fromTop, fromEnd;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addHeaderView(header, null, false);
    }

    public ListView getRefreshableView() {
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener<ListView> l) {
        listener = l;
    }

    public void setOnRefreshListener(OnRefreshListener2<ListView> l) {
        listener2 = l;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Only clears the hint; the library also resets its state and scrolls its loading header away.
     */
    public void onRefreshComplete() {
        header.setText("");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int n = getChildCount();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            fromTop = n == 0 || getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
            fromEnd = n == 0 || getLastVisiblePosition() == getCount() - 1
                    && getChildAt(n - 1).getBottom() <= getHeight() - getPaddingBottom();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - downY, min = 40 * getResources().getDisplayMetrics().density;
            if (dy > min && fromTop) {
                header.setText("正在刷新…");
                if (listener != null) listener.onRefresh(this);
                if (listener2 != null) listener2.onPullDownToRefresh(this);
            } else if (dy < -min && fromEnd && mode == Mode.BOTH && listener2 != null) {
                header.setText("正在加载…");
                listener2.onPullUpToRefresh(this);
            }
        }
        return super.dispatchTouchEvent(e);
    }
}
