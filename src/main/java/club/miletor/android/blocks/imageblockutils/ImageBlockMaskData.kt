/*
 * Holds one image-block mask as serializable data, whose Rect is encoded as a single labelled
 * string and parsed back by substring lookup.
 */
package club.miletor.android.blocks.imageblockutils

import android.graphics.Rect
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ImageBlockMaskData(
        val maskId: Int = 0,
        val markColor: Int = 0,
        val fLowLayoutW: Int = 0,
        val fLowLayoutH: Int = 0,
        @Serializable(with = RectSerializer::class)
        val oneselfRect: Rect = Rect()
) {
  /** Stores a [Rect] as "bottom:B,left:L,right:R,top:T". */
  object RectSerializer : KSerializer<Rect> {
    override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("Rect", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Rect) {
      // Fields are written in this fixed order because deserialize cuts each value off at the
      // label that follows it.
      encoder.encodeString("bottom:${value.bottom},left:${value.left},right:${value.right},top:${value.top}")
    }

    override fun deserialize(decoder: Decoder): Rect {
      val value = decoder.decodeString()
      // Rect takes left, top, right, bottom, so "bottom:40,left:10,right:30,top:20" yields left
      // 10, top 20, right 30, bottom 40, with top read to the end of the string as the last field.
      return Rect(
              value.substringAfter("left:").substringBefore(",right:").toInt(),
              value.substringAfter("top:").toInt(),
              value.substringAfter("right:").substringBefore(",top:").toInt(),
              value.substringAfter("bottom:").substringBefore(",left:").toInt()
      )
    }
  }
}
