/*
 * Maps every list and position to the template_showcase_item layout.
 */
package club.miletor.android.blocks.template

import club.miletor.android.R

object TemplateShowcaseItemType2 : (Any, Int) -> Int {
    override fun invoke(list: Any, position: Int): Int = R.layout.template_showcase_item
}
