/*
 * Builds, deletes, lists, searches, renames and stars card templates stored through
 * CardTemplateDao. saveTemplate copies the given blocks and gathers resource data with
 * buildCardResource. It collects [[...]] tags per block type and may write a cover image file
 * before inserting one CardTemplateEntity. deleteTemplate goes the other way: it removes the
 * template's cover, image and audio files, then its row.
 */
package club.miletor.android.repository

import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.CardTemplateEntity
import club.miletor.android.database.entitys.CardTemplateTagItem
import club.miletor.android.database.fmsdaos.CardTemplateDao
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import com.chinalwb.are.AREditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class TemplateRepository(
    val cardTemplateDao: CardTemplateDao
) {
    /**
     * Each collected tag is labelled with the kind of field it came from.
     */
    @Serializable
    enum class TemplateType {
        TEP_TEXT,
        TEP_AUDIO,
        TEP_IMAGE
    }
    /**
     * Returns the new template's id, or null when a block could not be copied.
     */
    suspend fun saveTemplate(
        templateName: String,
        data: List<InterfaceBlockType>
    ): Long? {
        // Every block is copied before use. A single null copy aborts the whole save before any
        // file is written or row inserted.
        val nullBlock = data.map { it.copyBlock() }
        if (nullBlock.any { it == null }) return null
        val blocks = nullBlock.filterNotNull()
        val resourceData = buildCardResource(blocks, false)
        val firstImageName = resourceData.firstImageName

        val allTags = mutableListOf<CardTemplateTagItem>()
        blocks.forEach { block ->
            val activeFields = mutableListOf<Pair<TemplateType, String>>()
            // Each block kind adds its own list of typed strings to scan for tags. Blocks of any
            // other kind add none.
            when (block) {
                is ArticleBlockData -> {
                    val srcText = block.frontContent
                    activeFields.add(TemplateType.TEP_TEXT to block.getArticleBlockText(false))
                    activeFields.add(TemplateType.TEP_TEXT to block.reverseContent)
                    val startTags = "<--style-->"
                    // The style JSON is expected between the end of the first "<--style-->" marker
                    // and the first "<-->". For example, a start marker at index 0 (11 characters
                    // long) and "<-->" at 30 give the JSON at indices 11..29.
                    val startIndex = srcText.indexOf(startTags)
                    val endTags = "<-->"
                    val endIndex = srcText.indexOf(endTags)
                    val DecodeStyleSpans =
                        if (!(startIndex == -1 || endIndex == -1 || endIndex <= startIndex)) {
                            val styleJson = srcText.substring(
                                startIndex = startIndex + startTags.length,
                                endIndex = endIndex
                            )
                            // Only BackgroundColorSpan entries are kept. Their start and end
                            // offsets index into the whole frontContent, and newlines are removed
                            // from each snippet. Bad JSON or an offset out of range throws, and
                            // the catch turns that into an empty list.
                            try {
                                Json.decodeFromString<ArrayList<AREditText.SpanJson>>(styleJson)
                                    .asSequence()
                                    .filter { it.spanName == "BackgroundColorSpan" }
                                    .map { srcText.substring(it.start, it.end) }
                                    .map { it.replace("\n", "") }
                                    .toList()
                            } catch (e: Exception) {
                                emptyList<String>()
                            }
                        } else emptyList()
                    // Each highlighted snippet becomes one more text field, so any [[...]] inside
                    // it is picked up as a tag too.
                    activeFields.addAll(DecodeStyleSpans.mapNotNull { TemplateType.TEP_TEXT to it })
                }
                is OptionBlockData -> {
                    activeFields.add(TemplateType.TEP_TEXT to block.content)
                }

                is LinkBlockData -> {
                    activeFields.add(TemplateType.TEP_TEXT to block.title)
                    activeFields.add(TemplateType.TEP_TEXT to block.url)
                }

                is ImageBlockData -> {
                    activeFields.add(TemplateType.TEP_TEXT to block.reverseContent)
                    activeFields.add(TemplateType.TEP_IMAGE to block.remark)
                }

                is AudioBlockData -> {
                    activeFields.add(TemplateType.TEP_TEXT to block.audioName)
                    activeFields.add(TemplateType.TEP_AUDIO to block.remark)
                }

                else -> {}
            }
            activeFields.forEach { item ->
                val res = mutableListOf<String>()
                var currentIndex = 0

                // Scans left to right for non-overlapping [[...]] pairs. For "a [[x]] b [[y" the
                // first pair yields "x" and the scan resumes at index 7. The next "[[" has no
                // closing "]]", so the loop stops with ["x"]. "[[]]" yields an empty tag.
                while (true) {
                    val start = item.second.indexOf("[[", currentIndex)
                    if (start == -1) break

                    val end = item.second.indexOf("]]", start + 2)
                    if (end == -1) break

                    res.add(item.second.substring(start + 2, end))
                    currentIndex = end + 2
                }
                res.forEach { tag ->
                    allTags.add(
                        CardTemplateTagItem(
                            type = item.first,
                            content = tag
                        )
                    )
                }
            }
        }

        // toSet drops items that CardTemplateTagItem's equals counts as equal. It keeps the order
        // in which they were first seen.
        val cardComparisonTagsFilter = allTags.toSet().toList()

        // The cover is made only when buildCardResource reported a first image name. A null result
        // or any exception leaves the cover name empty, and the template is still saved.
        val imagePreviewName  = if (firstImageName.isNotEmpty()) {
            try {
                Util.saveMaskedImageFile(
                    firstImageName,
                    resourceData.firstImageMaskJson,
                    emptySet()
                ) ?: ""
            } catch (e: Exception) {
                ""
            }
        } else ""

        // The returned value is what insert gives back, which the doc comment above treats as the
        // new template id. A null displayText from the resource data is stored as an empty string.
        return cardTemplateDao.insert(
            CardTemplateEntity(
                id = 0,
                name = templateName,
                coverImageName = imagePreviewName,
                articleImage = resourceData.imageNames,
                articleAudio = resourceData.audioNames,
                fixedPointCard = resourceData.fixedCardIds,
                content = blocks,
                displayText = resourceData.text ?: "",
                tagIdentifier = cardComparisonTagsFilter,
                isStarred = false,
                createdTime = TimeUtil.currentTimeMillis()
            )
        )

    }

    suspend fun deleteTemplate(templateId: Long) {
        // An unknown id returns without deleting anything.
        val template = cardTemplateDao.getCardById(templateId) ?: return
        if (template.coverImageName.isNotEmpty()) {
            ImageSelectionUtil.deleteImageFile(template.coverImageName, true)
        }
        // Image and audio names are stored newline-separated. The empty entries that split yields,
        // for example from an empty field, are skipped.
        template.articleImage.split("\n").forEach { img ->
            if (img.isNotEmpty()) {
                ImageSelectionUtil.deleteImageFile(img, true)
            }
        }
        template.articleAudio.split("\n").forEach { audio ->
            if (audio.isNotEmpty()) {
                AudioSelectionUtil.deleteMusicFile(audio, true)
            }
        }
        // Files are removed before the row. If a file deletion throws, the row stays.
        cardTemplateDao.delete(template)
    }

    fun getAllTemplates(): Flow<List<CardTemplateEntity>> = cardTemplateDao.getAllTemplates()

    fun searchTemplates(query: String): Flow<List<CardTemplateEntity>> = cardTemplateDao.searchTemplates(query)

    fun renameTemplate(templateId: Long, name: String): Int = cardTemplateDao.updateName(name, templateId)

    /**
     * The toggle runs on the IO dispatcher, so callers may invoke it from the main thread.
     */
    suspend fun toggleStarStatus(templateId: Long) = withContext(Dispatchers.IO) {
        cardTemplateDao.toggleStarStatus(templateId)
    }

}
