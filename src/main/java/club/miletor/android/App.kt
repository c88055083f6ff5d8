package club.miletor.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.os.Vibrator
import android.view.WindowManager
import club.miletor.android.blocks.imageblockutils.view.MaskViewShowType
import club.miletor.android.database.DataBase
import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.fmsdaos.MultipleCardDao
import club.miletor.android.database.entitys.CardMemoryStage
import com.chinalwb.are.spans.AreFixedPointSpan
import com.kongzue.dialogx.DialogX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import unnamed.EditorSpanMapper

class App : Application() {

    val vibrator: Vibrator by lazy { getSystemService(VIBRATOR_SERVICE) as Vibrator }

    // The DAOs that AllViewModelFactory hands to the repositories; the database opens on first use.
    fun getFmSystemDao(): FmSystemDao = DataBase.getInstance(this).fmSystemDao()
    fun getMultipleCardDao(): MultipleCardDao = DataBase.getInstance(this).multipleCardDao()
    val recordDaoLazy = lazy { DataBase.getInstance(this).temporaryRapidDao() }
    val settingsLazy = lazy { DataBase.getInstance(this).temporaryMemoryDao() }
    val pagerLazy = lazy { DataBase.getInstance(this).cardTemplateDao() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // DialogX shows its dialogs over the activity on top, which it learns from the lifecycle callbacks that init registers.
        DialogX.init(this)
        // The activity on top is the one last resumed; activities that never resume are skipped.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** The object of SingletonProvider's kind 3; the tree names no member of it. */
    class PauseInterceptor

    companion object {
        lateinit var instance: App

        val appContext: Context get() = instance

        lateinit var currentActivity: Activity

        @JvmField
        // EditorSpanMapper 3 adds the block serializers and structured map keys (the card-bag
        // export and import write Map<ShardGroup, List<ShardCard>>).
        val jsonLazy: Lazy<Json> = lazy { Json { ignoreUnknownKeys = true; EditorSpanMapper(3).invoke(this) } }

        val json: Json get() = jsonLazy.value

        val wxApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(appContext, null) }

        // True when the system's animator duration scale is 0 (animations removed in the device settings).
        val animationDisabled: Boolean
            get() = Settings.Global.getFloat(appContext.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f

        // Android 10, where card covers load without hardware bitmaps.
        val isQ: Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

        /** Readies the WeChat API before a WeChat sign-in or purchase; the project holds no WeChat app id, so none is registered. */
        fun registerWxApi() {
            wxApi
        }

        private val lastId = AtomicLong(0L)

        // Ids follow the clock in milliseconds and never repeat within a run.
        fun nextId(): Long = lastId.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }

        // Settings that MainActivity.onCreate2 reads from the preferences.
        var isScreenshotShortcut = false
        var isImageBlockFill = false
        var isCaretSplitting = true
        var isTextQuickMerge = true
        var isImageHdv = false
        var imageMarkDefaultColor: Int? = null
        var maskShowType = MaskViewShowType.Default
        var imageFixedPointDefaultColor: Int? = null
        var stageIndex = 1
        var isFixedPointVerboseMode = false
        var paperPoint = PaperPoint.AUTO
        @JvmField
        var memoryStage: CardMemoryStage = CardMemoryStage.NewCardMemory(false)
        @JvmField
        var firstTextBlockToTitleState = true
        @JvmField
        var cardTitleToBackState = false
        var vibrationalState = true
        var borderStyle: AreFixedPointSpan.BorderStyle = AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE

        var defaultAspectRatio = aspectRatioOf(CardAspectRatio.RATION_DEFAULT)

        /** Height over width of a card. */
        fun aspectRatioOf(ratio: CardAspectRatio): Float = when (ratio) {
            CardAspectRatio.RATION_DEFAULT, CardAspectRatio.RATION_3_4 -> 4f / 3f
            CardAspectRatio.RATION_1_1 -> 1f
            CardAspectRatio.RATION_4_5 -> 5f / 4f
            CardAspectRatio.RATION_9_16 -> 16f / 9f
        }

        fun addKeepScreenOn() {
            currentActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        fun clearKeepScreenOn() {
            currentActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        enum class CardAspectRatio {
            RATION_DEFAULT,
            RATION_3_4,
            RATION_1_1,
            RATION_4_5,
            RATION_9_16,
        }
    }
}
