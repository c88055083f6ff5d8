/*
 * Pairs the two counts, in order, as CountsTask's combine transform.
 */
package club.miletor.android

internal class CountsPairTransform {
    suspend fun transform(daily: Int, weekly: Int): Pair<Int, Int> {
        return Pair(daily, weekly)
    }

}
