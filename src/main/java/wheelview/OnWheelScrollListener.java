package wheelview;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {

    /**
     * Called on the first move of a drag, not on touch down.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Called on release or cancel, and only after onScrollingStarted was called for the same drag.
     */
    void onScrollingFinished(WheelView wheel);
}
