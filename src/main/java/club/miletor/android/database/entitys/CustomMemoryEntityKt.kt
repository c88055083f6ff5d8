/*
 * Adds up a schedule's review intervals and pairs the total minutes with the text formatDuration
 * makes from it.
 */
package club.miletor.android.database.entitys

import kotlin.Pair

fun List<MemoryTimeData>.summarize(): Pair<Long,String> {
    val sum = fold(0L) { acc, item -> acc + item.reviewTime }
    return sum to CustomMemoryEntity.Companion.formatDuration(sum)
}
