// Stand-in for the BRV library (com.drake.brv), written from its callers: the static forms of linear() and setup() that Java and Kotlin call by class name.
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

object RecyclerUtilsKt {
    @JvmStatic
    fun linear(recyclerView: RecyclerView): RecyclerView = recyclerView.linear()

    @JvmStatic
    fun setup(recyclerView: RecyclerView, block: Function2<BindingAdapter, RecyclerView, Any?>): BindingAdapter =
        recyclerView.setup { block.invoke(this, it) }
}
