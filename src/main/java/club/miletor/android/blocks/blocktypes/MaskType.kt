/*
 * Mask kinds; a LaTeX block with reverse content reports CardMask.
 */
package club.miletor.android.blocks.blocktypes

/**蒙层类型*/
enum class MaskType {
    CardMask,
    TextMask,
    ImageMask,
}
