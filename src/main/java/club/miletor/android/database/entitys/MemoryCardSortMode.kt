/*
 * Closed set of three memory-card sort orders, so a when over it needs no else branch.
 */
package club.miletor.android.database.entitys

sealed class MemoryCardSortMode {
    data object MemoryCardSortNewToOld : MemoryCardSortMode()
    data object MemoryCardSortOldToNew : MemoryCardSortMode()
    data object MemoryCardSortReplaces : MemoryCardSortMode()
}
