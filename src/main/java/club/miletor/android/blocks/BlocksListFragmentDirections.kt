package club.miletor.android.blocks

import androidx.navigation.NavDirections

/**
 * The block list's actions, each built as the Action class of this package that puts its
 * arguments into the bundle.
 */
object BlocksListFragmentDirections {
    fun actionBlocksListFragmentToExternalLinkDialogFragment(currentPos: Int, isCreate: Boolean): NavDirections =
        ActionBlocksListFragmentToExternalLinkDialogFragment(currentPos, isCreate)

    fun actionBlocksListFragmentToLaTexEditDialogFragment(
        position: Int, isQuick: Boolean, latexStr: String, latexColor: Int, latexSizeSp: Int, latexCenter: Boolean
    ): NavDirections =
        ActionBlocksListFragmentToLaTexEditDialogFragment(position, isQuick, latexStr, latexColor, latexSizeSp, latexCenter)

    fun actionBlocksListFragmentToCropImageFragment(position: Int): NavDirections =
        ActionBlocksListFragmentToCropImageFragment(position)

    fun actionBlocksListFragmentToImageMaskFragment(position: Int): NavDirections =
        ActionBlocksListFragmentToImageMaskFragment(position)

    fun actionBlocksListFragmentToImageFixedPointFragment(position: Int): NavDirections =
        ActionBlocksListFragmentToImageFixedPointFragment(position)
}
