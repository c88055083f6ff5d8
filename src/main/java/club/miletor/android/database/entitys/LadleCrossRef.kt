/*
 * Pairs one ladleId with one cardId, the junction row LadleWithArticle reads.
 */
package club.miletor.android.database.entitys

data class LadleCrossRef(
    val ladleId: Long,
    val cardId: Long,
)
