/*
 * Holds one fixed point's id, colour, two layout sizes, its own rectangle and a JSON text of
 * points, all defaulted so any field may be absent. The nested serializer writes the rectangle as
 * one labelled string and reads it back by label.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import android.graphics.Rect
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ImageBlockFixedPointData(
    val fixedPointId:Int = 0,
    val fixePointColor:Int = 0,
    val fLowLayoutW:Int = 0,
    val fLowLayoutH:Int = 0,
    @Serializable(with = RectSerializer::class)
    val oneselfRect: Rect = Rect(0, 0, 0, 0),
    val fixedPointJson:String = "[]"
){
    // Stores a Rect as "bottom:B,left:L,right:R,top:T"
    object RectSerializer : KSerializer<Rect> {
        /**
         * A primitive STRING descriptor makes the Rect encode as a single string value.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Rect", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: Rect) {
            val data = "bottom:${value.bottom},left:${value.left},right:${value.right},top:${value.top}"
            encoder.encodeString(data)
        }

        override fun deserialize(decoder: Decoder): Rect {
            val data = decoder.decodeString()
            // Each value is cut between its label and the label that follows it in the written
            // order; "bottom:40,left:10,right:30,top:20" yields Rect(10, 20, 30, 40).
            val left = data.substringAfter("left:").substringBefore(",right:").toInt()
            // top is written last, so it takes the rest of the string.
            val top = data.substringAfter("top:").toInt()
            val right = data.substringAfter("right:").substringBefore(",top:").toInt()
            val bottom = data.substringAfter("bottom:").substringBefore(",left:").toInt()
            return Rect(left, top, right, bottom)
        }
    }

}
