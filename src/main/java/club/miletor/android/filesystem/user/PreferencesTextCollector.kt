/*
 * Turns each emitted Preferences snapshot into the summary texts of the fragment's settings rows.
 * For each setting it gets the key name from a string resource and reads the value, mostly through
 * TextUtils2.getPreference and for three flags straight from Preferences. It uses a default when
 * the read gives null, then maps the value to a label. Every row is rewritten on each emission, so
 * the texts follow the latest snapshot. Unlike CountCollector, emit does not switch dispatchers,
 * so the collecting context must already allow view access.
 */
package club.miletor.android.filesystem.user

import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import club.miletor.android.App
import club.miletor.android.PaperPoint
import club.miletor.android.R
import club.miletor.android.blocks.imageblockutils.view.MaskViewShowType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import unnamed.TextUtils2
import kotlin.coroutines.EmptyCoroutineContext

class PreferencesTextCollector(
    scope: CoroutineScope,
    private val fragment: UserMgmtFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        EmptyCoroutineContext.ensureActive()
        // The flow must emit Preferences. Any other value makes this cast throw.
        val preferences = value as Preferences

        fragment.apply {
            val cardAspectRatioKey = getString(R.string.card_aspect_ratio)
            // The stored Int is an ordinal into CardAspectRatio.entries, and null becomes 0. A
            // value outside the entries range throws IndexOutOfBoundsException. RATION_DEFAULT and
            // RATION_3_4 share the 3:4 label.
            binding.CardAspectRatioText.text = when (App.Companion.CardAspectRatio.entries[TextUtils2.getPreference(cardAspectRatioKey, cardAspectRatioKey, preferences) as Int? ?: 0]) {
                App.Companion.CardAspectRatio.RATION_DEFAULT, App.Companion.CardAspectRatio.RATION_3_4 -> getString(R.string.card_aspect_ratio_text_3_4)
                App.Companion.CardAspectRatio.RATION_9_16 -> getString(R.string.card_aspect_ratio_text_9_16)
                App.Companion.CardAspectRatio.RATION_1_1 -> getString(R.string.card_aspect_ratio_text_1_1)
                App.Companion.CardAspectRatio.RATION_4_5 -> getString(R.string.card_aspect_ratio_text_4_5)
            }

            val displayModeKey = getString(R.string.user_theme)

            // Only MODE_NIGHT_YES and MODE_NIGHT_NO have their own labels. Null, follow-system,
            // auto-battery or any other Int falls to the follow-system label.
            binding.displayModeText.text =
                when (TextUtils2.getPreference(displayModeKey, displayModeKey, preferences) as Int?) {
                    // 明亮模式（Light Mode）：MODE_NIGHT_NO。
                    // 黑暗模式（Dark Mode）：MODE_NIGHT_YES。
                    // 自动模式（Auto Mode）：MODE_NIGHT_FOLLOW_SYSTEM。
                    // 自动电池模式（Auto Battery Mode）：MODE_NIGHT_AUTO_BATTERY
                    AppCompatDelegate.MODE_NIGHT_YES -> getString(R.string.app_theme_dark_mode)
                    AppCompatDelegate.MODE_NIGHT_NO -> getString(R.string.app_theme_night_mode)
                    else -> getString(R.string.app_theme_follow_system_mode)
                }
            val scratchPaperPointKey = getString(R.string.scratch_paper_point)

            // The Int is compared with PaperPoint ordinals. Null or an unknown value falls to
            // else, which shows the same label as AUTO.
            binding.scratchPaperPointItemText.text = when (TextUtils2.getPreference(scratchPaperPointKey, scratchPaperPointKey, preferences) as Int?) {
                PaperPoint.AUTO.ordinal -> getString(R.string.paper_point_auto_tips)
                PaperPoint.BOTTOM.ordinal -> getString(R.string.paper_point_bottom_tips)
                PaperPoint.RIGHT.ordinal -> getString(R.string.paper_point_right_tips)
                else -> getString(R.string.paper_point_auto_tips)
            }
            val formatBrushCountKey = getString(R.string.text_format_brush_count)
            // The count is shown as the number itself, "1" when the read gives null.
            binding.formatBrushCountText.text =  (TextUtils2.getPreference(formatBrushCountKey, formatBrushCountKey, preferences) as Int? ?: 1).toString()


            //是否点底verboseMode
            val isFixedPointVerboseModeKey = getString(R.string.is_fixed_point_verbose_mode)
            // Null counts as false, so an unset flag shows the fast-mode text.
            val isFixedPoint = TextUtils2.getPreference(isFixedPointVerboseModeKey, isFixedPointVerboseModeKey, preferences) as Boolean? ?: false
            binding.fixedPointModeText.text = if (isFixedPoint) {
                getString(R.string.fixed_point_verbose_mode_text)
            } else {
                getString(R.string.fixed_point_fast_mode_text)
            }

            val fixedPointModeKey = getString(R.string.fixed_point_mode)
            // Null becomes 1. Both 1 and anything outside 0..2, for example 5, show the wide-dash
            // label.
            binding.fixedPointStyleText.text = when (TextUtils2.getPreference(fixedPointModeKey, fixedPointModeKey, preferences) as Int? ?: 1) {
                0 -> getString(R.string.fixed_point_style_solid)
                1 -> getString(R.string.fixed_point_style_dash_wide)
                2 -> getString(R.string.fixed_point_style_partial_frame)
                else -> getString(R.string.fixed_point_style_dash_wide)
            }
            val isScreenshotShortcutKey = getString(R.string.is_screenshot_shortcut)
            // Null counts as false, so the closed label is shown until the flag is stored as true.
            val isScreenshotShortcut = TextUtils2.getPreference(isScreenshotShortcutKey, isScreenshotShortcutKey, preferences) as Boolean? ?: false
            binding.screenshotStateText.text = getString(
                if (isScreenshotShortcut) {
                    R.string.screenshot_shortcut_state_open
                } else {
                    R.string.screenshot_shortcut_state_close

                }
            )

            val themesKey = getString(R.string.themes_style_key)

            binding.themesText.text =
                when (TextUtils2.getPreference(themesKey, themesKey, preferences) as Int? ?: 3) {
                    0 -> getString(R.string.themes_name_0_text)
                    1 -> getString(R.string.themes_name_1_text)
                    2 -> getString(R.string.themes_name_2_text)
                    3 -> getString(R.string.themes_name_3_text)
                    4 -> getString(R.string.themes_name_4_text)
                    5 -> getString(R.string.themes_name_5_text)
                    else -> getString(R.string.themes_name_0_text)
                }


            val isVibrationStateKey = getString(R.string.vibrational_state)
            val isVibrationStateText = getString(
                if (TextUtils2.getPreference(isVibrationStateKey,isVibrationStateKey,preferences) != false) {
                    R.string.vibration_state_open
                } else {
                    R.string.vibration_state_close
                }
            )
            binding.vibrationText.text = isVibrationStateText


            val imageMarkShowTypeKey = getString(R.string.image_mark_show_type_default)
            // Null becomes 0. A value that matches neither the Rectangle nor the Trans ordinal
            // shows the default label.
            binding.imageMarkShowTypeText.text =
            when (TextUtils2.getPreference(imageMarkShowTypeKey, imageMarkShowTypeKey, preferences) as Int? ?: 0) {
                MaskViewShowType.Rectangle.ordinal -> getString(R.string.image_mask_show_model_rectangle)
                MaskViewShowType.Trans.ordinal -> getString(R.string.image_mask_show_model_trans)
                else -> getString(R.string.image_mask_show_model_default)
            }

            val isImageHdvKey = getString(R.string.is_image_hdv)
            binding.isImageHdvStateText.text = getString(
                if (TextUtils2.getPreference(isImageHdvKey, isImageHdvKey, preferences) == true) {
                    R.string.image_definition_hdv
                } else {
                    R.string.image_definition_general
                }
            )



            val isImageBlockFillKey = getString(R.string.is_image_block_fill)
            binding.isImageFillStateText.text = getString(
                if (preferences[booleanPreferencesKey(isImageBlockFillKey)] == true) {
                    R.string.card_image_adapt_card_tips
                } else {
                    R.string.card_image_original_size_tips
                }
            )

            val isTitleTextKey = getString(R.string.first_text_block_to_title_state)
            binding.firstTextBlockToTitleText.text = getString(
                if (TextUtils2.getPreference(isTitleTextKey,isTitleTextKey,preferences) as kotlin.Boolean? ?: true) {
                    R.string.vibration_state_open
                } else {
                    R.string.vibration_state_close
                }
            )

            val isTitleToBackKey = getString(R.string.card_title_to_back_state)
            binding.cardTitleToBackText.text = getString(
                if (TextUtils2.getPreference(isTitleToBackKey,isTitleToBackKey,preferences) as kotlin.Boolean? == true) {
                    R.string.vibration_state_open
                } else {
                    R.string.vibration_state_close
                }
            )

            val caretSplittingKey = getString(R.string.is_caret_splitting)
            binding.caretSplittingText.text = getString(
                if (preferences[booleanPreferencesKey(caretSplittingKey)] != false) {
                    R.string.vibration_state_open
                } else {
                    R.string.vibration_state_close
                }
            )

            val textBlockQuickMergeKey = getString(R.string.is_text_quick_merge)
            binding.textBlockQuickMergeText.text = getString(
                if (preferences[booleanPreferencesKey(textBlockQuickMergeKey)] != false) {
                    R.string.vibration_state_open
                } else {
                    R.string.vibration_state_close
                }
            )

            val fontKey = getString(R.string.font_style_key)
            binding.fontText.text = getString(
                when (TextUtils2.getPreference(fontKey, fontKey, preferences) as kotlin.Int? ?: 0) {
                    -1 -> R.string.system_preset_font_name
                    else -> R.string.lxgw_wen_kai_font_name
                }
            )
            val isPortraitKey = getString(R.string.isPortraitKey)
            binding.isPortraitText.text = getString(
                if (TextUtils2.getPreference(isPortraitKey,isPortraitKey,preferences) as kotlin.Boolean?  == true) {
                    R.string.is_portrait_shut_down
                } else {
                    R.string.is_portrait_open
                }
            )

            val cardInitialStateKey = getString(R.string.cardMemoryInitialStat)
            binding.cardInitialStateText.text = getString(
                if (TextUtils2.getPreference(cardInitialStateKey,cardInitialStateKey,preferences) as kotlin.Int? == -1) {
                    R.string.memory_state_archive
                } else {
                    R.string.memory_state_new_card
                }
            )
            val s3ShortcutKey = getString(R.string.is_s3_shortcut)
            binding.s3ShortcutText.text = getString(
                if (TextUtils2.getPreference(s3ShortcutKey,s3ShortcutKey,preferences) as kotlin.Boolean?  == true) {
                    R.string.is_portrait_open
                } else {
                    R.string.is_portrait_shut_down
                }
            )
        }
    }
}
