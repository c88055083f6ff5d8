package com.chinalwb.are.spans

/**
 * A span whose style carries one value (a color, a size, packed ids) that DynamicStyle reads to
 * split, merge and recreate spans of the same kind.
 */
interface AreDynamicSpan {
    fun dynamicValue(): Long
}
