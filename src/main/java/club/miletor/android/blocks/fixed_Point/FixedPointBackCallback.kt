/*
 * On back press, and only while the fixed point edit dialog is the current destination, writes the
 * edits to the block first and then pops the dialog off the back stack.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import club.miletor.android.R

internal class FixedPointBackCallback(private val fragment: FixedPointEditDialogFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val navController = fragment.findNavController()
        if (navController.currentBackStackEntry?.destination?.id == R.id.fixedPointEditDialogFragment) {
            fragment.applyFixedPointToBlock()
            navController.popBackStack()
        }
    }
}
