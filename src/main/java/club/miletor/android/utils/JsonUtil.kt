/*
 * Converts each kind of card block data to and from JSON with hand-written kotlinx.serialization
 * serializers, one nested object per block class, and registers them as polymorphic subclasses of
 * InterfaceBlockType so a mixed list of blocks can be encoded and decoded. Each serializer writes
 * through encodeStructure in the order its descriptor lists its elements. Reading needs a
 * JsonDecoder: it pulls the whole JSON object and looks fields up by name, so key order in stored
 * text does not matter. Required fields go through Map.getValue and fail on a missing key, while
 * optional fields are wrapped in try/catch and fall back to fixed defaults. Enum settings are
 * stored as ordinals and read back by indexing the enum's entries.
 */
package club.miletor.android.utils

import android.annotation.SuppressLint
import android.graphics.Color
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.BlockId
import club.miletor.android.blocks.blocktypes.BlockType
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import club.miletor.android.blocks.view_holder.SeparatorView.Companion.SeparatorStyle
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import unnamed.ImportantMethod

/**
 *
 * 各类 Block 数据的 JSON 序列化器
 *
 */
@ExperimentalSerializationApi
abstract class JsonUtil {
    /**
     * Holds the shared Json configuration and the polymorphic module; the nested serializer
     * objects below keep no state of their own.
     */
    companion object {
        /**
         * Built on first access and reused afterwards; lazy's default mode synchronizes that first
         * build across threads.
         */
        val json by lazy {
            Json {
                // Unknown keys are skipped rather than rejected when a generated serializer
                // decodes through this instance.
                ignoreUnknownKeys = true
                // Lenient mode accepts relaxed JSON such as unquoted strings, which the
                // deserializers here tolerate because they read every primitive through its
                // content text.
                isLenient = true
                // Output is indented, so stored text is larger than compact JSON.
                prettyPrint = true
            }
        }

        /** Picks each block type's serializer for a list of InterfaceBlockType. */
        val serializersModule = SerializersModule {
            // Each subclass call ties a concrete block class to its serializer; a block class not
            // listed here cannot be encoded or decoded as InterfaceBlockType through this module.
            polymorphic(InterfaceBlockType::class) {
                subclass(ArticleBlockData::class, ArticleKSerializer)
                subclass(ImageBlockData::class, ImageKSerializer)
                subclass(OptionBlockData::class, OptionKSerializer)
                subclass(CardLinkBlockData::class, CardLinkKSerializer)
                subclass(LinkBlockData::class, LinkKSerializer)
                subclass(SeparatorBlockData::class, SeparatorKSerializer)
                subclass(AudioBlockData::class, AudioKSerializer)
                subclass(LaTexBlockData::class, LaTexKSerializer)
            }
        }
    }

    /**
     * 以下为对卡片中不同 Block 的 JSON 写法
     */

    object OptionKSerializer : KSerializer<OptionBlockData> {

