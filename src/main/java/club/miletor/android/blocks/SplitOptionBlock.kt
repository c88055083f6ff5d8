/*
 * Splits an option block into separate blocks: type 1 options become article blocks whose text
 * carries default size and color spans, type 2 options become image blocks, and other types are
 * dropped. The new list goes through insertBlocks at the same index, then deleteBlock removes the
 * entry at that index.
 */
package club.miletor.android.blocks

import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.OptionBlockData
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

internal suspend fun BlockViewModel.splitOptionBlock(index: Int) {
    // Does nothing if index is out of range, the block is not an option block, or it has no
    // options.
    val bd = (contextualState.value.blockItems.getOrNull(index) as? OptionBlockData) ?: return
    val options = bd.options ?: return
    val preferences = TextUtils2.getDataFlow().first()
    val colorKey = StringUtils.getString(R.string.text_font_default_color)
    val fontColor = TextUtils2.getPreference(preferences = preferences, key = colorKey, default = colorKey) as Int? ?: -14935020
    val sizeKey = StringUtils.getString(R.string.text_font_default_size)
    // The stored size is in px and is converted to sp, defaulting to 14, then scaled by 10000, so
    // 16 sp gives 160000.
    val fontSize = ((TextUtils2.getPreference(preferences = preferences, key = sizeKey, default = sizeKey) as Int?)
        ?.let { SizeUtils.px2sp(it.toFloat()) } ?: 14) * 10000
    buildList<InterfaceBlockType> {
        for (item in options) {
            when (item.type) {
                1 -> {
                    item.text.let {
                        val count = it.length
                        add(element = ArticleBlockData(frontContent = buildString {
                            append(it)
                            append("<--style-->")
                            append("[")
                            // Both spans cover the whole text, from 0 to its length; for "Hi", end
                            // is 2.
                            append("{\"spanName\":\"FontSize\",\"start\":0,\"end\":")
                            append(count)
                            append(",\"para\":$fontSize},")
                            append("{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":")
                            append(count)
                            append(",\"para\":$fontColor}")
                            append("]")
                            append("<-->")
                        }))
                    }
                }
                2 -> { add(ImageBlockData(imageName = item.imageName)) }
            }
        }
    }.let { insetList ->
        insertBlocks(index, insetList)
        deleteBlock(index, false)
    }
}
