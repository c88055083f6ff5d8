package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.filesystem.user.share_mgmt.ShareRecordFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Menu of one share record: copy copies its access code, delete removes the share.
class ShareRecordMenuItemListener(
    private val fragment: ShareRecordFragment,
    private val shareId: Long,
    private val recyclerView: RecyclerView,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Runs on the fragment's scope, not the view's, so the request continues if only the view
        // is destroyed.
        when (item.itemId) {
            R.id.copy -> fragment.lifecycleScope.launch(Dispatchers.Default) {
                fragment.copyShareAccess(shareId, recyclerView)
            }
            R.id.delete -> fragment.lifecycleScope.launch(Dispatchers.Default) {
                fragment.deleteShare(shareId)
            }
            else -> return false
        }
        return true
    }
}
