/*
 * Builds a Glance widget's content as a composable lambda. It reads DataStore preferences from
 * LocalState and takes a pocket id from the preferences, or from the shared pocketIdRef if the
 * preferences have none. It also checks whether the smallest screen width is at least 600dp. A
 * nonzero id draws a memory card from the stored count, time, icon, name and cover image, while
 * zero draws an intent card with the given intent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.LocalContext
import androidx.glance.LocalState
import club.miletor.android.R
import club.miletor.android.widget.packWidget.PackCardWidget
import com.blankj.utilcode.util.StringUtils
import java.io.File
import kotlin.jvm.internal.Ref

// Composable lambda - PackCardWidget 渲染内容
class PackCardContentLambda(
    val widgetId: String,
    val pocketIdRef: Ref.ObjectRef<Long?>,
    val widget: PackCardWidget,
    val intent: Intent,
    val context: Context
) : (Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // 参数未变化时跳过本次重组
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Skipping keeps the content emitted by the previous composition.
            composer.skipToGroupEnd()
            return
        }

        // 读取 Glance 状态中的 DataStore 偏好数据
        composer.startReplaceableGroup(-534706435)
        // The cast only succeeds when the widget's state is preferences-based.
        val preferences: Preferences = composer.consume(LocalState) as Preferences
        composer.endReplaceableGroup()

        // Zero means no pocket, which selects the intent card below.
        var longValue: Long = 0L

        // 提取 pocket ID
        val pocketIdKey: Preferences.Key<Long> = longPreferencesKey("memorization_widget_pocket_id")
        val pocketId: Long? = preferences[pocketIdKey]  //pocket id
        // A stored 0 counts as absent, like a missing key; once the preferences hold an id, this
        // widget's entry in pocketIdsByWidget is dropped.
        if (pocketId != null && pocketId != 0L) {
            PackCardWidget.pocketIdsByWidget.remove(widgetId)

            longValue = pocketId
        } else {
            // 偏好中没有时退回到传入的 pocket ID
            val refElement: Long? = pocketIdRef.element
            // If the ref also holds null or 0, longValue stays 0.
            if (refElement != null) {
                longValue = refElement
            }
        }

        // 获取屏幕宽度信息
        val configuration = composer.consume(LocalContext).resources.configuration //read context info
        // For example, a smallest width of 600dp counts as wide, and 599dp does not.
        val isWide = configuration.smallestScreenWidthDp >= 600

        if (longValue != 0L) {
            // Separate replace groups for the two branches let Compose replace the content, rather
            // than reuse slots, when the widget switches between card kinds.
            composer.startReplaceGroup(393315685)
            val memoryCountKey: Preferences.Key<Int> = intPreferencesKey("memorization_widget_memory_count")
            val memoryCount: Int? = preferences[memoryCountKey]

            val memoryTimeKey: Preferences.Key<String> = stringPreferencesKey("memorization_widget_memory_time")
            val memoryTime: String? = preferences[memoryTimeKey]

            val memoryTimeIconKey: Preferences.Key<Int> = intPreferencesKey("memorization_widget_memory_time_icon")
            val iconResId: Int? = preferences[memoryTimeIconKey]

            val pocketNameKey: Preferences.Key<String> = stringPreferencesKey("memorization_widget_pocket_name")
            val pocketName: String? = preferences[pocketNameKey]

            val coverImageKey: Preferences.Key<String> = stringPreferencesKey("memorization_widget_cover_image")
            val coverImageName: String? = preferences[coverImageKey]
            val coverImagePath: String = coverImageName ?: ""

            // Missing values fall back to 0 for the count and icon, and to the memory_time_not_yet
            // string for both the time and the name.
            widget.drawMemoryCard(
                selectedId = longValue,
                memoryCount = memoryCount ?: 0,
                memoryTime = memoryTime ?: StringUtils.getString(R.string.memory_time_not_yet),
                memoryTimeIcon = iconResId ?: 0,
                selectedName = pocketName ?: StringUtils.getString(R.string.memory_time_not_yet),
                coverBitmap = try {
                    // The cover is looked up in the app's external DCIM directory; a missing file,
                    // or any Throwable while resolving or decoding it, yields a null bitmap.
                    val coverImgFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), coverImagePath)
                    val coverImgFileExist = coverImgFile.exists()
                    if (coverImgFileExist) {
                        BitmapFactory.decodeFile(coverImgFile.absolutePath)
                    } else {
                        null
                    }
                } catch (e: Throwable) { null },
                isWideScreen = isWide,
                composer = composer,
                param2 = 16777216,
            )
            composer.endReplaceGroup()

        } else {
            composer.startReplaceGroup(-1788430206)
            // Drawn when neither the preferences nor the ref give a nonzero pocket id.
            widget.drawIntentCard(intent, isWide, composer = composer, param2 = 512)
            composer.endReplaceGroup()

        }
    }
}
