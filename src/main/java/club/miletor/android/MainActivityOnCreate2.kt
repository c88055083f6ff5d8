/*
 * Copies the user's stored settings into the shared App fields whenever the activity is resumed,
 * and applies a changed night mode. Each DataStore emission reads every setting again by its
 * string-resource key. The value is cast to the expected type, and a default is used when it is
 * absent. Enum-backed settings are stored as integers and mapped back here. When the stored theme
 * differs from AppCompat's current default night mode, the wait dialog is dismissed, the new mode
 * is set and the activity is recreated.
 */
package club.miletor.android

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import club.miletor.android.blocks.imageblockutils.view.MaskViewShowType
import club.miletor.android.database.entitys.CardMemoryStage
import com.chinalwb.are.spans.AreFixedPointSpan
import kotlinx.coroutines.flow.collect
import unnamed.TextUtils2

/**
 * Must be called from a coroutine tied to this activity, because it suspends until
 * repeatOnLifecycle returns, which happens only when the lifecycle is destroyed.
 */
internal suspend fun MainActivity.onCreate2() {
    // Collection starts each time the activity reaches RESUMED and is cancelled when it falls
    // below that state. DataStore replays the current preferences to each new collector, so edits
    // made while paused are applied on resume.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        getDataStore2().data.collect { preferences ->
            //截屏快捷记忆卡片在哪收藏开关
            App.isScreenshotShortcut =
                getString(R.string.is_screenshot_shortcut).let { TextUtils2.getPreference(it, it, preferences) } as Boolean? ?: false

            //填充图片块
            App.isImageBlockFill =
                getString(R.string.is_image_block_fill).let { TextUtils2.getPreference(it, it, preferences) } as Boolean? ?: false

            //插入符上下文菜单功能
            App.isCaretSplitting =
                getString(R.string.is_caret_splitting).let { TextUtils2.getPreference(it, it, preferences) } as Boolean? ?: true

            //快速合并相同类型文本块
            App.isTextQuickMerge =
                getString(R.string.is_text_quick_merge).let { TextUtils2.getPreference(it, it, preferences) } as Boolean? ?: true

            //高清图片
            App.isImageHdv =
                getString(R.string.is_image_hdv).let { TextUtils2.getPreference(it, it, preferences) } as Boolean? ?: false

            //默认图像蒙版颜色
            App.imageMarkDefaultColor =
                getString(R.string.image_mark_default_color).let { TextUtils2.getPreference(it, it, preferences) } as Int?

            //默认图像蒙版显示类型
            App.maskShowType = MaskViewShowType.entries[
                getString(R.string.image_mark_show_type_default).let { TextUtils2.getPreference(it, it, preferences) } as Int?
                    ?: 0
            ]

            //固定点默认颜色
            App.imageFixedPointDefaultColor =
                getString(R.string.image_fixed_point_default_color).let { TextUtils2.getPreference(it, it, preferences) } as Int?

            //文本块格式刷刷几次
            App.stageIndex =
                getString(R.string.text_format_brush_count).let { TextUtils2.getPreference(it, it, preferences) } as Int?
                    ?: 1

            //是否启动固定点详细模式
            App.isFixedPointVerboseMode =
                getString(R.string.is_fixed_point_verbose_mode).let { TextUtils2.getPreference(it, it, preferences) } as Boolean? ?: false

            //草稿纸停留位置
            App.paperPoint =
                when (getString(R.string.scratch_paper_point).let { TextUtils2.getPreference(it, it, preferences) } as Int? ?: 0) {
                    // Stored ordinals map back to PaperPoint, with 0 used when the value is unset;
                    // a value that matches no entry falls back to AUTO.
                    PaperPoint.AUTO.ordinal -> PaperPoint.AUTO
                    PaperPoint.BOTTOM.ordinal -> PaperPoint.BOTTOM
                    PaperPoint.RIGHT.ordinal -> PaperPoint.RIGHT
                    else -> PaperPoint.AUTO
                }

            //固定点过渡模式
            App.borderStyle =
                when (getString(R.string.fixed_point_mode).let { TextUtils2.getPreference(it, it, preferences) } as Int? ?: 1) {
                    // An unset value defaults to 1, and any value that matches none of these three
                    // ordinals becomes FULL_DASH_WIDE.
                    AreFixedPointSpan.BorderStyle.FULL_SOLID.ordinal -> AreFixedPointSpan.BorderStyle.FULL_SOLID
                    AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE.ordinal -> AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE
                    AreFixedPointSpan.BorderStyle.PARTIAL_FRAME.ordinal -> AreFixedPointSpan.BorderStyle.PARTIAL_FRAME
                    else -> AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE
                }

            //卡片学习记忆初始状态
            App.memoryStage =
                if ((getString(R.string.cardMemoryInitialStat).let { TextUtils2.getPreference(it, it, preferences) } as Int? ?: 0) == -1
                )
                    // Only a stored -1 selects the archive stage; an unset value (0) or any other
                    // number starts cards as NewCardMemory(false).
                    CardMemoryStage.CardMemoryArchive
                else
                    CardMemoryStage.NewCardMemory(false)

            //卡片宽高比
            val ratio = App.Companion.CardAspectRatio.entries[
                getString(R.string.card_aspect_ratio).let { TextUtils2.getPreference(it, it, preferences) } as Int? ?: 0
            ]
            // The stored integer indexes the CardAspectRatio entries directly, with 0 when unset,
            // and aspectRatioOf converts the chosen entry into the default ratio.
            App.defaultAspectRatio = App.aspectRatioOf(ratio)

            //文集主页显示首个文本块
            App.firstTextBlockToTitleState =
                getString(
                    R.string.first_text_block_to_title_state
                ).let { TextUtils2.getPreference(it, it, preferences) } as Boolean? ?: true

            //分组子项跳转卡片背面
            App.cardTitleToBackState =
                getString(R.string.card_title_to_back_state).let { TextUtils2.getPreference(it, it, preferences) } as Boolean? ?: false

            // An unset theme reads as -1, which is AppCompat's follow-system mode.
            val nightModeLive: Int? =
                getString(R.string.user_theme).let { TextUtils2.getPreference(it, it, preferences) } as Int? ?: -1

            // An unspecified default mode is also treated as -1. On a fresh start with no saved
            // theme, -1 is compared with -1 and nothing happens. Saving 2 (night) while the
            // default is -1 triggers the switch.
            if (nightModeLive != (AppCompatDelegate.getDefaultNightMode()
                    .takeIf { it != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED } ?: -1)
            ) {
                dismissWaitDialog()
                nightModeLive?.let { mode ->
                    AppCompatDelegate.setDefaultNightMode(mode)
                    // The recreated activity reads the same stored mode, which now equals the
                    // default, so the comparison fails and no second recreate follows.
                    recreate()
                }
            }
        }
    }
}
