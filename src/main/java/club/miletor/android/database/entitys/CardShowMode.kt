/*
 * Three display modes for cards: SHOW, HIDE and RANDOM.
 */
package club.miletor.android.database.entitys

enum class CardShowMode {
    SHOW,

    HIDE,

    RANDOM,
}
