// Stand-in for the BRV library (com.drake.brv), written from its callers: the staggered grid layout manager of the quick-access list.
package com.drake.brv.layoutmanager

import androidx.recyclerview.widget.StaggeredGridLayoutManager

open class HoverStaggeredGridLayoutManager(spanCount: Int) : StaggeredGridLayoutManager(spanCount, VERTICAL)
