/*
 * Shows a popup with a list of ZnameBean rows and a submit button, inflated from R.layout.popjbr.
 * The constructor wires both the list and the button back to this object. Its click handlers pass
 * each event to the caller's listener and then close the popup. The PopAdapter was given the same
 * itemList object, so addItems fills that list and then tells the adapter to redraw. Callers
 * register listeners and add items, then open the popup with showAsDropDown or showAtLocation.
 */
package com.example.baiyang.ztb.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.adapter.PopAdapter;
import com.example.baiyang.ztb.bean.ZnameBean;

import java.util.ArrayList;
import java.util.List;

public class PopJbr implements AdapterView.OnItemClickListener,View.OnClickListener {
	private Context context;
	public interface OnClickListener {

		public void onClick(View view);

	}
	public interface OnItemClickListener {

		public void onItemClick(int position);

	}
	private PopupWindow popupWindow;
	private LayoutInflater inflater;
	private OnItemClickListener listener;
	private ListView listView;
	private List<ZnameBean> itemList;
	public PopJbr(Context context) {
		this.context=context;
		itemList=new ArrayList<>();
		inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popjbr, null);
		submit=(Button) view.findViewById(R.id.submit);
		submit.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new PopAdapter(context, itemList));
		listView.setOnItemClickListener(this);
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A background is set because PopupWindow on older Android versions needs one to react to
		// outside touches.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		if (listener != null) {
			// position is the row index in itemList order. The popup closes even when no listener
			// is set.
			listener.onItemClick(position);
		}
		dismiss();
	}
	@Override
	public void onClick(View v) {
		if(onClickListener!=null){
			onClickListener.onClick(v);
		}
		dismiss();
		
	}
	private Button submit;
	private View.OnClickListener onClickListener;
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}
	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}
	
	public void addItems(List<ZnameBean> list) {
		// Appends without clearing, so adding the same list twice shows each entry twice.
		itemList.addAll(list);
		((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	public void showAsDropDown(View parent) {

		// Opens 15 pixels below the anchor. The focus and outside-touch settings are made after
		// showing and take effect through update().
		popupWindow.showAsDropDown(parent, 0, 15);

		popupWindow.setFocusable(true);

		popupWindow.setOutsideTouchable(true);

		popupWindow.update();

	}

	public void showAtLocation(View parent) {
		popupWindow.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);

		popupWindow.setFocusable(true);

		popupWindow.setOutsideTouchable(true);

		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

}
