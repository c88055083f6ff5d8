// Stand-in for the AndroidPicker library (com.github.gzuliyujiang), written from its callers: what a wheel reports while it turns.
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {
    /** The wheel moved by offset pixels from the selected item. */
    default void onWheelScrolled(WheelView view, int offset) {
    }

    /** The item at position became the selected one. */
    void onWheelSelected(WheelView view, int position);

    /** The user started turning the wheel (WheelView.SCROLL_STATE_DRAGGING) or it came to rest (SCROLL_STATE_IDLE). */
    default void onWheelScrollStateChanged(WheelView view, int state) {
    }

    /** A wheel that cycles went once round; these wheels stop at their ends, so it is never called. */
    default void onWheelLoopFinished(WheelView view) {
    }
}
