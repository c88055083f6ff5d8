/*
 * Compares rows of the modify list: two items are the same row when their ids match and have the
 * same content when they are equal, and any changed item yields a Bundle of its id and name, so
 * updates go through onPayload.
 */
package club.miletor.android.filesystem

import android.os.Bundle
import club.miletor.android.database.fmsdaos.ViewData
import com.drake.brv.listener.ItemDifferCallback

internal class ModifyManageDialogItemCallback : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as ViewData).id == (newItem as ViewData).id


    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem


    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = Bundle().apply {
        val data = newItem as ViewData
        putLong("id", data.id)
        putString("name", data.name)
    }

}
