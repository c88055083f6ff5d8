/*
 * Shows the move and delete buttons only when multi-select mode is on and at least one selection
 * row exists. Otherwise both become invisible but keep their space. The database check runs on the
 * IO dispatcher.
 */
package club.miletor.android.filesystem.recycle

import android.view.View
import club.miletor.android.databinding.FragmentRecycleBinLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecycleBinFragment.updateSelectButtons() {
    val selected = withContext(Dispatchers.IO) { isSelectCard() }
    (binding as FragmentRecycleBinLayoutBinding).apply {
        moveButton.visibility =
            if (selected && viewModel.multiSelectState.value) View.VISIBLE else View.INVISIBLE
        deleteButton.visibility =
            if (selected && viewModel.multiSelectState.value) View.VISIBLE else View.INVISIBLE
    }
}
