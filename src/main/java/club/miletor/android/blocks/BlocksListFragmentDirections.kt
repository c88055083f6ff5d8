/*
 * Builds the navigation directions for each action leaving the blocks list. Each companion
 * function wraps its arguments, unchanged and in the same order, in the matching action object and
 * returns it as NavDirections. The private constructor leaves the companion functions as the only
 * entry points.
 */
package club.miletor.android.blocks

import androidx.navigation.NavDirections

class BlocksListFragmentDirections private constructor() {
    companion object {
        fun actionBlocksListFragmentToCardAmdtFragment(currentPos: Int): NavDirections =
            ActionBlocksListFragmentToCardAmdtFragment(currentPos)

        fun actionBlocksListFragmentToCropImageFragment(position: Int): NavDirections =
            ActionBlocksListFragmentToCropImageFragment(position)

        fun actionBlocksListFragmentToExternalLinkDialogFragment(currentPos: Int, isCreate: Boolean): NavDirections =
            ActionBlocksListFragmentToExternalLinkDialogFragment(currentPos, isCreate)

        fun actionBlocksListFragmentToImageFixedPointFragment(position: Int): NavDirections =
            ActionBlocksListFragmentToImageFixedPointFragment(position)

        fun actionBlocksListFragmentToImageMaskFragment(position: Int): NavDirections =
            ActionBlocksListFragmentToImageMaskFragment(position)

        /**
         * The LaTeX editor action takes the most arguments: the block position, whether it is the
         * quick editor, and the formula text with its colour, size in sp and centring. All six are
         * passed straight through.
         */
        fun actionBlocksListFragmentToLaTexEditDialogFragment(
            position: Int,
            isQuick: Boolean,
            latexStr: String,
            latexColor: Int,
            latexSizeSp: Int,
            latexCenter: Boolean,
        ): NavDirections = ActionBlocksListFragmentToLaTexEditDialogFragment(position, isQuick, latexStr, latexColor, latexSizeSp, latexCenter)
    }
}
