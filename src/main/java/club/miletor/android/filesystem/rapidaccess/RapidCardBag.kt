/*
 * Wraps a RapidAccessCardBag as an InterfaceRapid item; the public constructor fixes its type to
 * CARD_BAG, and getData returns the wrapped bag.
 */
package club.miletor.android.filesystem.rapidaccess

data class RapidCardBag private constructor(
    val cardBag: RapidAccessCardBag,
    private val type: RapidType
) : InterfaceRapid {
    constructor(cardBag: RapidAccessCardBag) : this(cardBag, RapidType.CARD_BAG)

    override fun getType(): RapidType {
        return type
    }

    override fun getData(): Any {
        return cardBag
    }
}
