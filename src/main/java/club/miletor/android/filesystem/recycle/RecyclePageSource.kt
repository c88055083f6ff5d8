package club.miletor.android.filesystem.recycle

import androidx.paging.PagingSource
import androidx.room.RoomRawQuery
import club.miletor.android.database.DeletePagingCardPagingSource
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.repository.FmSystemRepository

/** The cards of the recycle bin (group 0), last deleted first, page by page; again when the multi-select picks change. */
fun RecyclePageSource(repository: FmSystemRepository): PagingSource<Int, ArticleEntity> {
    val dao = repository.dao as FmSystemDao_Impl
    val query = RoomRawQuery("SELECT * FROM article_table WHERE article_groupId = ? ORDER BY article_update_time DESC") {
        it.bindLong(1, 0L)
    }
    return DeletePagingCardPagingSource(query, dao, dao.database, "article_table", "multiple_card_table")
}
