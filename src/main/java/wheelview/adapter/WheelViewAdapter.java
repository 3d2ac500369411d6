package wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter.
 */
public interface WheelViewAdapter {

    /**
     * 取得wheel可以显示的views
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取条目数量
     */
    int getItemsCount();

    /**
     * 获取用于显示空数据的view
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Registers an observer that is called when changes happen to the data used
     * by this adapter.
     * 
     * @param observer
     *            the observer to be registered
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregisters an observer that is called when changes happen to the data
     * used by this adapter.
     * 
     * @param observer
     *            the observer to be unregistered
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
