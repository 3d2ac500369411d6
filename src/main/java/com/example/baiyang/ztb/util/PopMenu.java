/*
 * Shows texts in a PopupWindow under an anchor view, reports the tapped row's position to a
 * listener and closes. addItems only appends, so the index counts across every list added so far.
 */
package com.example.baiyang.ztb.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.ZnameBean;

import java.util.List;

public class PopMenu implements AdapterView.OnItemClickListener {
	public interface OnItemClickListener {

		public void onItemClick(int index);

	}
	private PopupWindow popupWindow;
	private OnItemClickListener listener;
	private ArrayAdapter<String> adapter;

	public PopMenu(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popmenu, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		adapter = new ArrayAdapter<String>(context, R.layout.popmenu_item);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The background lets outside touches dismiss the window on platform releases that require
		// one.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		if (listener != null) {
			listener.onItemClick(position);
		}
		// Closes even when no listener is set.
		dismiss();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public void addItems(List<ZnameBean> list) {
		for (ZnameBean bean : list) {
			adapter.add(bean.getText());
		}
	}

	public void showAsDropDown(View parent) {
		// The larger of anchor width and a third of the screen: a 200 px anchor on a 1080 px
		// screen gives 360 px.
		popupWindow.setWidth(Math.max(parent.getWidth(),
				parent.getResources().getDisplayMetrics().widthPixels / 3));
		popupWindow.showAsDropDown(parent, 0, 15);
		// Set after showing, so update() below applies them to the open window.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

}
