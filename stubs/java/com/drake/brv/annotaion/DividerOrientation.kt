// Stand-in for the BRV library (com.drake.brv), written from its callers: the direction of the divider lines of DefaultDecoration.
package com.drake.brv.annotaion

enum class DividerOrientation {
    /** Vertical lines, between the items of a horizontal list. */
    VERTICAL
}
