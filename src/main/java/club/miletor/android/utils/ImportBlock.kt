package club.miletor.android.utils

import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.ConvertersEntity
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

// One entry of BundleData.importBlockList: an imported card handed to the new-card editor, as
// its blocks in the block-list JSON the database stores (ConvertersEntity).
@ExperimentalSerializationApi
@Serializable
data class ImportBlock(val blocksJson: String = "[]") {
    companion object {
        fun of(card: ArticleEntity) =
            ImportBlock(ConvertersEntity().encodeBlockTypes(card.articleJson.orEmpty()))
    }
}
