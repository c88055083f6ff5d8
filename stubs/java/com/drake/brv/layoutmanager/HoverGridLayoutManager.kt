// Stand-in for the BRV library (com.drake.brv), written from its callers: the grid layout manager of the card lists.
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

open class HoverGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
    constructor(spanCount: Int) : this(null, spanCount)
}
