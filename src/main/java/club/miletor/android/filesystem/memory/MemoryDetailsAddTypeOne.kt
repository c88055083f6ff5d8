/*
 * Passes the position, a model that must not be null, and the memory_time_details_item layout to
 * UiUtils.boxInt.
 */
package club.miletor.android.filesystem.memory

import club.miletor.android.R
import unnamed.UiUtils

val memoryDetailsAddTypeOne: (Any?, Int) -> Any = { model, position ->
    UiUtils.boxInt(position, model!!, R.layout.memory_time_details_item)
}
