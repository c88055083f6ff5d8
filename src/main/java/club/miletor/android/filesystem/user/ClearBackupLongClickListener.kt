/*
 * Handles a long press on the user-management screen, but only for member users: it loads the
 * stored backup path synchronously and, if one is set, shows an alert whose confirm action is
 * UserMgmtActions with code 0. It returns true (consumed) for members and false otherwise.
 */
package club.miletor.android.filesystem.user

import android.view.View
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.runBlocking

class ClearBackupLongClickListener(
    private val fragment: UserMgmtFragment,
) : View.OnLongClickListener {
  override fun onLongClick(ignored: View) = with(fragment) {
    if (baseViewModel.run {
        userState.value
      }.isMemberUser == true) {

      // runBlocking holds the calling thread until the path is loaded.
      val backupCPath = runBlocking {
        BackupUriLoader(fragment).load()
      }

      if (!backupCPath.isNullOrEmpty()) {
        val title = getString(R.string.important_text)
        val msg = getString(R.string.user_mgmt_backup_clear_path)
        PopupDialogManage.showAlertDialog(
          title,
          msg,
          UserMgmtActions(fragment, 0b0000_0000)::invoke,
        )
      }
      true
    } else false
  }
}
