package club.miletor.android.blocks.blocktypes

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
sealed interface InterfaceBlockType {
    val blockType: BlockType
    val blockId: BlockId

    companion object {
        enum class BlockArchState { None, Normal, Priority }
        /**
         * None and Normal toggle into each other. Priority only ever drops to None and is never
         * entered here.
         */
        fun nextState(state: BlockArchState): BlockArchState = when (state) {
            BlockArchState.None -> BlockArchState.Normal
            BlockArchState.Normal -> BlockArchState.None
            BlockArchState.Priority -> BlockArchState.None
        }
    }

    /**
     * A null result means the copy could not be made.
     */
    suspend fun copyBlock(dirPath: String? = null, extra: Any? = null): InterfaceBlockType?

    fun getChildren(): List<CardWithMask> = emptyList()
}
