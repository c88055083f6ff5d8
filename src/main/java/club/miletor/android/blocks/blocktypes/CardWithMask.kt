/*
 * Pairs a MaskType with an optional Int parameter. Equality compares both.
 */
package club.miletor.android.blocks.blocktypes

data class CardWithMask(
    val type: MaskType,
    val param: Int?,
)
