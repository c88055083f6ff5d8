/*
 * Stores BackTipsTextMode as one integer primitive rather than by name. serialize writes LIGHT as
 * 0 and DARK as 1, and deserialize reads the same integer back.
 */
package club.miletor.android.database.entitys

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TipsTextModeSerializer : KSerializer<BackTipsTextMode> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("BackTipsTextMode", PrimitiveKind.INT)
    override fun deserialize(decoder: Decoder): BackTipsTextMode {
        // Only 0 decodes as LIGHT. Any other integer, such as 1 or 7, decodes as DARK, so unknown
        // stored values never throw.
        return if (decoder.decodeInt() == 0) BackTipsTextMode.LIGHT else BackTipsTextMode.DARK
    }

    override fun serialize(encoder: Encoder, value: BackTipsTextMode) {
        val intValue =  when(value) { BackTipsTextMode.LIGHT -> 0; BackTipsTextMode.DARK -> 1 }
        encoder.encodeInt(intValue)
    }
}
