/*
 * Uses an audio block's file as the card back's audio: saveAudio copies it, the returned name
 * replaces audioName in contextualState, the previous file is deleted, and a success toast is
 * shown on the main thread.
 */
package club.miletor.android.blocks

import android.net.Uri
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BlockViewModel.sendCardBackAudio(blockItem: InterfaceBlockType) {
    val blockItem = blockItem as AudioBlockData
    // A block that is not audio fails the cast above, and the resolved path is wrapped as a file
    // URI.
    val uri = Uri.parse("file://" + AudioSelectionUtil.resolveMusicPath(blockItem.audioPathName))
    val context = App.appContext
    // A null result from saveAudio leaves state and files unchanged.
    AudioSelectionUtil.saveAudio(uri, context)?.apply {
        val old = contextualState.value.cardBackData.audioName
        contextualState.value = contextualState.value.copy(
            cardBackData = contextualState.value.cardBackData.copy(audioName = this)
        )
        // The old name was read before the state swap, so only the replaced file is deleted.
        AudioSelectionUtil.deleteMusicFile(old, true)
        withContext(Dispatchers.Main) {
            PopupDialogManage.showToast(StringUtils.getString(R.string.alter_profile_success))
        }
    }
}