        /**
         * Element indices are positional: 0 is randomFlag, 1 is content and 2 is blockId.
         * Serialize must pass the same numbers, so inserting an element means renumbering every
         * later encode call.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("OptionBlockData") {
            element<Boolean>("randomFlag")
            element<String>("content")
            element<Long>("blockId")
        }


        override fun serialize(encoder: Encoder, value: OptionBlockData) {
            encoder.encodeStructure(descriptor) {
                encodeBooleanElement(descriptor, 0, value.randomFlag)
                encodeStringElement(descriptor, 1, value.content)
                // BlockId is written as its fixed Long and rebuilt with BlockId(...) on read.
                encodeLongElement(descriptor, 2, value.blockId.fixed)
            }
        }


        override fun deserialize(decoder: Decoder): OptionBlockData {
            // The decoder must be a JsonDecoder; this cast is what lets decodeJsonElement be
            // called below, and any other format is sent to ImportantMethod.fail with this
            // message.
            decoder as? JsonDecoder ?: ImportantMethod.fail("Can be deserialized only by JSON")
            // Reads the whole block as one JSON object, so fields are looked up by name rather
            // than in descriptor order; a non-object element throws from jsonObject.
            val jsonObject = decoder.decodeJsonElement().jsonObject

            // All three keys are required: getValue throws NoSuchElementException when one is
            // absent. toBoolean yields true only for the text true in any letter case, so a value
            // like 1 or yes reads as false.
            val randomFlag = jsonObject.getValue("randomFlag").jsonPrimitive.content.toBoolean()
            val content = jsonObject.getValue("content").jsonPrimitive.content
            // The id is parsed from the primitive's text, so both a JSON number and a quoted
            // numeric string work; anything non-numeric throws NumberFormatException.
            val blockId = BlockId(jsonObject.getValue("blockId").jsonPrimitive.content.toLong())
            return OptionBlockData(blockId = blockId, content = content, randomFlag = randomFlag)

        }

    }

    object ImageKSerializer : KSerializer<ImageBlockData> {

        /**
         * Nine elements, indices 0 to 8, which serialize below writes in this same order.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ImageBlockData") {
            element<Boolean>("reverseFlag")
            element<String>("reverseContent")
            element<String>("imagePath")
            element<String>("maskJson")
            element<Long>("blockId")
            element<String>("fixedPointJson")
            element<Boolean>("isInvertColor")
            element<String>("remark")
            element<Int>("anchor")
        }

        /**
         * Suppresses only the indentation lint check for this method and has no effect on
         * decoding.
         */
        @SuppressLint("SuspiciousIndentation")
        override fun deserialize(decoder: Decoder): ImageBlockData {
            decoder as? JsonDecoder ?: ImportantMethod.fail("Can be deserialized only by JSON")
            val jsonObject = decoder.decodeJsonElement().jsonObject

            // The first five keys are required; the ones after blockId are optional and fall back
            // to defaults when missing or malformed.
            val reverseFlag = jsonObject.getValue("reverseFlag").jsonPrimitive.content.toBoolean()
            val reverseContent = jsonObject.getValue("reverseContent").jsonPrimitive.content
            // The stored key imagePath fills the imageName property, and serialize writes
            // imageName back under the same key.
            val imageName = jsonObject.getValue("imagePath").jsonPrimitive.content
            val maskJson = jsonObject.getValue("maskJson").jsonPrimitive.content
            val blockId = BlockId(jsonObject.getValue("blockId").jsonPrimitive.content.toLong())

            // When the key is missing, getValue throws and the catch substitutes the text of an
            // empty JSON array.
            val fixedPointJson = try {
                jsonObject.getValue("fixedPointJson").jsonPrimitive.content
            } catch (e: Exception) {
                "[]"
            }

            // Defaults to false when the key is absent; a present value other than true also
            // becomes false through toBoolean.
            val isInvertColor = try {
                jsonObject.getValue("isInvertColor").jsonPrimitive.content.toBoolean()
            } catch (e: Exception) {
                false
            }

            val remark = try {
                jsonObject.getValue("remark").jsonPrimitive.content
            } catch (e: Exception) {
                ""
            }
            // The anchor is an ordinal into BlockArchState.entries. For example, anchor 1 picks
            // the second entry, while anchor 99 or a non-integer throws inside the try and gives
            // None. Reordering BlockArchState changes what saved ordinals mean.
            val anchorState = try {
                InterfaceBlockType.Companion.BlockArchState.entries.let {
                    it[jsonObject.getValue("anchor").jsonPrimitive.content.toInt()]
                }
            } catch (e: Exception) {
                InterfaceBlockType.Companion.BlockArchState.None
            }


            return ImageBlockData(
                reverseFlag = reverseFlag,
                reverseContent = reverseContent,
                imageName = imageName,
                maskJson = maskJson,
                fixedPointJson = fixedPointJson,
                blockId = blockId,
                isInvertColor = isInvertColor,
                remark = remark,
                anchorState = anchorState
            )

        }

