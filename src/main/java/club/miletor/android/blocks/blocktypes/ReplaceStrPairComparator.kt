/*
 * Sorts Pairs by their Int second value, largest first, null seconds last.
 */
package club.miletor.android.blocks.blocktypes

class ReplaceStrPairComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int = compareValues((o2 as Pair<*, *>).second as Int?,
        (o1 as Pair<*, *>).second as Int?)
}
