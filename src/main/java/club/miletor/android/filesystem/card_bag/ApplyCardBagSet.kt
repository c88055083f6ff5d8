package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PackageManagePagerFragment.applyCardBagSet(cardBag: CardBagViewData) {
    val oldCoverImage = cardBag.coverImageName

    // Clears the bag's cover; proceeds only when exactly one bag row changed, else shows an error
    // and keeps the old cover file.
    if (cardBagViewModel.fmSystemRepository.dao.updateCover(cardBag.cardBagId, null) != 1) {
        withContext(Dispatchers.Main) {
            PopupDialogManage.showToast(getString(R.string.alter_profile_error))
        }
        return
    }

    withContext(Dispatchers.Main) {
        PopupDialogManage.showToast(getString(R.string.alter_profile_success))
    }
    // The old cover is deleted only after the success path.
    ImageSelectionUtil.deleteImageFile(oldCoverImage, true)
}
