package com.example.baiyang.ztb.util;

import android.content.Context;

public class TextSize {

	/** size in px on a 750 px wide design, scaled to this screen's width */
	public static int getFontSize(Context context, int size) {
		// Multiplies before dividing so the integer division truncates once. For example, 28 on a
		// 1080 px screen gives 28 * 1080 / 750 = 40.
		return size * context.getResources().getDisplayMetrics().widthPixels / 750;
	}
}