        /**
         * Writes in descriptor order; anchorState goes out as its ordinal, matching the index
         * lookup in deserialize.
         */
        override fun serialize(encoder: Encoder, value: ImageBlockData) {
            encoder.encodeStructure(descriptor) {
                encodeBooleanElement(descriptor, 0, value.reverseFlag)
                encodeStringElement(descriptor, 1, value.reverseContent)
                encodeStringElement(descriptor, 2, value.imageName)
                encodeStringElement(descriptor, 3, value.maskJson)
                encodeLongElement(descriptor, 4, value.blockId.fixed)
                encodeStringElement(descriptor, 5, value.fixedPointJson)
                encodeBooleanElement(descriptor, 6, value.isInvertColor)
                encodeStringElement(descriptor, 7, value.remark)
                encodeIntElement(descriptor, 8, value.anchorState.ordinal)
            }
        }

    }

    object ArticleKSerializer : KSerializer<ArticleBlockData> {

        /**
         * Ten elements, indices 0 to 9. The two colors are declared as strings because serialize
         * writes the nullable Int colors as text.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ArticleBlockData") {
            element<Boolean>("reverseFlag")
            element<String>("frontContent")
            element<String>("reverseContent")
            element<Long>("blockId")
            element<Boolean>("isTitle")
            element<String>("blackColor")
            element<String>("borderColor")
            element<Int>("borderStyle")
            element<Int>("borderFrame")
            element<Int>("anchor")
        }


        @SuppressLint("SuspiciousIndentation")
        override fun deserialize(decoder: Decoder): ArticleBlockData {
            decoder as? JsonDecoder ?: ImportantMethod.fail("Can be deserialized only by JSON")
            val jsonObject = decoder.decodeJsonElement().jsonObject
            val reverseFlag = jsonObject.getValue("reverseFlag").jsonPrimitive.content.toBoolean()
            val frontContent = jsonObject.getValue("frontContent").jsonPrimitive.content.let {
                // An empty front content is replaced with a fixed marker string, so a stored empty
                // string never reaches ArticleBlockData.
                if (it.isEmpty()) "<--style-->[]<-->" else it
            }
            val reverseContent = jsonObject.getValue("reverseContent").jsonPrimitive.content
            val blockId = BlockId(jsonObject.getValue("blockId").jsonPrimitive.content.toLong())
            // Like reverseFlag and blockId, isTitle is required, and a missing key throws.
            val isTitleState = jsonObject.getValue("isTitle").jsonPrimitive.content.toBoolean()

            // The stored key blackColor feeds backColor. A missing key throws and becomes null. A
            // present value that is not an integer, including the text null, also becomes null
            // through toIntOrNull.
            val backColor = try {
                jsonObject.getValue("blackColor").jsonPrimitive.content.toIntOrNull()
            } catch (e: Exception) {
                null
            }

            val borderColor = try {
                jsonObject.getValue("borderColor").jsonPrimitive.content.toIntOrNull()
            } catch (e: Exception) {
                null
            }

            // There are two separate fallbacks. A non-numeric value gives index 0, the first
            // entry, while a missing key or an out-of-range number throws and gives NOME. For
            // example, borderStyle x reads entries[0], and borderStyle 99 gives NOME unless the
            // enum has that many entries.
            val borderStyle = try {
                BlockBackGroundStyle.entries[
                        jsonObject.getValue("borderStyle").jsonPrimitive.content.toIntOrNull()
                    ?: 0
                ]
            } catch (e: Exception) {
                BlockBackGroundStyle.NOME
            }

            // Uses the same rule as borderStyle, with ALL as the fallback when the key is missing
            // or the index is out of range.
            val borderFrame = try {
                BlockBackFrameStyle.entries[
                        jsonObject.getValue("borderFrame").jsonPrimitive.content.toIntOrNull()
                    ?: 0
                ]
            } catch (e: Exception) {
                BlockBackFrameStyle.ALL
            }

            // Uses the same ordinal lookup as the image anchor, falling back to None.
            val anchorState = try {
                InterfaceBlockType.Companion.BlockArchState.entries.let {
                    it[jsonObject.getValue("anchor").jsonPrimitive.content.toInt()]
                }
            } catch (e: Exception) {
                InterfaceBlockType.Companion.BlockArchState.None
            }


            return ArticleBlockData(
                reverseFlag = reverseFlag,
                frontContent = frontContent,
                reverseContent = reverseContent,
                blockId = blockId,
                isTitleState = isTitleState,
                backColor = backColor,
                borderStyle = borderStyle,
                borderFrame = borderFrame,
                borderColor = borderColor,
                anchorState = anchorState
            )

        }


        override fun serialize(encoder: Encoder, value: ArticleBlockData) {
            encoder.encodeStructure(descriptor) {
                encodeBooleanElement(descriptor, 0, value.reverseFlag)
                encodeStringElement(descriptor, 1, value.frontContent)
                encodeStringElement(descriptor, 2, value.reverseContent)
                encodeLongElement(descriptor, 3, value.blockId.fixed)
                encodeBooleanElement(descriptor, 4, value.isTitleState)
                // A null color is written as the text null, and deserialize turns that back into
                // null through toIntOrNull, so nulls round-trip. For example, backColor 255 is
                // stored as the string 255 and read back as the Int 255.
                encodeStringElement(descriptor, 5, value.backColor.toString())
                encodeStringElement(descriptor, 6, value.borderColor.toString())
                // Styles, frame and anchor are stored as ordinals, so the entry order of these
                // enums is part of the stored format.
                encodeIntElement(descriptor, 7, value.borderStyle.ordinal)
                encodeIntElement(descriptor, 8, value.borderFrame.ordinal)
                encodeIntElement(descriptor, 9, value.anchorState.ordinal)
            }
        }

    }

    object CardLinkKSerializer : KSerializer<CardLinkBlockData> {

        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("CardLinkBlockData") {
            // toCardId and blockId are both Long, at indices 0 and 2, with linkName between them.
            element<Long>("toCardId")
            element<String>("linkName")
            element<Long>("blockId")
        }

        override fun serialize(encoder: Encoder, value: CardLinkBlockData) {
            encoder.encodeStructure(descriptor) {
                encodeLongElement(descriptor, 0, value.toCardId)
                encodeStringElement(descriptor, 1, value.linkName)
                encodeLongElement(descriptor, 2, value.blockId.fixed)
            }
        }

        /**
         * All three keys are required and read by name; a missing key or a non-numeric id throws.
         */
        override fun deserialize(decoder: Decoder): CardLinkBlockData {
            decoder as? JsonDecoder ?: ImportantMethod.fail("Can be deserialized only by JSON")
            val jsonObject = decoder.decodeJsonElement().jsonObject
            return CardLinkBlockData(
                linkName = jsonObject.getValue("linkName").jsonPrimitive.content,
                toCardId = jsonObject.getValue("toCardId").jsonPrimitive.content.toLong(),
                blockId = BlockId(jsonObject.getValue("blockId").jsonPrimitive.content.toLong())
            )
        }

    }

