/*
 * Immutable record of a card template: its name, cover image, article image and audio, content as
 * a list of InterfaceBlockType blocks, display text, tag items, starred flag and creation time.
 */
package club.miletor.android.database.entitys

import club.miletor.android.blocks.blocktypes.InterfaceBlockType

data class CardTemplateEntity (
    val id: Long,
    // 名字
    val name: String,
    // 封面图名字
    val coverImageName: String,
    // 知识点图片
    val articleImage: String,
    // 知识点声音
    val articleAudio: String,
    val fixedPointCard: String,
    // 模板正文
    val content: List<InterfaceBlockType>,
    val displayText: String,
    val tagIdentifier: List<CardTemplateTagItem>,
    // 是否私藏
    val isStarred: Boolean,
    // 创建时间
    val createdTime: Long
)
