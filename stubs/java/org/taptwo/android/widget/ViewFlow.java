// Stand-in for taptwo's ViewFlow: a banner showing one adapter page, moving to the next every time span.
package org.taptwo.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows just the current page with no swiping, while the library's ViewFlow lets the user fling
 * between pages.
 */
public class ViewFlow extends FrameLayout {
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        public void run() {
            setSelection((current + 1) % adapter.getCount());
            handler.postDelayed(this, timeSpan);
        }
    };
    private Adapter adapter;
    private CircleFlowIndicator indicator;
    private ViewSwitchListener listener;
    private int current;
    private long timeSpan = 3000;

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        setSelection(0);
    }

    /**
     * Ignored; the library keeps this many pages loaded on each side.
     */
    public void setmSideBuffer(int sideBuffer) {
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        this.listener = listener;
    }

    public void startAutoFlowTimer() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, timeSpan);
    }

    public void setSelection(int position) {
        current = position;
        removeAllViews();
        View page = adapter.getView(position, null, this);
        addView(page);
        if (indicator != null) indicator.setPage(adapter.getCount(), position);
        if (listener != null) listener.onSwitched(page, position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }
}
