package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking
import club.miletor.android.database.FmSystemDao_Impl
import unnamed.ArticleReorderFunction

/**
 * 拖拽结束后通过 DAO 在写事务中处理文章位置的动作。
 * Action that applies an article drag through the DAO in a write transaction.
 */
internal class MoveArticleAction(
    private val fragment: GroupingFragment,
    private val articleId: Long,
    private val pair: Pair<Long, *>,
    private val flag: Boolean,
) {
    suspend operator fun invoke() {
        val repository = fragment.groupViewModel.cardRepository
        // The cast reaches the DAO's database handle; any other DAO type throws
        // ClassCastException.
        val dao = repository.dao as FmSystemDao_Impl
        // writable connection, run inside a transaction
        performBlocking(dao.__db, false, true, ArticleReorderFunction(dao, articleId, pair, flag, 1))
    }
}
