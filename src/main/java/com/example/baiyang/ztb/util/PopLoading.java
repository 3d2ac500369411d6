/*
 * Shows one shared loading popup, kept in a static field. The popup is reused until a call arrives
 * with a different Context, and then it is inflated afresh from R.layout.poplogin. MissWindow
 * works only after popAwindow has created the window; before that the field is null.
 */
package com.example.baiyang.ztb.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.example.baiyang.ztb.R;

public class PopLoading {
	private static PopupWindow window;
	public static void popAwindow(View parent,Context context){
		if(window==null||window.getContentView().getContext()!=context){
		LayoutInflater   inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.poplogin, null);
		window = new PopupWindow(view,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		}
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.update();
		window.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
	}
	
	public static void MissWindow(){
		window.dismiss();
	}
}
