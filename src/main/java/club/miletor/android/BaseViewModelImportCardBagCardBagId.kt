/*
 * Imports a shared card bag from an unpacked directory and returns the id of the created bag, or
 * null on failure. It reads a JSON map of groups to cards and gives every old card id a new one.
 * It copies cover, back image and back audio files into app storage under fresh names, and
 * rewrites blocks so card links use the new ids. It then inserts the groups, cards and double
 * links. resolveImportFile keeps card-referenced media names inside the import's media folder, and
 * every failure path clears tipsState, shows a toast and returns null.
 */
package club.miletor.android

import android.os.Environment
import android.widget.Toast

import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.buildCardResourceSimple
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DoubleLinkEntity
import club.miletor.android.database.fmsdaos.ShareDoubleLink
import club.miletor.android.database.fmsdaos.ShardCard
import club.miletor.android.database.fmsdaos.ShardGroup
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlinx.serialization.decodeFromString

import unnamed.UiUtils

/**
 * Both paths are canonicalized so that ".." segments are resolved before the check; for example,
 * base /x/DCIM with name "../a.jpg" resolves to /x/a.jpg, which lacks the "/x/DCIM/" prefix and
 * throws.
 */
private fun resolveImportFile(baseDir: File, name: String): File {
    val base = baseDir.canonicalFile
    val file = File(base, name).canonicalFile
    // Appending the separator stops a sibling folder such as /x/DCIM2 from passing the prefix
    // test.
    if (!file.path.startsWith(base.path + File.separator)) throw Exception()
    return file
}

