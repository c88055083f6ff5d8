/*
 * Wraps a CardBuildData as a quick-access entry; getData returns the card, getType the given type,
 * CARD by default.
 */
package club.miletor.android.filesystem.rapidaccess

import club.miletor.android.utils.CardBuildData

/**
 * 快速访问的卡片类封装信息
 */
data class RapidCard(val card: CardBuildData, private val type: RapidType = RapidType.CARD): InterfaceRapid {

    override fun getType(): RapidType {
        return type
    }

    override fun getData():Any{
        return card
    }

}
