/*
 * A draggable list item that holds an id and a name.
 */
package club.miletor.android.database.fmsdaos

import com.drake.brv.item.ItemDrag

data class ViewData(
    val id: Long,
    val name: String,
) : ItemDrag {

    override var itemOrientationDrag: Int = 0
}
