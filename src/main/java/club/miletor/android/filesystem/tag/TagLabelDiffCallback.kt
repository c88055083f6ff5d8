/*
 * Diffs label list items by tag id for identity and by tag name alone for content, so other
 * changes to an item do not count as a content change.
 */
package club.miletor.android.filesystem.tag

import club.miletor.android.database.entitys.LadleWithArticle
import com.drake.brv.listener.ItemDifferCallback

class TagLabelDiffCallback : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldMemo = oldItem as LadleWithArticle
        val newMemo = newItem as LadleWithArticle
        return oldMemo.tag.id == newMemo.tag.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldMemo = oldItem as LadleWithArticle
        val newMemo = newItem as LadleWithArticle
        return oldMemo.tag.name == newMemo.tag.name
    }
}
