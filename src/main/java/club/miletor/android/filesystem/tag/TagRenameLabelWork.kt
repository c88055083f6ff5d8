/*
 * Renames a label entity and toasts the outcome: the new name is first checked against all label
 * rows, then the rename runs, and the result code becomes a message on the main thread.
 */
package club.miletor.android.filesystem.tag

import club.miletor.android.R
import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TagRenameLabelWork(
    private val fragment: TagManageFragment,
    private val labelName: String,
    private val entity: DocManagementEntity,
) {

    suspend fun execute() {

        val repo = fragment.tagViewModel.fmSystemRepository
        // Another label already holding the name is DupName (getLabelByName throws when none has it); otherwise one renamed row is Succeed.
        val result = when {
            // The check also matches the entity being renamed, so keeping a label's current name
            // yields DupName. The DAO calls are not wrapped, so their exceptions reach the caller.
            repo.dao.loadDocManagements().any { it.category is Type.Label && it.name == labelName } -> FmSystemDao.LabelCode.DupName
            // Only exactly one updated row counts as success; zero rows, such as an id no longer
            // present, gives Error.
            repo.dao.rename(entity.id, labelName) == 1 -> FmSystemDao.LabelCode.Succeed
            else -> FmSystemDao.LabelCode.Error
        }

        withContext(Dispatchers.Main) {

            val msg = when (result) {
                FmSystemDao.LabelCode.Succeed -> fragment.getString(R.string.alter_profile_success)
                FmSystemDao.LabelCode.Error -> fragment.getString(R.string.alter_profile_error)
                FmSystemDao.LabelCode.DupName -> fragment.getString(R.string.tag_manage_add_same_name)
            }

            PopupDialogManage.showToast(msg)
        }

    }

}
