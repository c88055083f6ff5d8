/*
 * Holds a mask's color and text range, a mutable shown flag, and mutable colored sub-ranges within
 * it.
 */
package com.chinalwb.are.render

data class ClickThroughData(
    var isShow: Boolean,
    val maskColor: Int,
    val maskStart: Int,
    val maskEnd: Int,
    val foregroundColorSpanDataList: MutableList<ForegroundColorSpanData>,
) {
    data class ForegroundColorSpanData(
        var start: Int = 0,
        var end: Int = 0,
        var color: Int = 0,
    )
}
