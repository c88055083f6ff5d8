/*
 * Tells the list differ how to match CardFilterTag rows: by entity id for identity, and by
 * data-class equality of entity and checked for content.
 */
package club.miletor.android.filesystem.card_tag

import com.drake.brv.listener.ItemDifferCallback

class CardFilterTagDiffCallback : ItemDifferCallback {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as CardFilterTag
        val new = newItem as CardFilterTag
        return old.entity.id == new.entity.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * The payload is only the new checked flag, so a partial rebind receives a Boolean.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return (newItem as CardFilterTag).checked
    }
}
