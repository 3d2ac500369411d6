/*
 * Maps wheel index i to min + i, formatted by the optional format string and followed by the
 * label, in a TextView reused when the wheel passes one back.
 */
package wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Numeric wheel adapter: the numbers min..max, formatted, followed by the label.
 */
public class NumericWheelAdapter implements WheelViewAdapter {
    private Context context;
    private int min, max;
    private String format;
    private String label = "";
    private List<DataSetObserver> observers = new ArrayList<>();

    public NumericWheelAdapter(Context context, int min, int max) {
        this(context, min, max, null);
    }

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        this.context = context;
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView tv = textView(cachedView);
        int value = min + index;
        // With format "%02d" and label "h", index 4 of a wheel starting at 1 shows "05h";
        // String.format uses the default locale.
        tv.setText((format != null ? String.format(format, value) : Integer.toString(value)) + label);
        return tv;
    }

    @Override
    public int getItemsCount() {
        // Inclusive of both ends: min 1 and max 12 give 12 items.
        return max - min + 1;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView tv = textView(convertView);
        // Clearing the text stops a reused view from still showing a number.
        tv.setText("");
        return tv;
    }

    private TextView textView(View cachedView) {
        // Reused views keep their existing style; only new ones get the centred 16 sp text and
        // fixed colour.
        if (cachedView instanceof TextView) {
            return (TextView) cachedView;
        }
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(0xff333333);
        return tv;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // A duplicate registration adds a second entry; unregistering removes one.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
