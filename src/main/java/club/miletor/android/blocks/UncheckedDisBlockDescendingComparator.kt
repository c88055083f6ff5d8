/*
 * Orders integers descending by swapping compareTo's arguments, so 5 sorts before 2.
 */
package club.miletor.android.blocks

internal class UncheckedDisBlockDescendingComparator : Comparator<Int> {
    override fun compare(a: Int, b: Int): Int = b.compareTo(a)
}
