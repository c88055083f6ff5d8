/*
 * Hands the bag id to a database callback and waits for it to finish before switching to the main
 * thread for the toast.
 */
package club.miletor.android.filesystem.card_bag

import androidx.room.util.performBlocking

import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.utils.PopupDialogManage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.FmSystemQueryCallback

/**
 * Runs the card bag update in a write transaction, then shows a success toast.
 */
internal suspend fun PackageManagePagerFragment.applyCardBagChange(cardBag: CardBagViewData) {
    // The cast needs the repository's dao to be FmSystemDao_Impl. Any other dao type throws
    // ClassCastException here.
    val dao = cardBagViewModel.fmSystemRepository.dao as FmSystemDao_Impl
    performBlocking(dao.db, false, true, FmSystemQueryCallback(dao, cardBag.cardBagId, 13.toByte()))
    withContext(Dispatchers.Main) {
        PopupDialogManage.showToast(resources.getString(R.string.alter_profile_success))
    }
}
