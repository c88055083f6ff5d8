/*
 * Orders SpanJson items by ascending start; T plays no part.
 */
package com.chinalwb.are

class GetStyleStringSortedBy1<T> : Comparator<AREditText.SpanJson> {
    override fun compare(o1: AREditText.SpanJson, o2: AREditText.SpanJson): Int {
        return o1.start.compareTo(o2.start)
    }
}
