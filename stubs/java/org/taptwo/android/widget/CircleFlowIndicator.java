// Stand-in for taptwo's CircleFlowIndicator: one dot per ViewFlow page, the current one filled.
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float r;
    private int count, current;

    /**
     * Ignores attrs; the library reads dot colours and radius from them, while here they are fixed
     * at gray and 4 dp.
     */
    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        r = 4 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
    }

    void setPage(int count, int current) {
        if (count != this.count) requestLayout();
        this.count = count;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize((int) (4 * r * count), widthSpec), resolveSize((int) (4 * r), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - 4 * r * count) / 2 + 2 * r, y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + 4 * r * i, y, r, paint);
        }
    }
}
