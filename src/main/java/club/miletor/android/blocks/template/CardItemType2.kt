package club.miletor.android.blocks.template

import club.miletor.android.R

object CardItemType2 : (Any, Int) -> Int {
    /**
     * Returns the showcase's card row (a card_view under the id card_view, which the binder looks up)
     * for every list and position, ignoring both arguments.
     */
    override fun invoke(list: Any, position: Int): Int = R.layout.template_showcase_card
}
