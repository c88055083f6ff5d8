// Stand-in for the BRV library (com.drake.brv), written from its callers: RecyclerView extensions that set the layout manager and the BindingAdapter.
package com.drake.brv.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

/** A vertical list. */
fun RecyclerView.linear(): RecyclerView {
    layoutManager = LinearLayoutManager(context)
    return this
}

fun RecyclerView.grid(spanCount: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount)
    return this
}

/** Makes a BindingAdapter, lets [block] configure it and sets it on this list. */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Any?): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

/** setup with a Java Function2 given (adapter, recyclerView). */
@JvmName("setupWith")
fun RecyclerView.setup(block: Function2<*, *, *>): BindingAdapter {
    @Suppress("UNCHECKED_CAST")
    return setup { (block as Function2<Any?, Any?, Any?>).invoke(this, it) }
}

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView has no BindingAdapter")

var RecyclerView.models: List<Any?>?
    get() = (adapter as? BindingAdapter)?.models
    set(value) {
        bindingAdapter.models = value
    }

fun RecyclerView.setDifferModels(newModels: List<Any?>?) {
    bindingAdapter.setDifferModels(newModels)
}
