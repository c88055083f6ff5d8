/*
 * Runs a single write on the card bag's database, blocking, and uses the returned row count to
 * decide whether to show the success toast on the main thread.
 */
package club.miletor.android.filesystem.card_bag

import androidx.room.util.performBlocking
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CardTemplateDaoFunction

/**
 * 对卡包执行数据库更新，受影响的行数大于0时提示修改成功
 * @param data 卡包信息
 */
suspend fun PackageManagePagerFragment.checkCardBagInUse(data: CardBagViewData){
    val fmSystemRepository = cardBagViewModel.fmSystemRepository
    // Room's performBlocking runs the block as a write (isReadOnly false) inside a transaction;
    // the dao is cast to FmSystemDao_Impl only to reach its database.
    val changedRows = performBlocking(
        (fmSystemRepository.dao as FmSystemDao_Impl).__db,
        false,
        true,
        CardTemplateDaoFunction(null, data.cardBagId, 2.toByte())
    ) as Number
    if (changedRows.toInt() > 0){
        withContext(Dispatchers.Main) {
            PopupDialogManage.showToast(resources.getString(R.string.alter_profile_success))
        }
    }
}
