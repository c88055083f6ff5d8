package club.miletor.android.blocks.blocktypes

import android.graphics.BitmapFactory
import android.net.Uri
import club.miletor.android.App
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util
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

        /**
         * A block made from a picked or dropped file: an image is saved to the DCIM folder, an
         * audio file to the music folder. Any other file, or one that cannot be read, gives null.
         */
        suspend fun fromUri(uri: Uri): InterfaceBlockType? {
            val context = App.appContext
            val type = context.contentResolver.getType(uri) ?: return null
            return when {
                type.startsWith("image/") -> context.contentResolver.openInputStream(uri)
                    ?.use { BitmapFactory.decodeStream(it) }
                    ?.let { ImageSelectionUtil.saveBitmap(it) }
                    ?.let { ImageBlockData(imageName = it) }
                type.startsWith("audio/") -> AudioSelectionUtil.saveAudio(uri, context)
                    ?.let { AudioBlockData(Util.getDisplayName(context, uri) ?: "", it) }
                else -> null
            }
        }
    }

    /**
     * A null result means the copy could not be made.
     */
    suspend fun copyBlock(dirPath: String? = null, extra: Any? = null): InterfaceBlockType?

    fun getChildren(): List<CardWithMask> = emptyList()
}
