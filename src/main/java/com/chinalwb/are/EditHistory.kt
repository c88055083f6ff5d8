/*
 * Undo snapshot: selection bounds and the style string before an edit.
 */
package com.chinalwb.are

data class EditHistory(val start: Int?, val end: Int?, val textStyle: String?)
