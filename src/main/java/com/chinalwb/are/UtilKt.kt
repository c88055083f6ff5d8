/*
 * Reads a colour from a theme attribute, black if it does not resolve, and recycles the typed
 * array afterwards.
 */
@file:JvmName("UtilKt")

package com.chinalwb.are

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes

fun Context.resolveColorAttr(@AttrRes colorAttr: Int): Int {
    val typedArray = obtainStyledAttributes(intArrayOf(colorAttr))
    val color = typedArray.getColor(0, Color.BLACK)
    typedArray.recycle()
    return color
}
