package club.miletor.android.utils

import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.ConvertersEntity
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

// One entry of BundleData.importBlockList: an imported card handed to the new-card editor, its
// name and its blocks as the block-list JSON the database stores (ConvertersEntity).
@ExperimentalSerializationApi
@Serializable
data class ImportBlock(val name: String? = null, val blocksJson: String = "[]") {
    companion object {
        fun of(card: ArticleEntity) =
            ImportBlock(card.articleName, ConvertersEntity().encodeBlockTypes(card.articleJson.orEmpty()))
    }
}
