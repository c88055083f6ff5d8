/*
 * Binds the PDF export settings dialog to the current config. Each value emitted by the shared
 * state flow relabels every setting in the dialog's custom view and reattaches the click handlers.
 * The handlers are handed the mutable flow, and whenever a new value is set on it, emit runs again
 * and the view is redrawn from that value. Some handlers also take the emitted snapshot, so
 * rebinding on every emission keeps them working from the latest config.
 */
package club.miletor.android.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.card.MaterialCardView
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToInt

internal class PdfConfigCollector(
    private val dialog: CustomDialog,
    private val host: LifecycleOwner,
    private val context: Context,
    private val configFlow: MutableStateFlow<ExportData.ExportPdfConfig>,
    private val viewModel: BaseViewModel,
    private val navController: NavController,
) : FlowCollector<ExportData.ExportPdfConfig> {

    /**
     * Called once for each distinct value the flow holds. StateFlow skips a value equal to the
     * previous one, so setting an equal copy causes no redraw.
     */
    override suspend fun emit(value: ExportData.ExportPdfConfig) {
        val config = value
        val view = dialog.customView

        val pageCount = config.pagWidth
        val pageBlockMask = config.imageBlockAllMaskSHow
        val pageFooter = config.pageFooting
        val paddingSize = config.blockPadding
        // These are pixel targets for the padding labels, computed from the current display
        // density. At density 3.0, dp2px(20f) is 60, so a stored blockPadding of 60 reads as
        // normal. The same stored value can match none of them on a screen of another density.
        val paddingSize8 = SizeUtils.dp2px(8f)
        val paddingSize15 = SizeUtils.dp2px(15f)
        val paddingSize20 = SizeUtils.dp2px(20f)
        val paddingSize25 = SizeUtils.dp2px(25f)
        val paddingSize30 = SizeUtils.dp2px(30f)
        val pageHeader = config.pageHeader
        val isContinuous = config.isContinuous
        val groupReserve = config.isGroupName
        val textBlockMask = config.textBlockAllMaskSHow
        // The text mask flag is a nullable Boolean. True picks the all-open text, false picks
        // all-closed, and null falls to the default text.
        val textAllMaskState = when (textBlockMask) {
            true -> R.string.export_pdf_all_open_tips
            false -> R.string.export_pdf_all_close_tips
            else -> R.string.export_pdf_all_default_tips
        }
        val isImageBlockSplit = config.isImageSplit
        val isImageBlockFull = config.isFullImage
        val isBlockBack = config.isBackText

        // The sp size is shown as a whole number rounded to nearest, so 14.4 shows as 14 and 14.6
        // as 15.
        val addSize = config.blockTextSizeSp.roundToInt()

        // pagWidth is shown as a plain integer string.
        view.findViewById<TextView>(R.id.pageWithText).text = pageCount.toString()
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.pageWithButton),
            host.lifecycleScope,
            500L,
            onClicked = ExportPdfPageSizeToggle(configFlow)
        )

        // A null header means hidden, and any string, even an empty one, counts as shown. The
        // loader turns a stored "null" into null, so a header saved as hidden arrives here as
        // hidden.
        view.findViewById<TextView>(R.id.pageHeaderStateText).text =
            if (pageHeader == null) StringUtils.getString(R.string.export_pdf_hide_tips, null) else StringUtils.getString(R.string.export_pdf_show_tips, null)
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.pageHeaderStateButton),
            host.lifecycleScope,
            500L,
            onClicked = ResetExportPdfConfigAction(configFlow)
        )

        // An empty header shows the default-tips text instead of a blank label. For a null header
        // the label is cleared, and the card holding it is hidden below.
        view.findViewById<TextView>(R.id.pageHeaderText).text =
            if (pageHeader == null) null else if (pageHeader.isEmpty()) StringUtils.getString(R.string.export_pdf_default_tips, null) else pageHeader
        view.findViewById<MaterialCardView>(R.id.pageHeaderTextButton).apply {
            visibility = if (pageHeader == null) View.GONE else View.VISIBLE
            // This action receives the emitted snapshot as well as the flow, so it is rebuilt on
            // every emission to carry the current config.
            Util.setThrottledClickWithInterval(
                this,
                host.lifecycleScope,
                500L,
                onClicked = PageHeaderTipsClickAction(config, configFlow)
            )
        }

        // The footer follows the same null-means-hidden rule. For non-members the loader sets the
        // footer to "", which reads as shown, and the label below then displays the default-tips
        // text.
        view.findViewById<TextView>(R.id.footerStateText).text =
            if (pageFooter == null) StringUtils.getString(R.string.export_pdf_hide_tips, null) else StringUtils.getString(R.string.export_pdf_show_tips, null)
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.footerStateButton),
            host.lifecycleScope,
            500L,
            onClicked = PageHeaderMemberAction(viewModel, navController, configFlow)
        )

        // An empty footer shows the default-tips text, a custom footer shows itself, and a null
        // footer clears the label while its card is set to GONE.
        view.findViewById<TextView>(R.id.footerText).text =
            if (pageFooter == null) null else if (pageFooter.isEmpty()) StringUtils.getString(R.string.export_pdf_default_tips, null) else pageFooter
        view.findViewById<MaterialCardView>(R.id.footerTextButton).apply {
            visibility = if (pageFooter == null) View.GONE else View.VISIBLE
            Util.setThrottledClickWithInterval(
                this,
                host.lifecycleScope,
                500L,
                onClicked = PageFootTipsClickAction(viewModel, navController, config, configFlow)
            )
        }

        // isGroupName is a plain Boolean, so only the reserve and discard texts are possible here.
        view.findViewById<TextView>(R.id.groupText).text =
            if (groupReserve) context.getString(R.string.export_pdf_group_tips_reserve) else context.getString(R.string.export_pdf_group_tips_discard)
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.isGroupNameButton),
            host.lifecycleScope,
            500L,
            onClicked = ExportPdfBookmarksToggle(configFlow)
        )

        // Padding is matched by exact equality against SizeUtils.dp2px of 8, 15, 20, 25 and 30. Any
        // other stored value leaves the label empty.
        view.findViewById<TextView>(R.id.blockPaddingText).text =
            if (paddingSize == paddingSize20) StringUtils.getString(R.string.export_pdf_block_padding_norm_tips, null)
            else if (paddingSize == paddingSize25) StringUtils.getString(R.string.export_pdf_block_padding_plus_tips, null)
            else if (paddingSize == paddingSize30) StringUtils.getString(R.string.export_pdf_block_padding_max_tips, null)
            else if (paddingSize == paddingSize15) context.getString(R.string.export_pdf_block_padding_zoom_tips)
            else if (paddingSize == paddingSize8) context.getString(R.string.export_pdf_block_padding_min_tips)
            else ""
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.blockPaddingButton),
            host.lifecycleScope,
            500L,
            onClicked = CycleFontSizeAction(configFlow)
        )

        // isContinuous picks the generic open or close text.
        view.findViewById<TextView>(R.id.isContinuousText).text =
            if (isContinuous) StringUtils.getString(R.string.export_pdf_open_tips, null) else StringUtils.getString(R.string.export_pdf_close_tips, null)
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.isContinuousButton),
            host.lifecycleScope,
            500L,
            onClicked = ExportPdfInsertPageToggle(configFlow)
        )

        view.findViewById<TextView>(R.id.textBlockMaskStateText).text = StringUtils.getString(textAllMaskState, null)
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.textBlockMaskStateButton),
            host.lifecycleScope,
            500L,
            onClicked = ExportPdfCardCoverSingleSideToggle(configFlow)
        )

        // This is the same three-way choice as the text mask: true gives all-open, false gives
        // all-closed, and null gives the default text.
        view.findViewById<TextView>(R.id.imageBlockMaskStateText).text =
            StringUtils.getString(if (pageBlockMask == true) R.string.export_pdf_all_open_tips else if (pageBlockMask == false) R.string.export_pdf_all_close_tips else R.string.export_pdf_all_default_tips, null)
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.imageBlockMaskStateButton),
            host.lifecycleScope,
            500L,
            onClicked = ExportPdfGroupCoverSingleSideToggle(configFlow)
        )

        view.findViewById<TextView>(R.id.imageBlockMaskStateText).text =
            StringUtils.getString(if (pageBlockMask == true) R.string.export_pdf_all_open_tips else if (pageBlockMask == false) R.string.export_pdf_all_close_tips else R.string.export_pdf_all_default_tips, null)
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.imageBlockMaskStateButton),
            host.lifecycleScope,
            500L,
            onClicked = ExportPdfGroupCoverSingleSideToggleAlt(configFlow)
        )

        // isBackText picks between the reserve and discard texts.
        view.findViewById<TextView>(R.id.blockBackTextStateText).text =
            if (isBlockBack) StringUtils.getString(R.string.export_pdf_back_tips_reserve, null) else StringUtils.getString(R.string.export_pdf_back_tips_discard, null)
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.blockBackTextStateButton),
            host.lifecycleScope,
            500L,
            onClicked = ToggleShowPageNumberAction(configFlow)
        )

        // isImageSplit picks between the permit and refuse texts.
        view.findViewById<TextView>(R.id.imageBlockSplitStateText).text =
            if (isImageBlockSplit) StringUtils.getString(R.string.export_pdf_conf_dialog_image_block_split_state_permit, null) else StringUtils.getString(R.string.export_pdf_conf_dialog_image_block_split_state_refuse, null)
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.imageBlockSplitStateButton),
            host.lifecycleScope,
            500L
        ) {
            // Here the action is built anew on each click from the flow, rather than once per
            // emission.
            ExportPdfLogModeToggle(configFlow)(it)
        }

        // isFullImage reuses the generic open and close texts.
        view.findViewById<TextView>(R.id.imageBlockFullText).text =
            if (isImageBlockFull) StringUtils.getString(R.string.export_pdf_open_tips, null) else StringUtils.getString(R.string.export_pdf_close_tips, null)
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.imageBlockFullStateButton),
            host.lifecycleScope,
            500L,
            onClicked = {
                ExportPdfImageOnTopToggle(configFlow)(it)
            }
        )

        view.findViewById<TextView>(R.id.sizeView).text =
            addSize.toString()
        // These two buttons use setOnClickListener, which replaces any earlier listener. Each
        // emission therefore leaves one listener per button, built with the latest snapshot.
        view.findViewById<MaterialCardView>(R.id.lessenSize).setOnClickListener {
            ExportPdfScaleDownListener(config, configFlow).onClick(it)
        }
        view.findViewById<MaterialCardView>(R.id.addSize).setOnClickListener {
            ExportPdfScaleUpListener(config, configFlow).onClick(it)
        }
        // The guide action is given only the context, so it does not depend on the current config.
        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.textSizeGuideButton),
            host.lifecycleScope,
            500L,
            onClicked = ShowExportPdfGuideAction(context)
        )

    }
}
