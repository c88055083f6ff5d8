/*
 * Bundles a card count, a learnSun value and an optional memory entity.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.CustomMemoryEntity

data class LearnData(
    val cardCount: Int,
    val learnSun: Int,
    val memory: CustomMemoryEntity?
)
