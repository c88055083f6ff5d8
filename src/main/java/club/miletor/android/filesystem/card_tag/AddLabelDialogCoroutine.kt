/*
 * Adds a label by name through the DAO, passing addCardTag as a callback that receives a label id,
 * and then shows a toast chosen by the returned LabelCode. On a duplicate name it looks up the
 * existing label and attaches it to the selected card instead.
 */
package club.miletor.android.filesystem.card_tag

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao.LabelCode
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardTagViewMode.addLabel(labelName:String) {
    // The DAO call decides the outcome; each LabelCode branch below handles one result.
    when(fmSystemRepository.dao.addLabel(labelName) { id -> addCardTag(id) }) {
        LabelCode.Succeed -> {
            // The toast runs on the main dispatcher, so callers can invoke this suspend function
            // from a background dispatcher such as IO.
            withContext(Dispatchers.Main)
            {
                PopupDialogManage.showToast(App.appContext.getString(R.string.tag_manage_add_succes))
            }
        }
        LabelCode.Error -> {
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(App.appContext.getString(R.string.tag_manage_add_error))
            }
        }
        LabelCode.DupName -> {
            // A label with this name already exists: attach the existing one instead
            val docManagementEntity=  fmSystemRepository.dao.getLabelByName(labelName)
            // The !! assumes getLabelByName finds the label that caused DupName; a null result
            // throws NullPointerException here.
            addCardTag(docManagementEntity!!.id)
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(App.appContext.getString(R.string.tag_manage_add_same_name_add_card))
            }
        }
    }

}
