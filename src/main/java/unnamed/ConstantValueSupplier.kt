/*
 * Hands back a value picked by kind on each call. The serializers module, PNG bytes, inflated view
 * and state flows are created anew every time, whereas AllViewModelFactory and Unit are returned
 * as they are.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.room.InvalidationTracker
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.getThemeColor
import club.miletor.android.utils.BlockSerializerSelector
import club.miletor.android.utils.AllViewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import java.io.ByteArrayOutputStream

/**
 * kind selects the value returned. Kinds with no case of their own return AllViewModelFactory.
 */
class ConstantValueSupplier<T>(kind: Byte) : () -> T {

    val kind: Byte

    constructor(tracker: InvalidationTracker, kind: Byte) : this(kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = supply() as T

    private fun supply(): Any? {
        when (kind.toInt()) {
            0,
            1 -> return Unit
            7 -> {
                // Installs fallback lookups for InterfaceBlockType. Deserialization goes through a
                // BlockSerializerSelector built with 0 and serialization through one built with 1,
                // each receiving the lookup's argument.
                return SerializersModule {
                    polymorphicDefaultDeserializer(InterfaceBlockType::class) {
                        BlockSerializerSelector(0.toByte())(it) as DeserializationStrategy<InterfaceBlockType>?
                    }
                    polymorphicDefaultSerializer(InterfaceBlockType::class) {
                        BlockSerializerSelector(1.toByte())(it) as SerializationStrategy<InterfaceBlockType>?
                    }
                }
            }
            8 -> {
                // A small solid-colour PNG used as default artwork
                val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                // The colour is resolved against App.currentActivity's theme at call time, so
                // different activities can yield different bytes.
                canvas.drawColor(getThemeColor(App.currentActivity, R.attr.colorMediaNotificationDefault))
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so the quality of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                return stream.toByteArray()
            }
            9,
            10,
            11,
            12,
            -> return AllViewModelFactory
            13 -> return ListSerializer(String.serializer())
            14,
            15,
            16,
            -> return AllViewModelFactory
            17 -> {
                // With a null parent, the layout params of the XML root are not applied, and each
                // call inflates a new view.
                return App.currentActivity.layoutInflater
                    .inflate(R.layout.dialog_wait_view, null)
            }
            18,
            19,
            20,

            -> {
                return AllViewModelFactory
            }
            21 -> return AllViewModelFactory
            // A new flow is created on every call, so separate callers do not share its state.
            22 -> return MutableStateFlow<Any?>("")
            // Kinds 23 and 24 leave the when and return AllViewModelFactory below.
            23 -> {}
            24 -> {}
            25,
            26
            -> return AllViewModelFactory
            // Seeds the flow with a new CustomMemoryEntity paired with false.
            27 -> return MutableStateFlow<Any?>(
                Pair<Any?, Boolean?>(
                    CustomMemoryEntity(),
                    false
                )
            )
            else -> return AllViewModelFactory
        }
        return AllViewModelFactory
    }

    init {
        this.kind = kind
    }
}