internal suspend fun BaseViewModel.importCardBagCardBagId(importDir: File?): Long? {
    val arrangementCardBagRepository = fmSystemRepository
    // The card bag goes into the first domain; without one there is nothing to attach it to.
    val currentArrangement = arrangementCardBagRepository.dao.getCateList().getOrNull(0) ?: run {
        tipsState.value = ""
        withContext(Dispatchers.Main) {
            Toast.makeText(App.appContext, R.string.import_card_bag_failed, Toast.LENGTH_SHORT).show()
        }
        return null
    }
    if (importDir == null) {
        tipsState.value = ""
        withContext(Dispatchers.Main) {
            Toast.makeText(App.appContext, R.string.import_card_bag_failed, Toast.LENGTH_SHORT).show()
        }
        return null
    }
    try {
        val json = App.json
        // A missing file or malformed JSON throws here and is handled by the catch at the end.
        val text = File(importDir, App.appContext.getString(R.string.share_card_bag_group_with_card)).readText()
        val cardWithGroup = json.decodeFromString<Map<ShardGroup, List<ShardCard>>>(text)
        // old card id -> newly generated card id
        val cardIdMapping = mutableListOf<Pair<Long, Long>>()
        // The whole mapping is built before any insert, so a link in any card can be rewritten no
        // matter which group is processed first; if an old id appears twice, the firstOrNull
        // lookups below use the first pair.
        cardWithGroup.forEach { (_, cardList) -> cardList.forEach { cardIdMapping.add(Pair(it.articleId, App.nextId())) } }
        // The cover is optional, and cardBagCover stays null when the file is absent.
        val cardBagCoverFile = File(importDir, Environment.DIRECTORY_DCIM + "/" + App.appContext.getString(R.string.share_card_bag_cover))
        val cardBagCover = if (cardBagCoverFile.exists()) {
            // If no image path can be resolved, the import fails before the card bag is created.
            val path = ImageSelectionUtil.resolveImagePath("IMAGE_${App.nextId()}.jpg") ?: throw Exception()
            val targetFile = File(path)
            cardBagCoverFile.copyTo(targetFile, overwrite = true)
            // An empty file name becomes null rather than an empty string.
            targetFile.name.takeIf { it.isNotEmpty() }
        } else null
        // The first group marked isDefault supplies the name and order; exactly two ids are
        // expected back, and index 0 serves as the parent for new groups.
        val cardBagIds = arrangementCardBagRepository.queryCardsByArrangement(
            currentArrangement.id, importDir.name, null, cardBagCover,
            cardWithGroup.keys.firstOrNull { it.isDefault }?.name,
            cardWithGroup.keys.firstOrNull { it.isDefault }?.groupOrder
        )
        // Any other count aborts before any group or card is inserted.
        if (cardBagIds.size != 2) {
            tipsState.value = ""
            withContext(Dispatchers.Main) {
                Toast.makeText(App.appContext, R.string.import_card_bag_failed, Toast.LENGTH_SHORT).show()
            }
            return null
        }
        for (group in cardWithGroup.keys) {
            // the default group maps onto the group created together with the card bag
            val groupId = if (!group.isDefault) {
                // Each non-default group gets a new row under cardBagIds[0].
                arrangementCardBagRepository.insertEntity(cardBagIds[0], group.name, group.groupOrder)
            } else {
                cardBagIds[1]
            }
            val cardList = cardWithGroup[group] ?: continue
            for (card in cardList) {
                // Each media file is copied to a freshly generated name, so its stored name never
                // reuses the name from the share, and the entity keeps only the new name.
                val image = if (card.articleCover.isNotEmpty()) {
                    val sourceFile = resolveImportFile(File(importDir, Environment.DIRECTORY_DCIM), card.articleCover)
                    val path = ImageSelectionUtil.resolveImagePath("IMAGE_${App.nextId()}.jpg") ?: throw Exception()
                    val targetFile = File(path)
                    sourceFile.copyTo(targetFile, overwrite = true)
                    targetFile.name
                } else ""
                val backImage = if (card.articleBackTips.imageName.isNotEmpty()) {
                    val sourceFile = resolveImportFile(File(importDir, Environment.DIRECTORY_DCIM), card.articleBackTips.imageName)
                    val path = ImageSelectionUtil.resolveImagePath("IMAGE_${App.nextId()}.jpg") ?: throw Exception()
                    val targetFile = File(path)
                    sourceFile.copyTo(targetFile, overwrite = true)
                    targetFile.name
                } else ""
                val backAudio = if (card.articleBackTips.audioName.isNotEmpty()) {
                    val sourceFile = resolveImportFile(File(importDir, Environment.DIRECTORY_MUSIC), card.articleBackTips.audioName)
                    // Audio goes through the music path resolver with an .mp3 name, while images
                    // use the image resolver.
                    val path = AudioSelectionUtil.resolveMusicPath("${App.nextId()}.mp3") ?: throw Exception()
                    val targetFile = File(path)
                    sourceFile.copyTo(targetFile, overwrite = true)
                    targetFile.name
                } else ""
                // When articleJson is null, the card is stored with null blocks and empty resource
                // name strings.
                val blocks = card.articleJson?.toMutableList()
                blocks?.forEachIndexed { index, block ->
                    val copiedBlock = when (UiUtils.getBlockTypeIndex(block)) {
                        0 -> ((block as ArticleBlockData).copyBlock(importDir.name, cardIdMapping) as? ArticleBlockData)
                            ?.copy(blockId = (block as ArticleBlockData).blockId)
                        1 -> (block as ImageBlockData).copyBlock(importDir.name, cardIdMapping)
                        else -> block.copyBlock(importDir.name)
                    } ?: throw Exception("copy Block error")
                    // card links point to the new ids of the imported cards
                    val linkedBlock = if (copiedBlock is CardLinkBlockData) {
                        copiedBlock.copy(
                            toCardId = cardIdMapping.firstOrNull { it.first == copiedBlock.toCardId }?.second ?: App.nextId()
                        )
                    } else copiedBlock
                    blocks[index] = linkedBlock
                }
                // Resource names are built from the rewritten blocks, so they reflect the copied
                // blocks rather than the originals.
                val resource = blocks?.let { buildCardResourceSimple(it) }
                // The entity's groupId and order are set to zero here, and the real group and the
                // card's order are passed as separate arguments to insertArticle.
                cardRepository.insertArticle(
                    ArticleEntity(
                        cardIdMapping.firstOrNull { it.first == card.articleId }?.second ?: App.nextId(),
                        blocks,
                        card.articleName,
                        image,
                        card.articleBackTips.copy(imageName = backImage, audioName = backAudio),
                        card.articleText,
                        resource?.imageNames ?: "",
                        resource?.audioNames ?: "",
                        groupId = 0L,
                        order = 0,
                        isTop = card.isTop,
                        annotation = card.annotation,
                        exclMaskColor = card.exclMaskColor
                    ),
                    groupId,
                    card.order
                )
            }
        }
        // The double link file is optional, and its absence leaves the import successful.
        val doubleLinkFile = File(importDir, "/" + App.appContext.getString(R.string.share_card_bag_double_link))
        if (doubleLinkFile.exists()) {
            val doubleLinks = App.json.decodeFromString<List<ShareDoubleLink>>(doubleLinkFile.readText())
            for (link in doubleLinks) {
                val fromCardId = cardIdMapping.firstOrNull { it.first == link.fromCardId }?.second
                val toCardId = cardIdMapping.firstOrNull { it.first == link.toCardId }?.second
                // A link is kept only when both of its ends are cards from this bag.
                if (fromCardId != null && toCardId != null) {
                    try {
                        cardRepository.insertDoubleLink(
                            DoubleLinkEntity(fromCardId, toCardId, link.fromLinkId, link.toLinkId, link.content)
                        )
                    } catch (ignored: Exception) {
                        // a link that cannot be stored is skipped
                    }
                }
            }
        }
        // This is the only place where tipsState is cleared on the Main dispatcher.
        withContext(Dispatchers.Main) { tipsState.value = "" }
        multipleCardRepository.insertEmptyCard()
        return cardBagIds[0]
    } catch (e: Exception) {
        tipsState.value = ""
        withContext(Dispatchers.Main) {
            Toast.makeText(App.appContext, e.message ?: App.appContext.getString(R.string.import_card_bag_failed), Toast.LENGTH_SHORT).show()
        }
        return null
    }
}