    object LinkKSerializer : KSerializer<LinkBlockData> {

        /**
         * title is marked optional in the descriptor, yet serialize writes it at index 2 for every
         * link.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LinkBlockData") {
            element<Int>("blockType")
            element<String>("url")
            element<String>("title", isOptional = true)
            element<Long>("blockId")
        }


        override fun serialize(encoder: Encoder, value: LinkBlockData) {
            encoder.encodeStructure(descriptor) {
                // The block type goes out as its numeric typeCode, and deserialize maps it back
                // through the codes 6 and 7.
                encodeIntElement(descriptor, 0, value.blockType.typeCode.toInt())
                encodeStringElement(descriptor, 1, value.url)
                encodeStringElement(descriptor, 2, value.title)
                encodeLongElement(descriptor, 3, value.blockId.fixed)
            }
        }


        override fun deserialize(decoder: Decoder): LinkBlockData {
            decoder as? JsonDecoder ?: ImportantMethod.fail("Can be deserialized only by JSON")
            val jsonObject = decoder.decodeJsonElement().jsonObject


            val hasTittle: Int
            val blockType: BlockType
            // Only codes 6 and 7 continue. Code 6 gives TYPE_LINK_SIMPLE and reads the title, code
            // 7 gives TYPE_LINK_DETAILED with an empty title, and any other code goes to
            // ImportantMethod.failInvalid. Both vals must be assigned in every branch that
            // continues past the when.
            when (jsonObject.getValue("blockType").jsonPrimitive.content.toInt()) {
                6 -> {
                    blockType = BlockType.TYPE_LINK_SIMPLE
                    hasTittle = 1
                }

                7 -> {
                    blockType = BlockType.TYPE_LINK_DETAILED
                    hasTittle = 0
                }

                else -> ImportantMethod.failInvalid("Invalid link block style")
            }


            val url = jsonObject.getValue("url").jsonPrimitive.content

            // For a detailed link the stored title is not read, even though serialize wrote one,
            // so the result holds an empty title.
            val title = if (hasTittle != 0) {
                jsonObject.getValue("title").jsonPrimitive.content
            } else {
                ""
            }


            val blockId = BlockId(jsonObject.getValue("blockId").jsonPrimitive.content.toLong())
            // The arguments are positional, in the order url, title, blockType, blockId.
            return LinkBlockData(url, title, blockType, blockId)

        }

    }

    object SeparatorKSerializer : KSerializer<SeparatorBlockData> {
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("SeparatorBlockData") {
                // The indices are color 0, blockId 1 and style 2, and serialize writes the same
                // indices.
                element<Int>("color")
                element<Long>("blockId")
                element<Int>("style")//分割线的样式
            }


        override fun deserialize(decoder: Decoder): SeparatorBlockData {
            decoder as? JsonDecoder ?: ImportantMethod.fail("Can be deserialized only by JSON")
            val jsonObject = decoder.decodeJsonElement().jsonObject
            // Color is required and must be an integer. Zero counts as unset and is replaced by
            // the color parsed from the fixed hex string; after the next serialize, that
            // replacement is stored instead of zero.
            val separatorColor = jsonObject.getValue("color").jsonPrimitive.content.toInt().let {
                if (it != 0) it else Color.parseColor("#D2D2CA")
            }
            val blockId = BlockId(jsonObject.getValue("blockId").jsonPrimitive.content.toLong())
            // A non-numeric style gives entries[0], while a missing key or an out-of-range index
            // gives SOLID_LINE.
            val separatorStyle = try {
                SeparatorStyle.entries[
                        jsonObject.getValue("style").jsonPrimitive.content.toIntOrNull() ?: 0
                ]
            } catch (e: Exception) {
                SeparatorStyle.SOLID_LINE
            }

            return SeparatorBlockData(
                blockId = blockId,
                separatorColor = separatorColor,
                separatorStyle = separatorStyle
            )

        }


        override fun serialize(encoder: Encoder, value: SeparatorBlockData) {
            encoder.encodeStructure(descriptor) {
                encodeIntElement(descriptor, 0, value.separatorColor)
                encodeLongElement(descriptor, 1, value.blockId.fixed)
                encodeIntElement(descriptor, 2, value.separatorStyle.ordinal)
            }
        }

    }

    object AudioKSerializer : KSerializer<AudioBlockData> {
        /**
         * The stored key audioPath fills audioPathName on read, and serialize writes it back under
         * that key.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("AudioBlockData") {
            element<String>("audioName")
            element<String>("audioPath")
            element<Long>("blockId")
            element<String>("remark")
        }

        override fun deserialize(decoder: Decoder): AudioBlockData {
            decoder as? JsonDecoder ?: ImportantMethod.fail("Can be deserialized only by JSON")
            val jsonObject = decoder.decodeJsonElement().jsonObject

            val audioName = jsonObject.getValue("audioName").jsonPrimitive.content
            val audioPathName = jsonObject.getValue("audioPath").jsonPrimitive.content
            val blockId = BlockId(jsonObject.getValue("blockId").jsonPrimitive.content.toLong())
            // remark is the only optional field here; a missing key gives an empty string.
            val remark = try {
                jsonObject.getValue("remark").jsonPrimitive.content
            } catch (e: Exception) {
                ""
            }

            return AudioBlockData(
                audioName = audioName,
                audioPathName = audioPathName,
                blockId = blockId,
                remark = remark
            )


        }

        override fun serialize(encoder: Encoder, value: AudioBlockData) {
            encoder.encodeStructure(descriptor) {
                encodeStringElement(descriptor, 0, value.audioName)
                encodeStringElement(descriptor, 1, value.audioPathName)
                encodeLongElement(descriptor, 2, value.blockId.fixed)
                encodeStringElement(descriptor, 3, value.remark)
            }
        }
    }

    object LaTexKSerializer : KSerializer<LaTexBlockData> {
        /**
         * Eleven elements, indices 0 to 10, in the order serialize writes them.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LaTexBlockData") {
            element<Boolean>("reverseFlag")
            element<String>("reverseContent")
            element<String>("formula")
            element<Long>("blockId")
            element<Int>("color")
            element<Int>("fontSize")
            element<String>("blackColor")
            element<Boolean>("isCenter")
            element<String>("borderColor")
            element<Int>("borderStyle")
            element<Int>("borderFrame")
        }

        override fun deserialize(decoder: Decoder): LaTexBlockData {
            decoder as? JsonDecoder ?: ImportantMethod.fail("Can be deserialized only by JSON")
            val jsonObject = decoder.decodeJsonElement().jsonObject

            val reverseFlag = jsonObject.getValue("reverseFlag").jsonPrimitive.content.toBoolean()
            val reverseContent = jsonObject.getValue("reverseContent").jsonPrimitive.content
            val formula = jsonObject.getValue("formula").jsonPrimitive.content
            val blockId = BlockId(jsonObject.getValue("blockId").jsonPrimitive.content.toLong())
            // color and fontSize are required integers; a missing key or decimal text throws.
            val color = jsonObject.getValue("color").jsonPrimitive.content.toInt()
            val fontSize = jsonObject.getValue("fontSize").jsonPrimitive.content.toInt()

            val backColor = try {
                jsonObject.getValue("blackColor").jsonPrimitive.content.toIntOrNull()
            } catch (e: Exception) {
                null
            }

            // Unlike the false fallbacks elsewhere in this file, a missing isCenter defaults to
            // true.
            val isCenter = try {
                jsonObject.getValue("isCenter").jsonPrimitive.content.toBoolean()
            } catch (e: Exception) {
                true
            }

            val borderColor = try {
                jsonObject.getValue("borderColor").jsonPrimitive.content.toIntOrNull()
            } catch (e: Exception) {
                null
            }

            // Uses the same fallback rules as ArticleKSerializer: a non-numeric value gives the
            // first entry, while a missing key or an out-of-range index gives NOME.
            val borderStyle = try {
                BlockBackGroundStyle.entries[
                        jsonObject.getValue("borderStyle").jsonPrimitive.content.toIntOrNull()
                    ?: 0
                ]
            } catch (e: Exception) {
                BlockBackGroundStyle.NOME
            }

            val borderFrame = try {
                BlockBackFrameStyle.entries[
                        jsonObject.getValue("borderFrame").jsonPrimitive.content.toIntOrNull()
                    ?: 0
                ]
            } catch (e: Exception) {
                BlockBackFrameStyle.ALL
            }



            // isCenter fills the center property, which serialize writes back under the isCenter
            // key.
            return LaTexBlockData(
                reverseFlag = reverseFlag, reverseContent = reverseContent, formula = formula, color = color,
                fontSize = fontSize, center = isCenter, backColor = backColor,
                borderStyle = borderStyle, borderFrame = borderFrame, borderColor = borderColor,
                blockId = blockId
            )
        }

        override fun serialize(encoder: Encoder, value: LaTexBlockData) {
            encoder.encodeStructure(descriptor) {
                encodeBooleanElement(descriptor, 0, value.reverseFlag)
                encodeStringElement(descriptor, 1, value.reverseContent)
                encodeStringElement(descriptor, 2, value.formula)
                encodeLongElement(descriptor, 3, value.blockId.fixed)
                encodeIntElement(descriptor, 4, value.color)
                encodeIntElement(descriptor, 5, value.fontSize)
                // Nullable colors are written as text, null included, matching the toIntOrNull
                // reads in deserialize.
                encodeStringElement(descriptor, 6, value.backColor.toString())
                encodeBooleanElement(descriptor, 7, value.center)
                encodeStringElement(descriptor, 8, value.borderColor.toString())
                // Border style and frame go out as ordinals and are read back by indexing the same
                // enums' entries.
                encodeIntElement(descriptor, 9, value.borderStyle.ordinal)
                encodeIntElement(descriptor, 10, value.borderFrame.ordinal)
            }
        }


    }

}
