/*
 * Copies an image block's picture with copyResource, stores the returned name as the card back's
 * imageName, deletes the previous image file and shows a success toast on the main thread.
 */
package club.miletor.android.blocks

import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BlockViewModel.sendCardBackImage(blockItem: InterfaceBlockType) {
    val blockItem = blockItem as ImageBlockData
    // A null result from copyResource leaves state and files untouched, and the old name is read
    // first so only the replaced file is deleted.
    AudioSelectionUtil.copyResource(blockItem.imageName, AudioSelectionUtil.MediaType.IMAGE_TYPE)?.apply {
        val old = contextualState.value.cardBackData.imageName
        contextualState.value = contextualState.value.copy(
            cardBackData = contextualState.value.cardBackData.copy(imageName = this)
        )
        ImageSelectionUtil.deleteImageFile(old, true)
        withContext(Dispatchers.Main) {
            PopupDialogManage.showToast(StringUtils.getString(R.string.alter_profile_success))
        }
    }
}
