/*
 * Shows the multi-select finish button, or hides it with INVISIBLE so that it keeps its layout
 * space.
 */
package club.miletor.android.filesystem.recycle

import android.view.View

internal fun RecycleBinFragment.setMultiSelectVisibility(isMultiSelectable: Boolean) {
    binding.multiSelectFinishButton.visibility = if (isMultiSelectable) View.VISIBLE else View.INVISIBLE
}
