/*
 * Encodes a list of two card blocks with ConvertersEntity, decodes the result and checks the
 * fields of both blocks. The checks read the decoded list by position, so they rely on the order
 * being kept: index 0 is the article and index 1 is the option.
 */
package club.miletor.android.utils

import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.BlockId
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.database.entitys.ConvertersEntity
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Test

/** A card's blocks are stored as JSON through JsonUtil's serializers (Room's ConvertersEntity) and must come back whole. */
@OptIn(ExperimentalSerializationApi::class)
class JsonUtilTest {
    @Test
    fun cardBlocksComeBackFromTheirStoredJson() {
        // Typed as the interface list, so the casts below pass only if the stored JSON brings back
        // each block's own class.
        val blocks: List<InterfaceBlockType> = listOf(
            ArticleBlockData(
                reverseFlag = true, frontContent = "Mitochondria<--style-->[]<-->",
                reverseContent = "powerhouse of the cell", blockId = BlockId(7), isTitleState = true,
                backColor = -16777216,
            ),
            OptionBlockData(blockId = BlockId(8), content = "[]", randomFlag = true),
        )
        val converters = ConvertersEntity()
        val back = converters.decodeBlockTypes(converters.encodeBlockTypes(blocks))

        val article = back[0] as ArticleBlockData
        assertEquals("Mitochondria<--style-->[]<-->", article.frontContent)
        assertEquals("powerhouse of the cell", article.reverseContent)
        assertEquals(listOf(true, true), listOf(article.reverseFlag, article.isTitleState))
        assertEquals(-16777216, article.backColor)
        assertEquals(7L, article.blockId.fixed)
        val option = back[1] as OptionBlockData
        // One assertion covers the option's three fields by comparing them as strings: the flag
        // must print as "true" and BlockId(8) must give back 8.
        assertEquals(listOf("[]", "true", "8"), listOf(option.content, "${option.randomFlag}", "${option.blockId.fixed}"))
    }
}
