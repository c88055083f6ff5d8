/*
 * Two ways to order card review: REVIEW_ORDER or random.
 */
package club.miletor.android.database.entitys

enum class CardReviewOrder {
    REVIEW_ORDER,

    REVIEW_RANDOM, // 随机
}
