package unnamed

import androidx.lifecycle.lifecycleScope
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.filesystem.grouping.GroupingFragment
import club.miletor.android.filesystem.grouping.addCardDragAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Cards imported from a file dropped on the grouping screen go into its group through
 * addCardDragAction. The kind only tells instances apart.
 */
class GroupingImportCallback(private val fragment: GroupingFragment, private val kind: Int) :
    (List<ArticleEntity>) -> Unit {
    override fun invoke(cards: List<ArticleEntity>) {
        fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.addCardDragAction(cards) }
    }
}
