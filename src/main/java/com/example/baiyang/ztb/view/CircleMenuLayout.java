/*
 * Makes layout child 0 the centre button and appends generated icon-and-label items, sized inside
 * a square and placed clockwise on a circle from the top. One listener gets centre clicks and item
 * clicks, items by creation order.
 */
package com.example.baiyang.ztb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Menu items placed evenly on a circle around the centre child declared in the layout. */
public class CircleMenuLayout extends ViewGroup implements View.OnClickListener {
	public interface OnMenuItemClickListener {

		void itemClick(View view, int pos);

		void itemCenterClick(View view);

	}
	private OnMenuItemClickListener listener;
	private View center;
	private List<View> items = new ArrayList<>();

	public CircleMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			center = getChildAt(0);
			center.setOnClickListener(this);
		}
	}

	public void setMenuItemIconsAndTexts(int[] resIds, String[] texts) {
		// 48 dp in pixels; at density 3 this is 144 px.
		int iconSize = (int) (48 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < resIds.length; i++) {
			LinearLayout item = new LinearLayout(getContext());
			item.setOrientation(LinearLayout.VERTICAL);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			ImageView iv = new ImageView(getContext());
			iv.setImageResource(resIds[i]);
			item.addView(iv, iconSize, iconSize);
			TextView tv = new TextView(getContext());
			// texts must have at least as many entries as resIds or this index throws.
			tv.setText(texts[i]);
			tv.setTextSize(12);
			tv.setGravity(Gravity.CENTER);
			item.addView(tv);
			item.setOnClickListener(this);
			items.add(item);
			addView(item);
		}
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v == center) {
			listener.itemCenterClick(v);
		} else {
			listener.itemClick(v, items.indexOf(v));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		// With an unspecified height, for example inside a scroll view, the square takes the
		// width; otherwise the smaller side.
		int d = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
		setMeasuredDimension(d, d);
		// Items are exactly a quarter of the side wide: for 800 px, 200 px; the centre at most 266
		// px.
		int itemSpec = MeasureSpec.makeMeasureSpec(d / 4, MeasureSpec.EXACTLY);
		for (View v : items) {
			v.measure(itemSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		if (center != null) {
			int c = MeasureSpec.makeMeasureSpec(d / 3, MeasureSpec.AT_MOST);
			center.measure(c, c);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int half = getMeasuredWidth() / 2;
		for (int i = 0; i < items.size(); i++) {
			View v = items.get(i);
			int vw = v.getMeasuredWidth(), vh = v.getMeasuredHeight();
			// Pulling the radius in by half the larger item size keeps each item inside the
			// square.
			double radius = half - Math.max(vw, vh) / 2.0;
			// Starting at -90 degrees puts item 0 at the top; with y growing downward, later items
			// go clockwise. Four 200 px items around a 400 px half: item 0 at (300, 0), item 1 at
			// (600, 300).
			double angle = Math.toRadians(360.0 * i / items.size() - 90);
			int x = half + (int) (radius * Math.cos(angle)) - vw / 2;
			int y = half + (int) (radius * Math.sin(angle)) - vh / 2;
			v.layout(x, y, x + vw, y + vh);
		}
		if (center != null) {
			int cw = center.getMeasuredWidth(), ch = center.getMeasuredHeight();
			center.layout(half - cw / 2, half - ch / 2, half - cw / 2 + cw, half - ch / 2 + ch);
		}
	}
}
