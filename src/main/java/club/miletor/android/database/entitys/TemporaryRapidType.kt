/*
 * The kinds of target a TemporaryRapidEntity can point at: a card or a card bag.
 */
package club.miletor.android.database.entitys

enum class TemporaryRapidType {
    CARD,
    CARD_BAG
}
