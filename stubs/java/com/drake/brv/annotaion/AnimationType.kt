// Stand-in for the BRV library (com.drake.brv), written from its callers: the item animation that BindingAdapter plays.
package com.drake.brv.annotaion

enum class AnimationType {
    /** Rows slide up from below and fade in. */
    SLIDE_BOTTOM
}
