/*
 * Builds a Glance home-screen widget that shows the due-card count, next review time, name and
 * cover of one pocket, or a prompt card when no pocket is resolved. provideGlance resolves the
 * pocket id from the per-widget map, then from the one-shot pendingId, and for rendering from the
 * widget's stored preferences. When the first two yield an id, it launches an IO coroutine that
 * runs buildMemoryInfo against the DAO and writes the result with saveMemoryInfo. The composed
 * content only reads those preference keys, so the text it shows comes from the stored state and
 * can trail a newly resolved id.
 */
package club.miletor.android.widget.packWidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.database.DataBase
import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.TimeUtil

import com.blankj.utilcode.util.StringUtils

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class PackCardWidget : GlanceAppWidget() {

    companion object {
        /**
         * One-shot handoff of a pocket id for a widget that has no mapped id yet; 0 means nothing
         * is pending, and provideGlance resets it to 0 after one widget takes it.
         */
        var pendingId: Long = 0

        /**
         * Keyed by GlanceId.toString(); an entry lives only until the widget's stored state holds
         * a non-zero pocket id, when the composition removes it.
         */
        val pocketIdsByWidget = ConcurrentHashMap<String, Long>()

        val pocketIdKey = ActionParameters.Key<Long>("pocket_id")
        /**
         * Parameters carried by the memory card's click into MainActivity: the resolved pocket id
         * and the displayed card count.
         */
        val memorizationWidgetIdKey = ActionParameters.Key<Long>("memorization_widget_id")
        val memorizationCardCountKey = ActionParameters.Key<Int>("memorization_card_count")

        /**
         * 构建记忆信息
         */
        fun buildMemoryInfo(dao: FmSystemDao, docId: Long): WidgetMemoryInfo {
            // 同时获取记忆数量和下次记忆时间
            val pair = dao.getPairByFlags(docId, true, true)
            // first is the number of cards to memorize; second is the next memorization time in
            // epoch milliseconds and may be null.
            val memoryCount = pair.first
            val nextMemoryTimeAndroid = pair.second

            // 获取文档名称和封面图
            val entity = dao.getDocManagement(docId, Type.Pocket)
            // A missing entity yields an empty name and an empty cover name, so the card shows no
            // title and no image.
            val pocketName = entity?.name ?: ""
            val coverImage = entity?.coverImageName ?: ""

            // 使用 TimeUtil 格式化相对时间
            val formattedTime = TimeUtil.formatRelativeTime(nextMemoryTimeAndroid, 2)

            val notYetLabel = StringUtils.getString(R.string.memory_time_not_yet)
            val nowLabel = StringUtils.getString(R.string.memory_time_now)

            // 根据格式化结果设置语义化图标和展示文本
            val (memoryTimeIcon, memoryTime) = when (formattedTime) {
                notYetLabel -> R.drawable.ic_widget_thinking_face_12dp to StringUtils.getString(
                    R.string.memorization_widget_empty_plan
                )

                nowLabel -> R.drawable.ic_widget_bell_12dp to StringUtils.getString(
                    R.string.memorization_widget_memory_time
                )

                else -> {
                    val icon = R.drawable.ic_widget_hourglass_12dp
                    // A null next time becomes 0, which is never later than now plus 48 hours, so
                    // it keeps the relative text.
                    val nextTime = nextMemoryTimeAndroid ?: 0L
                    val now = System.currentTimeMillis()
                    // 172800000 ms is 48 hours; a review three days away shows an absolute
                    // year-month-day date in the system time zone, while one ten hours away keeps
                    // the relative text.
                    val timeText = if (nextTime > now + 172800000L) {
                        val instant = Instant.fromEpochMilliseconds(nextTime)
                        val localDateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())
                        // Month and day go through padTwoDigits, and a trailing space separates
                        // the date from the suffix.
                        val formatted =
                            "${localDateTime.year}-${TimeUtil.padTwoDigits(localDateTime.monthNumber)}-${
                                TimeUtil.padTwoDigits(
                                    localDateTime.dayOfMonth
                                )
                            } "
                        formatted + StringUtils.getString(R.string.memorization_widget_memory_suffix)
                    } else {
                        formattedTime + StringUtils.getString(R.string.memorization_widget_memory_suffix)
                    }
                    icon to timeText
                }
            }

            return WidgetMemoryInfo(memoryCount, memoryTime, memoryTimeIcon, pocketName, coverImage)
        }

        /**
         * The key names written here must match the ones read back in provideGlance's composition,
         * or the card falls back to its defaults.
         */
        fun saveMemoryInfo(
            prefs: MutablePreferences,
            info: WidgetMemoryInfo
        ) {
            prefs[intPreferencesKey("memorization_widget_memory_count")] = info.count
            prefs[stringPreferencesKey("memorization_widget_memory_time")] = info.time
            prefs[intPreferencesKey("memorization_widget_memory_time_icon")] = info.timeIcon
            prefs[stringPreferencesKey("memorization_widget_pocket_name")] = info.name
            prefs[stringPreferencesKey("memorization_widget_cover_image")] = info.coverImage
        }

        /**
         * timeIcon is a drawable resource id; coverImage is a file name resolved later inside the
         * app's external DCIM files directory.
         */
        data class WidgetMemoryInfo(
            val count: Int,
            val time: String,
            val timeIcon: Int,
            val name: String,
            val coverImage: String
        )
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val widgetId = id.toString()

        // 优先尝试从 map 读取
        var pocketId = pocketIdsByWidget[widgetId]

        // 降级回退：如果 map 中未命中（0或未配置），且存在 pendingId，则使用 pendingId 并写入 map
        if (pocketId == null || pocketId == 0L) {
            // Locking on the companion lets only one concurrently rendering widget take a given
            // pendingId before it is reset.
            synchronized(Companion) {
                if (pendingId != 0L) {
                    pocketId = pendingId
                    pocketIdsByWidget[widgetId] = pendingId
                    pendingId = 0 // 一次性消费
                }
            }
        }
        val notNullPocketId = pocketId

        // 仅在有 pocketId 时更新 Glance 状态，避免无意义写入
        if (notNullPocketId != null && notNullPocketId != 0L) {
            // Runs the database read on the IO dispatcher without awaiting it; composition below
            // proceeds at once with whatever the state already holds.
            CoroutineScope(Dispatchers.IO).launch {
                val dao = DataBase.getInstance(context).fmSystemDao()
                val memoryInfo = buildMemoryInfo(dao, notNullPocketId)
                updateAppWidgetState(context, id) { prefs ->
                    prefs[longPreferencesKey("memorization_widget_pocket_id")] = notNullPocketId
                    saveMemoryInfo(prefs, memoryInfo)
                }
            }
        }

        val activityIntent = Intent(
            context, MemorizationWidgetActivity::class.java
        )
        // 仅接受 AppWidgetId，否则抛出 IllegalArgumentException
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        // This one intent serves every prompt-card branch, so the configuration activity always
        // receives the widget's own app widget id.
        activityIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        provideContent {
            val appWidgetSizeView = LocalSize.current

            // A non-empty result from generateWidgetSize is taken as the current size matching
            // that shape; the circle check wins if both would match, and both shapes always get
            // the prompt card.
            val isCircle =
                WidgetSizeUtil.generateWidgetSize(
                    appWidgetSizeView,
                    WidgetSizeUtil.Shape.CIRCLE
                ).isNotEmpty()
            val isRectangle =
                WidgetSizeUtil.generateWidgetSize(
                    appWidgetSizeView,
                    WidgetSizeUtil.Shape.RECTANGLE
                ).isNotEmpty()
            // Exact equality, so only a 48 by 96 dp size counts as wide; it selects the larger
            // paddings, image and font sizes.
            val isWide = appWidgetSizeView == DpSize(48.dp, 96.dp)

            if (isCircle) {
                drawIntentCard(activityIntent, false)
            } else if (isRectangle) {
                drawIntentCard(activityIntent, true)
            } else {
                // The bag this widget stored (the configuration screen's memorization_widget_pocket_id)
                // comes first; the in-memory pocketId only until the state holds one.
                val storedId = currentState<Preferences>()[longPreferencesKey("memorization_widget_pocket_id")]
                // After removal, a later provideGlance misses the map and, unless pendingId is
                // set, launches no IO refresh of its own.
                if (storedId != null && storedId != 0L) pocketIdsByWidget.remove(widgetId)
                // Examples: stored 5 gives 5; stored 0 or absent with map value 7 gives 7; nothing
                // anywhere gives 0 and the prompt card.
                val pid = storedId?.takeIf { it != 0L } ?: pocketId ?: 0L
                if (pid == 0L) {
                    drawIntentCard(activityIntent, isWide)
                } else {
                    // The resolved id is passed to the click action, even before the state has
                    // been written.
                    drawMemoryCard(
                        pocketId = pid,
                        cardCount = currentState<Preferences>()[intPreferencesKey("memorization_widget_memory_count")]
                            ?: 0,
                        memoryTime = currentState<Preferences>()[stringPreferencesKey("memorization_widget_memory_time")]
                            ?: "",
                        memoryTimeIcon = currentState<Preferences>()[intPreferencesKey("memorization_widget_memory_time_icon")]
                            ?: R.drawable.ic_widget_hourglass_12dp,
                        pocketName = currentState<Preferences>()[stringPreferencesKey("memorization_widget_pocket_name")]
                            ?: "",
                        // The bag's cover, an image of the DCIM folder that the stored name points at.
                        bitmap = currentState<Preferences>()[stringPreferencesKey("memorization_widget_cover_image")]
                            ?.let { File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), it) }
                            ?.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) },
                        isWide = isWide
                    )
                }
            }
        }

    }

    /**
     * 绘制跳转 Intent 的卡片
     */
    @Composable
    fun drawIntentCard(intent: Intent, isWide: Boolean) {
        val one =
            ImageProvider(R.drawable.widget_gradient_bg)
        // Wide cards use 20 dp padding and 14 sp text; every other size uses 12 dp and 12 sp.
        val padding = if (isWide) 20f else 12f
        val modifier = GlanceModifier
            .fillMaxSize()
            .background(one)
            .cornerRadius(android.R.dimen.system_app_widget_background_radius)
            .padding(padding.dp, padding.dp, padding.dp, padding.dp)
            .clickable(
                actionStartActivity(
                    intent,
                    actionParametersOf()
                )
            )
        // A tap anywhere on the card starts the intent built in provideGlance, with no extra
        // action parameters.
        Box(modifier = modifier, contentAlignment = Alignment.Center, content = {
            Text(
                text = StringUtils.getString(R.string.memorization_widget_empty_plan),
                style = TextStyle(fontSize = if (isWide) 14.sp else 12.sp)
            )
        })
    }

    /**
     * 绘制记忆卡片
     */
    @Composable
    fun drawMemoryCard(
        pocketId: Long,
        cardCount: Int,
        memoryTime: String,
        memoryTimeIcon: Int,
        pocketName: String,
        bitmap: Bitmap?,
        isWide: Boolean
    ) {
        val one =
            ImageProvider(R.drawable.widget_gradient_bg)
        // Bottom padding is smaller than the other sides: 14 dp instead of 18 when wide, 8 dp
        // instead of 12 otherwise.
        val padding = if (isWide) 18f else 12f
        val modifier = GlanceModifier
            .fillMaxSize()
            .background(one)
            .cornerRadius(android.R.dimen.system_app_widget_background_radius)
            .padding(padding.dp, padding.dp, padding.dp, (if (isWide) 14f else 8f).dp)
            .clickable(
                actionStartActivity<MainActivity>(
                    actionParametersOf(
                        memorizationWidgetIdKey to pocketId,
                        memorizationCardCountKey to cardCount
                    )
                )
            )
        Box(modifier = modifier, content = {
            Column(modifier = GlanceModifier.fillMaxSize()) {
                // Without a decodable cover file the image row is left out and the name moves to
                // the top.
                if (bitmap != null) {
                    Image(
                        provider = ImageProvider(bitmap),
                        contentDescription = pocketName,
                        modifier = GlanceModifier.size(if (isWide) 40.dp else 28.dp)
                    )
                }
                Text(text = pocketName, maxLines = 1)
                Text(
                    text = cardCount.toString(),
                    style = TextStyle(fontSize = if (isWide) 20.sp else 16.sp)
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon id comes from stored state and falls back to the hourglass drawable
                    // before the first state write.
                    Image(provider = ImageProvider(memoryTimeIcon), contentDescription = null)
                    Text(text = memoryTime, maxLines = 1)
                }
            }
        })
    }
}
