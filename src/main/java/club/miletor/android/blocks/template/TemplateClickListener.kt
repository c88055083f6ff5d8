/*
 * A gesture listener for one showcase card row, which turns a confirmed single tap into saving
 * that row's example template as a new article. The tap reads the template from the row's model
 * and hands saveTemplate to Util.runActionWithCallbacks. That helper runs it in the view model's
 * scope, shows the start and success messages, and mirrors loading text into tipsState. The
 * outcome goes to requestNavigateUp, which the fragment watches to close the showcase.
 * saveTemplate copies the template's bundled images and audio out of the app assets, copies its
 * content blocks, stores them through the repository and reports an analytics event.
 */
package club.miletor.android.blocks.template

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.ExampleTemplate
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import com.drake.brv.BindingAdapter
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import unnamed.CommonUtils
import unnamed.CoroutineGuard

class TemplateClickListener(
    private val view: View,
    private val holder: BindingAdapter.BindingViewHolder,
    private val fragment: TemplateShowcaseFragment
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    /**
     * Runs on every tap-up, including the first tap of a double tap, before the detector knows
     * whether the tap is single.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.performClick()
        return true
    }

    override fun onLongPress(e: MotionEvent) {}

    /**
     * Consuming the double tap means the detector won't call onSingleTapConfirmed for either tap,
     * so a double tap saves nothing.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        return true
    }

    /**
     * Rows whose model is not a CardBuildData carrying an ExampleTemplate are consumed without
     * doing anything.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val template =
            (holder.getModel() as? CardBuildData)?.reservedValue as? ExampleTemplate ?: return true
        Util.runActionWithCallbacks(
            scope = fragment.getViewModel().viewModelScope,
            startedMsg = fragment.getString(R.string.show_case_save_template_tips),
            successMsg = fragment.getString(R.string.show_case_save_template_succ_tips),

            setLoading = { s -> fragment.getViewModel().tipsState.value = s ?: "" },
            onMsg = { s -> PopupDialogManage.showToast(s) },
            action = {
                saveTemplate(template)
            },
            onResult = { b ->
                this@TemplateClickListener.fragment.viewModel.requestNavigateUp(b == true)
            }
        )
        return true
    }

    /**
     * Returns true on success, or null at the first failure after showing an error. It never
     * returns false.
     */
    private suspend fun saveTemplate(template: ExampleTemplate): Boolean? {
        val templateName = template.name
        val startTime = getTimeMillis()

        // 处理 articleImages
        for (relativePath in template.articleImage.split("\n")) {
            // Splitting an empty field on newlines yields one empty string, so this check skips
            // that case as well as blank lines.
            if (relativePath.isNotEmpty()) {
                // Copies made before a failing one are not undone when the save aborts here.
                if (ImageSelectionUtil.copyAssetToDcim(App.appContext, "images/$relativePath") == null) {
                    CoroutineGuard.showError(fragment.getString(R.string.modify_error_text))
                    return null
                }
            }
        }

        // 处理 articleAudios
        for (relativePath in template.articleAudio.split("\n")) {
            if (relativePath.isNotEmpty()) {
                if (AudioSelectionUtil.copyAssetToMusicDir(App.appContext, "audios/$relativePath") == null) {
                    CoroutineGuard.showError(fragment.getString(R.string.modify_error_text))
                    return null
                }
            }
        }

        // Any block whose copy comes back null is dropped; if none remain, nothing is saved.
        val validContent = template.content.mapNotNull { innerTemplate ->
            val copy = innerTemplate.copyBlock()
            copy
        }
        if (validContent.isEmpty()) {
            CoroutineGuard.showError(fragment.getString(R.string.modify_error_text))
            return null
        }

        val articleId = fragment.viewModel.repository.saveTemplate(
            templateName = templateName,
            validContent
        )
        if (articleId == null) {
            CoroutineGuard.showError(fragment.getString(R.string.modify_error_text))
            return null
        }
        CommonUtils.reportAnalyticsEvent(
            App.appContext,
            "fragmentName",
            templateName,
            "showcase_template"
        )
        val endTime = getTimeMillis()
        // Waits at least 200 ms: if the work took 50 ms it waits 200 ms more, and if it took 800
        // ms it waits another 800 ms.
        val waitTime = maxOf(200L, endTime - startTime)
        kotlinx.coroutines.delay(waitTime.milliseconds)
        return true
    }
}
