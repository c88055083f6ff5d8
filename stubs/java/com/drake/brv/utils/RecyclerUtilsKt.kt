// Stand-in for the BRV library (com.drake.brv), written from its callers: the static forms of linear() and setup() that Java and Kotlin call by class name.
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

object RecyclerUtilsKt {
    /** linear() */
    @JvmStatic
    fun c(recyclerView: RecyclerView, mask: Int): RecyclerView = recyclerView.linear()

    /** setup(block) */
    @JvmStatic
    fun e(recyclerView: RecyclerView, block: Function2<BindingAdapter, RecyclerView, Any?>): BindingAdapter =
        recyclerView.setup { block.invoke(this, it) }
}
