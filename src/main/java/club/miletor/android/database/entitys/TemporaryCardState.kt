/*
 * Integer codes for temporary card states; TemporaryCard starts every card STATELESS.
 */
package club.miletor.android.database.entitys

enum class TemporaryCardState(val state: Int) {
    OTHER(0),
    REMEMBER(1),
    FORGET(-1),
    STATELESS(-2)
}
