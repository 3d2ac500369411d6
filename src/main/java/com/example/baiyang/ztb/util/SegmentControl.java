/*
 * Turns its TextView children into a row of segments of which one is highlighted: the selected
 * child is filled with the accent colour and shows white text, the rest are white with accent text
 * and border. A tap restyles all children and then tells the listener the tapped index.
 */
package com.example.baiyang.ztb.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SegmentControl extends LinearLayout implements View.OnClickListener {
	public interface OnSegmentControlClickListener {

		public void onSegmentControlClick(int index);

	}
	private static final int COLOR = 0xff2f8fe0;
	private OnSegmentControlClickListener listener;

	public SegmentControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Every child must be a TextView or the cast throws; the first is highlighted without
		// calling the listener.
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setGravity(Gravity.CENTER);
			getChildAt(i).setOnClickListener(this);
		}
		select(0);
	}

	private void select(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tv = (TextView) getChildAt(i);
			// A new drawable per child per call, so no background is shared between segments.
			GradientDrawable bg = new GradientDrawable();
			bg.setStroke(2, COLOR);
			bg.setColor(i == index ? COLOR : Color.WHITE);
			tv.setBackgroundDrawable(bg);
			tv.setTextColor(i == index ? Color.WHITE : COLOR);
		}
	}

	@Override
	public void onClick(View v) {
		int index = indexOfChild(v);
		select(index);
		if (listener != null) {
			listener.onSegmentControlClick(index);
		}
	}

	public void setTextSize(int unit, float size) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextSize(unit, size);
		}
	}

	public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
		this.listener = listener;
	}
}
