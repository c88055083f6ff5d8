package club.miletor.android.utils

import com.blankj.utilcode.util.SizeUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

abstract class ExportData {
    companion object

    /**
     * pdfName is never serialized and decodes as an empty string; a missing blockPadding is
     * recomputed from the current screen density.
     */
    @Serializable
    data class ExportPdfConfig(
        @Transient val pdfName: String = "",
        val pagWidth: Int = 2560,
        val blockPadding: Int = SizeUtils.dp2px(20f),
        val isContinuous: Boolean = false,
        val textBlockAllMaskSHow: Boolean? = null,
        val isImageSplit: Boolean = true,
        val imageBlockAllMaskSHow: Boolean? = null,
        val pageHeader: String? = "",
        val pageFooting: String? = "",
        val blockTextSizeSp: Float = 14f,
        val isBackText: Boolean = true,
        val isFullImage: Boolean = false,
        val isGroupName: Boolean = false,
    )
}
