/*
 * Supplies a value chosen by the type byte: the constant true, a Json set up by
 * EditorSpanMapper(3), the device vibrator, a PauseInterceptor, a new MutableStateFlow holding one
 * of several state objects, or a list serializer of InterfaceBlockType. The constructing cases
 * build a new instance on each call, and every unlisted code returns AllViewModelFactory.
 */
package unnamed

import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import club.miletor.android.App
import club.miletor.android.CardMarkColor
import club.miletor.android.CardMarkState
import club.miletor.android.DoodleRelaData
import club.miletor.android.MemoryLog
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.utils.AllViewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Codes with no branch, such as 4 to 10 or 16 to 19, reach the else branch and return
 * AllViewModelFactory.
 */
class SingletonProvider(@JvmField val type: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        val viewModelFactory = AllViewModelFactory
        return when (type) {
            (0).toByte() -> {
                true
            }

            (1).toByte() -> {
                Json(builderAction = EditorSpanMapper(3)::invoke)
            }

            (2).toByte() -> {
                val context = App.appContext
                // API 31 and newer get the default vibrator through VibratorManager, and older
                // releases read the Vibrator service directly.
                if (Build.VERSION.SDK_INT >= 31) {
                    val vibratorManager = context.getSystemService("vibrator_manager") as VibratorManager
                    vibratorManager.defaultVibrator
                } else {
                    @Suppress("DEPRECATION")
                    context.getSystemService("vibrator") as Vibrator
                }
            }

            (3).toByte() -> {
                App.PauseInterceptor()
            }

            (15).toByte() -> {
                MutableStateFlow(BlockViewModel.Contextual())
            }

            (11).toByte() -> {
                MutableStateFlow(CardMarkColor())
            }

            (12).toByte() -> {
                MutableStateFlow(CardMarkState())
            }

            (14).toByte() -> {
                MutableStateFlow(MemoryLog(null, null, null, null))
            }

            (13).toByte() -> {
                MutableStateFlow(DoodleRelaData())
            }

            (20).toByte() -> {
                // The polymorphic element serializer chooses each entry's concrete
                // InterfaceBlockType subclass at run time.
                ListSerializer(PolymorphicSerializer(InterfaceBlockType::class))
            }

            else -> {
                viewModelFactory
            }
        }
    }
}
