/*
 * Flattens an ordered list of blocks into a CardResourceData summary: a text preview with
 * bracketed markers for non-text blocks, newline-separated image, audio and card resource names,
 * an optional title, and the first image's name and mask. buildCardResource walks the blocks once
 * and appends each kind to its own builder. appendTriple merges a block's (images, audios, cards)
 * triple into the three resource builders. buildCardResourceSimple runs the same pass with title
 * detection off.
 */
package club.miletor.android.blocks.blocktypes

import club.miletor.android.blocks.options_utils.OptionsData
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

fun buildCardResource(
    blocks: List<InterfaceBlockType>,
    titleFlag: Boolean
): CardResourceData {
    val textBuilder = StringBuilder()
    val imgBuilder = StringBuilder()
    val audioBuilder = StringBuilder()
    val cardBuilder = StringBuilder()
    var firstImageName = ""
    var title: String? = null
    var firstImageMask = "[]"
    // 标题块索引
    val titleIndex: Int = if (titleFlag && blocks.none { it is ArticleBlockData && it.isTitleState }) {
        blocks.indexOfFirst { it is ArticleBlockData }
    } else -1

    blocks.forEachIndexed { index, block ->
        when {
            // The title block's text goes only into title, not the preview, and its resourceIds
            // are not appended here.
            index == titleIndex -> { // 标题块
                (block as? ArticleBlockData)?.let { title = it.getArticleBlockText(true) }
            }
            block is ArticleBlockData -> {
                val text = block.getArticleBlockText(true)
                // Empty text is skipped entirely; when several blocks have isTitleState, the last
                // non-empty one sets title.
                text.takeIf { it.isNotEmpty() }?.let {
                    if (block.isTitleState) title = it
                    else textBuilder.append(it).append("\n")
                }
                appendTriple(imgBuilder, audioBuilder, cardBuilder, block.resourceIds)
            }
            block is AudioBlockData -> {
                textBuilder.append("[Audio:").append(block.audioName).append("]\n") // 声音
                audioBuilder.append(block.audioPathName).append("\n")
            }
            block is CardLinkBlockData -> {
                textBuilder.append("[CardLink:").append(
                    if (block.linkName.isNotEmpty()) block.linkName else " "
                ).append("]\n") // 链接卡片
            }
            block is ImageBlockData -> {
                // Only the first image block sets the name and mask, so firstImageMask stays "[]"
                // when there are no images.
                if (firstImageName.isEmpty()) {
                    firstImageName = block.imageName
                    firstImageMask = block.maskJson
                }
                imgBuilder.append(block.imageName).append("\n")
                appendTriple(imgBuilder, audioBuilder, cardBuilder, block.getResourceNames())
            }
            block is LinkBlockData -> {
                textBuilder.append("[WebLink:").append(block.title).append("]\n") // 普通链接
            }
            block is OptionBlockData -> { // 选项块
                textBuilder.append("[Option]\n")
                // A parse failure gives null, leaving just the "[Option]" marker; type 1 adds a
                // text line, type 2 an image name, and any other type adds nothing.
                runCatching { Json.decodeFromString(ListSerializer(OptionsData.serializer()), block.content) }
                    .getOrNull()?.forEach { opt ->
                        when (opt.type) {
                            1 -> textBuilder.append("-").append(opt.text).append("\n")
                            2 -> {
                                imgBuilder.append(opt.imageName).append("\n")
                                textBuilder.append("-ImageOption\n")
                            }
                        }
                    }
            }
            block is LaTexBlockData -> {
                // The preview shows reverseContent only when reverseFlag is set; the formula
                // itself never appears.
                if (block.reverseFlag)
                    textBuilder.append("[LaTeX:").append(block.reverseContent).append("]\n")
                else
                    textBuilder.append("[LaTeX:]\n")
            }
        }
    }

    // Text is null when nothing was appended, while the resource strings may be empty.
    return CardResourceData(
        textBuilder.toString().takeIf { it.isNotEmpty() },
        imgBuilder.toString(),
        audioBuilder.toString(),
        firstImageName,
        cardBuilder.toString(),
        title,
        firstImageMask
    )
}

fun appendTriple(
    imgBuilder: StringBuilder,
    audioBuilder: StringBuilder,
    cardBuilder: StringBuilder,
    triple: Triple<List<String>, List<String>, List<String>>
) {
    val (imgs, audios, cards) = triple
    // Each non-empty list ends with a newline so entries stay one per line across calls; ["a","b"]
    // appends "a\nb\n".
    if (imgs.isNotEmpty()) imgBuilder.append(imgs.joinToString("\n")).append("\n")
    if (audios.isNotEmpty()) audioBuilder.append(audios.joinToString("\n")).append("\n")
    if (cards.isNotEmpty()) cardBuilder.append(cards.joinToString("\n")).append("\n")
}

fun buildCardResourceSimple(blocks: List<InterfaceBlockType>) = buildCardResource(blocks, false)
