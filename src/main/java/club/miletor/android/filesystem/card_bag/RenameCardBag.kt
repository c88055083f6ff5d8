package club.miletor.android.filesystem.card_bag

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Renames the card bag (the rename dialog's accepted name); exactly one changed row is success. */
internal suspend fun PackageManagePagerFragment.renameCardBag(cardBag: CardBagViewData, name: String) {
    val renamed = cardBagViewModel.fmSystemRepository.dao.rename(cardBag.cardBagId, name) == 1
    withContext(Dispatchers.Main) {
        if (renamed) alterProfileSuccessToast(this@renameCardBag) else alterProfileErrorToast(this@renameCardBag)
    }
}
