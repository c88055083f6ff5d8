/*
 * Lists five fixed-point content kinds; the differ sends check-state payloads only for TEXT, AUDIO
 * and LINK.
 */
package club.miletor.android.blocks.fixed_Point

/**
  * 区块内定点类型
  *
  * - **FIXED_TYPE_TEXT**:文字内容
  * - **FIXED_TYPE_IMAGE**:图片内容
  * - **FIXED_TYPE_AUDIO**:音频内容
  * - **FIXED_TYPE_LINK**:连接内容
  * - **FIXED_TYPE_CARD**:卡片内容
 */

enum class FixedType {
    FIXED_TYPE_TEXT,
    FIXED_TYPE_IMAGE,
    FIXED_TYPE_AUDIO,
    FIXED_TYPE_LINK,
    FIXED_TYPE_CARD
}
