// Stand-in for MPAndroidChart's PieChart: draws one slice per entry, the hole and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    private float holeRadius = 50, circleRadius = 55, rotationAngle;
    private boolean drawHole = true, drawCenterText = true;
    private int holeColor = Color.WHITE, circleColor = Color.WHITE, circleAlpha = 100;
    private String centerText;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        circleRadius = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        circleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        circleAlpha = alpha;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    /**
     * Empty here, as are the methods down to highlightValues: MPAndroidChart draws the description
     * text, applies offsets, drag friction, touch rotation and tap highlighting, shows percent
     * values, animates and highlights, while this stub keeps only the slice, hole and centre-text
     * settings above.
     */
    public void setDescription(String description) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void animateXY(int durationX, int durationY) {
    }

    public void highlightValues(Object[] highlights) {
    }

    /**
     * Draws no slice value labels and no legend, both of which MPAndroidChart draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, rad = Math.min(cx, cy) * 0.9f, total = 0, angle = rotationAngle;
        for (Entry e : entries) total += e.getVal();
        RectF box = new RectF(cx - rad, cy - rad, cx + rad, cy + rad);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360 * entries.get(i).getVal() / total;
            paint.setColor(set.getColors().get(i % set.getColors().size()));
            canvas.drawArc(box, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(circleColor);
            paint.setAlpha(circleAlpha);
            canvas.drawCircle(cx, cy, rad * circleRadius / 100, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, rad * holeRadius / 100, paint);
        }
        if (drawCenterText && centerText != null) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            canvas.drawText(centerText, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
