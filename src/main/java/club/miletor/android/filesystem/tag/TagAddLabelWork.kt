/*
 * Adds a label through the repository's DAO and shows the outcome as a toast; the insert runs in
 * the caller's coroutine context, and only the message step moves to the main thread.
 */
package club.miletor.android.filesystem.tag

import club.miletor.android.R
import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TagAddLabelWork(private val fragment: TagManageFragment, private val labelName: String) {

    suspend fun execute() {

        val repo = fragment.tagViewModel.fmSystemRepository
        // The empty callback adds no completion work, so the returned code alone decides the
        // message.
        val insert = repo.dao.addLabel(labelName) { }

        withContext(Dispatchers.Main) {

            val msg = when (insert) {
                FmSystemDao.LabelCode.Succeed -> fragment.getString(R.string.tag_manage_add_succes)
                FmSystemDao.LabelCode.Error -> fragment.getString(R.string.tag_manage_add_error)
                FmSystemDao.LabelCode.DupName -> fragment.getString(R.string.tag_manage_add_same_name)
            }

            PopupDialogManage.showToast(msg)

        }

    }

}
