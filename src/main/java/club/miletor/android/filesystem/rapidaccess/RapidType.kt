/*
 * Marks each rapid-access item as a card or a card bag, each with an integer code.
 */
package club.miletor.android.filesystem.rapidaccess

enum class RapidType(val type: Int) {
    CARD(0),
    CARD_BAG(1)
}
