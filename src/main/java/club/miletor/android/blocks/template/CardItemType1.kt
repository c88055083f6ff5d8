/*
 * Maps every list and position to the card_view row layout.
 */
package club.miletor.android.blocks.template

import club.miletor.android.R

object CardItemType1 : (Any, Int) -> Int {
    override fun invoke(list: Any, position: Int): Int = R.layout.card_view
}
