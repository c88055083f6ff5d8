/*
 * A function object picks its work from the target byte fixed at construction: it maps a block
 * class name to one of the block serializers held on JsonUtil, maps a block instance to its
 * serializer, or adds a fixed list of named, typed elements to a ClassSerialDescriptorBuilder.
 * Only targets 0 and 1 return a serializer or null; the descriptor branches return Unit, so
 * callers use those targets only for their effect on the builder passed in.
 */
package club.miletor.android.utils

import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

// 0: deserializer by class name, 1: serializer by block type, 2 and up: descriptor elements of each block serializer
class BlockSerializerSelector(@JvmField val target: Byte) : (Any?) -> Any? {
    /**
     * A call does one lookup or one descriptor fill and keeps nothing between calls, so the same
     * instance can be invoked repeatedly.
     */
    override fun invoke(p1: Any?): Any? = when(target) {
        // Matching is on the exact, case-sensitive simple name, so a name differing only in case,
        // such as articleBlockData, misses; a null p1 or an unknown name yields null instead of
        // throwing, and the caller must handle that.
        0.toByte() -> when(p1 as String?) {
            "ArticleBlockData" -> JsonUtil.ArticleKSerializer
            "ImageBlockData" -> JsonUtil.ImageKSerializer
            "AudioBlockData" -> JsonUtil.AudioKSerializer
            "OptionBlockData" -> JsonUtil.OptionKSerializer
            "SeparatorBlockData" -> JsonUtil.SeparatorKSerializer
            "LinkBlockData" -> JsonUtil.LinkKSerializer
            "CardLinkBlockData" -> JsonUtil.CardLinkKSerializer
            "LaTexBlockData" -> JsonUtil.LaTexKSerializer
            else -> null
        }
        // Unlike target 0, a failed match throws here: a block whose type is not listed raises
        // NoWhenBranchMatchedException, and a p1 that is not an InterfaceBlockType fails the cast.
        // Branches are tried top to bottom, so the first listed type the block is an instance of
        // wins.
        1.toByte() -> when (p1 as InterfaceBlockType) {
            is ArticleBlockData -> JsonUtil.ArticleKSerializer
            is ImageBlockData -> JsonUtil.ImageKSerializer
            is AudioBlockData -> JsonUtil.AudioKSerializer
            is OptionBlockData -> JsonUtil.OptionKSerializer
            is SeparatorBlockData -> JsonUtil.SeparatorKSerializer
            is LinkBlockData -> JsonUtil.LinkKSerializer
            is CardLinkBlockData -> JsonUtil.CardLinkKSerializer
            is LaTexBlockData -> JsonUtil.LaTexKSerializer
            else -> throw NoWhenBranchMatchedException()
        }
        // Elements are indexed in the order they are added, so here reverseFlag is index 0 and
        // anchor is index 9; an encoder or decoder that works by index depends on this order, and
        // moving or inserting a line shifts every later index.
        2.toByte() -> with(p1 as ClassSerialDescriptorBuilder) {
            element("reverseFlag", Boolean.serializer().descriptor)
            element("frontContent", String.serializer().descriptor)
            element("reverseContent", String.serializer().descriptor)
            element("blockId", Long.serializer().descriptor)
            element("isTitle", Boolean.serializer().descriptor)
            element("blackColor", String.serializer().descriptor)
            element("borderColor", String.serializer().descriptor)
            element("borderStyle", Int.serializer().descriptor)
            element("borderFrame", Int.serializer().descriptor)
            element("anchor", Int.serializer().descriptor)
        }
        // Four elements, indices 0 to 3; as in every descriptor branch a Long blockId is present,
        // here at index 2.
        3.toByte() -> with(p1 as ClassSerialDescriptorBuilder) {
            element("audioName", String.serializer().descriptor)
            element("audioPath", String.serializer().descriptor)
            element("blockId", Long.serializer().descriptor)
            element("remark", String.serializer().descriptor)
        }
        4.toByte() -> with(p1 as ClassSerialDescriptorBuilder) {
            element("toCardId", String.serializer().descriptor)
            element("linkName", Int.serializer().descriptor)
            element("blockId", Long.serializer().descriptor)
        }
        5.toByte() -> with(p1 as ClassSerialDescriptorBuilder) {
            element("reverseFlag", Boolean.serializer().descriptor)
            element("reverseContent", String.serializer().descriptor)
            element("imagePath", String.serializer().descriptor)
            element("maskJson", String.serializer().descriptor)
            element("blockId", Long.serializer().descriptor)
            element("fixedPointJson", Long.serializer().descriptor)
            element("isInvertColor", Boolean.serializer().descriptor)
            element("remark", String.serializer().descriptor)
            element("anchor", Int.serializer().descriptor)
        }
        6.toByte() -> with(p1 as ClassSerialDescriptorBuilder) {
            element("reverseFlag", Boolean.serializer().descriptor)
            element("reverseContent", String.serializer().descriptor)
            element("formula", String.serializer().descriptor)
            element("blockId", Long.serializer().descriptor)
            element("color", Int.serializer().descriptor)
            element("fontSize", Int.serializer().descriptor)
            element("blackColor", String.serializer().descriptor)
            element("isCenter", Boolean.serializer().descriptor)
            element("borderColor", String.serializer().descriptor)
            element("borderStyle", Int.serializer().descriptor)
            element("borderFrame", Int.serializer().descriptor)
        }
        // blockType is added first here, so it takes index 0, and blockId ends up at index 3.
        7.toByte() -> with(p1 as ClassSerialDescriptorBuilder) {
            element("blockType", Int.serializer().descriptor)
            element("url", String.serializer().descriptor)
            element("title", String.serializer().descriptor)
            element("blockId", Long.serializer().descriptor)
        }
        8.toByte() -> with(p1 as ClassSerialDescriptorBuilder) {
            element("randomFlag", Boolean.serializer().descriptor)
            element("content", String.serializer().descriptor)
            element("blockId", Long.serializer().descriptor)
        }
        else -> with(p1 as ClassSerialDescriptorBuilder) {
            // Reached for any target outside 0 to 8, including negative bytes, so for example 9 or
            // -1 both add color, blockId and style.
            element("color", Int.serializer().descriptor)
            element("blockId", Long.serializer().descriptor)
            element("style", Int.serializer().descriptor)
        }
    }
}
