/*
 * Rebuilds its rows on every change of current item: setCurrentItem normalises the index, removes
 * all children and asks the adapter for visibleItems rows centred on it, reusing the removed views
 * position by position. Rows outside the adapter's range become empty items unless the wheel is
 * cyclic, where indices wrap. Drags turn into whole-row steps, and scroll listeners hear only when
 * dragging starts and ends.
 */
package wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import wheelview.adapter.WheelViewAdapter;

/**
 * A wheel of visibleItems rows from the adapter, sharing its height, the current one in the middle between two lines.
 * Dragging moves the current item by one per item height dragged.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter adapter;
    private boolean cyclic;
    private int visibleItems = 5;
    private int current;
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private boolean scrolling;
    private float lastY;
    private Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        linePaint.setColor(0xff2f8fe0);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Clearing children first keeps the old adapter's views from being reused; with an empty
        // adapter the min gives -1, which setCurrentItem turns into 0.
        setCurrentItem(Math.min(current, adapter.getItemsCount() - 1));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setCurrentItem(current);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        setCurrentItem(current);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            index = 0;
        } else if (cyclic) {
            // Wraps negatives too: -1 with 12 items gives (-1 + 12) % 12 = 11.
            index = (index % count + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        current = index;
        // Children are saved before removal so the adapter can refill them instead of creating new
        // views.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int k = 0; k < visibleItems; k++) {
            // Offsets run from -visibleItems/2: with 5 rows at item 0 they are -2 to 2, shown as
            // two empty rows in a plain wheel or items 10 and 11 in a cyclic one of 12.
            int i = current + k - visibleItems / 2;
            if (cyclic && count > 0) {
                i = (i % count + count) % count;
            }
            View cached = k < old.length ? old[k] : null;
            View item = i >= 0 && i < count ? adapter.getItem(i, cached, this)
                    : adapter.getEmptyItem(cached, this);
            // Zero height with weight 1 shares the wheel's height equally among rows.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View middle = getChildAt(visibleItems / 2);
        if (middle != null) {
            canvas.drawLine(0, middle.getTop(), getWidth(), middle.getTop(), linePaint);
            canvas.drawLine(0, middle.getBottom(), getWidth(), middle.getBottom(), linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking the drag over.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                int h = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
                // Truncates toward zero: a 130 px drag with 50 px rows gives 2 steps, and lastY
                // moves 100 px so the remaining 30 px carries into the next move. Dragging down
                // lowers the current index.
                int steps = h > 0 ? (int) ((event.getY() - lastY) / h) : 0;
                if (steps != 0) {
                    lastY += steps * h;
                    setCurrentItem(current - steps);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                break;
        }
        return true;
    }
}
