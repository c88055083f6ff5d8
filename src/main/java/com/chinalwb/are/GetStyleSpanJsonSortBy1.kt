/*
 * Orders pairs by their Int second value, ascending; T plays no part.
 */
package com.chinalwb.are

import kotlin.Pair

class GetStyleSpanJsonSortBy1<T> : Comparator<Pair<*, Int>> {
    override fun compare(o1: Pair<*, Int>, o2: Pair<*, Int>): Int {
        return compareValues(o1.second, o2.second)
    }
}
