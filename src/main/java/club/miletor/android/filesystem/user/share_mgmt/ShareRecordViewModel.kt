/*
 * Deletes a share on the server first. Only if the server reports success is the local row removed
 * through the repository's dao, so the local list stays in step with the server.
 */
package club.miletor.android.filesystem.user.share_mgmt

import androidx.lifecycle.ViewModel
import club.miletor.android.App
import club.miletor.android.Client
import club.miletor.android.repository.FmSystemRepository
import com.kongzue.dialogx.dialogs.PopTip

class ShareRecordViewModel(
    val repository: FmSystemRepository
): ViewModel() {
    suspend fun deleteShare(shareId:Long): Boolean {
        return try {
            // A false reply from the server leaves the local row in place and returns false.
            if (Client.deleteShareData(shareId,App.appContext)){
                repository.dao.deleteShareByLocalId(shareId)
                true
            }else false
        }catch (e:Exception){
            // Any exception returns false after a PopTip is built from its message.
            PopTip(e.message)
            false
        }
    }
}
