// Stand-in for the BRV library (com.drake.brv), written from its callers: how two models are compared when a list is diffed.
package com.drake.brv.listener

interface ItemDifferCallback {
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /** A payload for a changed row, or null for a full rebind. */
    fun getChangePayload(oldItem: Any, newItem: Any): Any? = null
}
