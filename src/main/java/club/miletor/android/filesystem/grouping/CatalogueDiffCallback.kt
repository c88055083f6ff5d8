/*
 * Diff callback for group rows. Rows match by entity id, and their contents match by equality. The
 * change payload is a Bundle that holds only the fields that differ, so a bound row can update in
 * part. Every item is cast to CatalogueData, so any other type throws ClassCastException.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle

import club.miletor.android.filesystem.grouping.GroupFilterAndGroupFragment.CatalogueData

import com.drake.brv.listener.ItemDifferCallback

internal class CatalogueDiffCallback : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as CatalogueData).entity.id == (newItem as CatalogueData).entity.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // This relies on CatalogueData's equals, so a change in cardCount alone also counts as a
        // content change.
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
        val payload = Bundle()
        val oldName = (oldItem as CatalogueData).entity.name
        val oldCardCount = (oldItem as CatalogueData).cardCount
        val oldIsDefault = (oldItem as CatalogueData).entity.isDefault
        val oldSignColor = (oldItem as CatalogueData).entity.signColor

        val newName = (newItem as CatalogueData).entity.name
        val newCardCount = (newItem as CatalogueData).cardCount
        val newIsDefault = (newItem as CatalogueData).entity.isDefault
        val newSignColor = (newItem as CatalogueData).entity.signColor

        // The Bundle keys are name, cardCount, isDefault and signColor. For example, if the old
        // row has name A and count 3 and the new one has name A and count 5, the Bundle holds only
        // cardCount=5. If nothing differs, the Bundle is empty.
        if (oldName != newName) {
            // The cast on newItem above smart-casts it, so no cast is needed here.
            payload.putString("name", newItem.entity.name)
        }
        if (oldCardCount != newCardCount) {
            payload.putInt("cardCount", newItem.cardCount)
        }
        if (oldIsDefault != newIsDefault) {
            payload.putBoolean("isDefault", newItem.entity.isDefault)
        }
        if (oldSignColor != newSignColor) {
            // signColor is stored through toString, so readers get a String and not the original
            // type.
            payload.putString("signColor", newItem.entity.signColor.toString())
        }

        return payload
    }
}
