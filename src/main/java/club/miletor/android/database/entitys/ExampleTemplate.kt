package club.miletor.android.database.entitys

import club.miletor.android.R
import club.miletor.android.utils.CardBuildData
import com.blankj.utilcode.util.StringUtils
import kotlinx.serialization.Serializable
import unnamed.TemplateLoader

@Serializable
data class ExampleTemplate(
    val name: String,
    val coverImageName: String,
    val articleImage: String = "",
    val articleAudio: String = "",
    val content: List<TemplateLoader>,
    val displayText: String,
    val tagIdentifier: List<TemplateLoader>,
) {
    companion object {
        /**
         * Builds a display card with uid 0 that hides edit and export and shows delete. The tag
         * reads "simple" when tagIdentifier is empty and "complex" otherwise, so any identifier at
         * all marks the template complex.
         */
        fun toCardBuildData(template: ExampleTemplate): CardBuildData = CardBuildData(
            uid = 0,
            cardName = template.name,
            coverImageName = template.coverImageName,
            displayText = template.displayText,
            textPixels = CardTextSize.NORMAL.size,
            backTips = BackTipsData(),
            tagPixels = CardTextSize.NORMAL.size,
            iconRID = R.drawable.template_type_card_left_icon,
            tagText = if (template.tagIdentifier.isEmpty()) StringUtils.getString(R.string.template_type_simple) else StringUtils.getString(
                R.string.template_type_complex
            ),
            tagTextClickable = false, showEdit = false, showDeleteClose = true,
            showExport = false, template = template
        )
    }
}
