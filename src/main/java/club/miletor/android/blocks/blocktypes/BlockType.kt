/*
 * Closed set of block kinds. Each kind carries the Int code passed to its constructor, stored as a
 * Byte through toByte(). The shown kinds use codes 1 to 9.
 */
package club.miletor.android.blocks.blocktypes

sealed class BlockType(typeCode: Int) {
    val typeCode: Byte

    init {
        this.typeCode = typeCode.toByte()
    }

    data object TYPE_TEXT : BlockType(1)

    data object TYPE_IMAGE : BlockType(2)

    data object TYPE_SEPARATOR : BlockType(3)

    data object TYPE_AUDIO : BlockType(4)

    data object TYPE_OPTION : BlockType(5)

    data object TYPE_LINK_SIMPLE : BlockType(6)

    data object TYPE_LINK_DETAILED : BlockType(7)

    data object TYPE_CARD_LINK : BlockType(8)

    data object TYPE_LATEX : BlockType(9)
}
