/*
 * Pairs a start and end position and offset with replacement text.
 */
package club.miletor.android.blocks.blocktypes

data class ReplaceData(val startPos: Int, val endPos: Int, val offset: Int, val text: String)
