/*
 * Describes a draggable list item with a FixedType and two string parameters, serialized by
 * kotlinx.serialization under the names parm_1 and parm_2. The nested serializer writes the type
 * as its enum ordinal in string form and reads it back leniently. isChecked is transient, so it is
 * never written and always decodes as false.
 */
package club.miletor.android.blocks.fixed_Point

import com.drake.brv.item.ItemDrag

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class FixedPointData(
        @Serializable(with = FixedTypeSerializer::class)
        val type: FixedType,
        @Transient
        val isChecked: Boolean = false,
        @SerialName("parm_1") val firstParam: String = "",
        @SerialName("parm_2") val secondParam: String = ""
) : ItemDrag
{
        override val itemOrientationDrag: Int =  3
        object FixedTypeSerializer : KSerializer<FixedType> {
                override val descriptor = PrimitiveSerialDescriptor("FixedType", PrimitiveKind.STRING)

                override fun deserialize(decoder: Decoder): FixedType {
                        val value = decoder.decodeString()
                        // For example, "1" gives the second constant, while "abc" or a number that
                        // matches no ordinal falls back to FIXED_TYPE_TEXT.
                        return value.toIntOrNull()?.let { ordinal ->
                                FixedType.values().find { it.ordinal == ordinal }
                        } ?: FixedType.FIXED_TYPE_TEXT
                }

                /**
                 * Ordinals are stored, so reordering FixedType constants changes what existing
                 * data decodes to.
                 */
                override fun serialize(encoder: Encoder, value: FixedType) {
                        encoder.encodeString(value.ordinal.toString())
                }
        }
}
