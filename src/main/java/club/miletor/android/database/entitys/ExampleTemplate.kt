package club.miletor.android.database.entitys

import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardDesMode
import com.blankj.utilcode.util.StringUtils
import kotlinx.serialization.Serializable

@Serializable
data class ExampleTemplate(
    val name: String,
    val coverImageName: String,
    val articleImage: String = "",
    val articleAudio: String = "",
    val content: List<InterfaceBlockType>,
    val displayText: String,
    val tagIdentifier: List<CardTemplateTagItem>,
) {
    companion object {
        /**
         * Builds a display card with id 0 in delete mode, which shows delete in place of edit and export. The tag
         * reads "simple" when tagIdentifier is empty and "complex" otherwise, so any identifier at
         * all marks the template complex.
         */
        fun toCardBuildData(template: ExampleTemplate): CardBuildData = CardBuildData(
            cardId = 0,
            title = template.name,
            coverImagePath = template.coverImageName,
            content = template.displayText,
            contentSize = CardTextSize.NORMAL.size.toFloat(),
            tipsData = BackTipsData(),
            tipSize = CardTextSize.NORMAL.size.toFloat(),
            leftIcon = R.drawable.template_type_card_left_icon,
            leftText = if (template.tagIdentifier.isEmpty()) StringUtils.getString(R.string.template_type_simple) else StringUtils.getString(
                R.string.template_type_complex
            ),
            isStar = false, isSelect = false, isShow = true, isTop = false,
            cardDesMode = CardDesMode.DELETE, reservedValue = template
        )
    }
}
