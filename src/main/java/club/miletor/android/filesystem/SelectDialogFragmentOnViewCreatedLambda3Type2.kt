package club.miletor.android.filesystem

import club.miletor.android.R
import unnamed.UiUtils

/** Item-type resolver for the second model type: also resolves to the card-bag item layout. */
val cardBagAltItemType: (Any, Int) -> Any = { model, position ->
    UiUtils.boxInt(position, model, R.layout.popup_double_link_card_bag_item)
}
