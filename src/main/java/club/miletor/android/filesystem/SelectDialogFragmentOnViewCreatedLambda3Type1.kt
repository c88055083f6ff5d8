package club.miletor.android.filesystem

import club.miletor.android.R
import unnamed.UiUtils

/** Item-type resolver for the list: resolves to the card-bag item layout. */
val cardBagItemType: (Any, Int) -> Any = { model, position ->
    UiUtils.boxInt(position, model, R.layout.popup_double_link_card_bag_item)
}
