/*
 * Sorts elements, cast to Int, largest first by reversed comparison.
 */
package club.miletor.android.blocks.blocktypes

class ReplaceStrIntComparator<T> : Comparator<T> {
    override fun compare(o1: T & Any, o2: T & Any): Int = (o2 as Int).compareTo(o1 as Int)
}
