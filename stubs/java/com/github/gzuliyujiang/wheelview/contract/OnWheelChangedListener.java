// Stand-in for the AndroidPicker library (com.github.gzuliyujiang), written from its callers: what a wheel reports while it turns.
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {
    /** The user started turning the wheel. */
    default void a(WheelView view) {
    }

    /** The wheel moved by offset pixels from the selected item. */
    default void b(WheelView view, int offset) {
    }

    /** The wheel came to rest. */
    default void c(WheelView view) {
    }

    /** The item at position became the selected one. */
    void d(WheelView view, int position);
}
