/*
 * Pairs a CardTemplateTagItem with an Int pair and a display string.
 */
package club.miletor.android.blocks.template

import club.miletor.android.database.entitys.CardTemplateTagItem

data class CardTemplateTagDisplayItem(val originItem: CardTemplateTagItem, val pair: Pair<Int, Int?>, val value: String) {

    companion object {

        /**
         * Loads CardTemplateTagItem's companion whenever this companion initializes.
         */
        init {
            CardTemplateTagItem.Companion
        }
    }
}
