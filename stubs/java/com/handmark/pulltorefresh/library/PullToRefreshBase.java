// Stand-in for handmark pulltorefresh's PullToRefreshBase: the listener types and modes.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface PullToRefreshBase<V extends View> {
    /**
     * Lacks the library's DISABLED, PULL_FROM_END and MANUAL_REFRESH_ONLY modes.
     */
    enum Mode { PULL_FROM_START, BOTH }

    interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    V getRefreshableView();

    void onRefreshComplete();

    void setMode(Mode mode);
}
