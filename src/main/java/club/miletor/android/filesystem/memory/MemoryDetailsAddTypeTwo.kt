/*
 * Same mapping as memoryDetailsAddTypeOne: the position, a non-null model and
 * memory_time_details_item go to UiUtils.boxInt.
 */
package club.miletor.android.filesystem.memory

import club.miletor.android.R
import unnamed.UiUtils

val memoryDetailsAddTypeTwo: (Any?, Int) -> Any = { model, position ->
    UiUtils.boxInt(position, model!!, R.layout.memory_time_details_item)
}
