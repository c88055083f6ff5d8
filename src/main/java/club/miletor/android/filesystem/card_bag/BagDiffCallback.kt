/*
 * Tells the BRV differ how two CardBagViewData items compare. Identity is the cardBagId, content
 * is nine fields, and the change payload is a list of key/value pairs that BagPayloadUpdater
 * applies to the bound cell.
 */
package club.miletor.android.filesystem.card_bag

import com.drake.brv.listener.ItemDifferCallback

class BagDiffCallback : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both arguments must be CardBagViewData. Any other type makes the cast throw.
        return (oldItem as CardBagViewData).cardBagId == (newItem as CardBagViewData).cardBagId
    }

    /**
     * Only these nine fields count as content. A difference in any of them leads to
     * getChangePayload.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as CardBagViewData
        val new = newItem as CardBagViewData
        return old.cardBagName == new.cardBagName &&
                old.coverImageName == new.coverImageName &&
                old.isDefault == new.isDefault &&
                old.isRapidAccess == new.isRapidAccess &&
                old.waitingReviewCardCount == new.waitingReviewCardCount &&
                old.memoryName == new.memoryName &&
                old.lastStudyTimeStr == new.lastStudyTimeStr &&
                old.acquireCount == new.acquireCount &&
                old.cardCount == new.cardCount
    }

    /**
     * Returns key/value pairs that BagPayloadUpdater reads. The list is never empty: when no
     * tracked field differs, or any other content field differs, "otherData" asks for a full rebind.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        val changes = mutableListOf<Pair<String, Any?>>()
        val oldName = (oldItem as CardBagViewData).cardBagName
        val newCoverImage = (newItem as CardBagViewData).coverImageName
        val newName = newItem.cardBagName
        // "name" and "coverImageName" carry the new value itself, and "isDefault" carries it as a
        // string.
        if (oldName != newName) changes.add(Pair("name", newName))
        if (oldItem.coverImageName != newCoverImage) changes.add(Pair("coverImageName", newCoverImage))
        if (oldItem.isDefault != newItem.isDefault)
            changes.add(Pair("isDefault", newItem.isDefault.toString()))
        // A rapid-access change has no key of its own, so it is sent as a full rebind.
        if (oldItem.isRapidAccess != newItem.isRapidAccess)
            changes.add(Pair("otherData", ""))
        val otherChanged = oldItem.waitingReviewCardCount != newItem.waitingReviewCardCount ||
                oldItem.memoryName != newItem.memoryName ||
                oldItem.lastStudyTimeStr != newItem.lastStudyTimeStr ||
                oldItem.acquireCount != newItem.acquireCount ||
                oldItem.cardCount != newItem.cardCount
        // The none check keeps "otherData" from being added twice when rapid access has already
        // added it. For example, if only cardCount changed the result is [("otherData","")]. If
        // name and cardCount changed it is [("name", new), ("otherData","")]. If only the name
        // changed it is [("name", new)]. "otherData" always ends up last.
        if ((changes.isEmpty() || otherChanged) && changes.none { it.first == "otherData" })
            changes.add(Pair("otherData", ""))
        return changes
    }
}
