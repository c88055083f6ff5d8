/*
 * Orders numbers largest first by Int value: compare(2, 5) is positive, so 5 sorts before 2.
 */
package club.miletor.android.blocks

object IntDescendingComparator : Comparator<Number> {
    override fun compare(a: Number, b: Number): Int =
        b.toInt().compareTo(a.toInt())
}
