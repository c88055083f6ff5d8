package club.miletor.android.database.entitys

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.drake.brv.item.ItemDrag
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Room loads articleS through LadleCrossRef. It matches ladleId to tag.id and cardId to a card's id
 * (management_id and article_Id in the tables). The drag setter discards writes, so the orientation
 * always stays 3.
 */
@ExperimentalSerializationApi
data class LadleWithArticle(
    @Embedded val tag: DocManagementEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(LadleCrossRef::class, parentColumn = "ladleId", entityColumn = "cardId")
    )
    val articleS: List<ArticleEntity>,
) : ItemDrag {
    // Dragging is limited to the up/down directions (flags 1 | 2)
    override var itemOrientationDrag: Int
        get() = 3
        set(value) {}
}
