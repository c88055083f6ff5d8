package club.miletor.android.filesystem.rapidaccess

data class RapidCardBag private constructor(
    val carBag: RapidAccessCardBag,
    private val type: RapidType
) : InterfaceRapid {
    /**
     * Public construction always tags the bag as CARD_BAG, so callers cannot choose the type.
     */
    constructor(carBag: RapidAccessCardBag) : this(carBag, RapidType.CARD_BAG)

    override fun getType(): RapidType {
        return type
    }

    override fun getData(): Any? {
        return carBag
    }
}
