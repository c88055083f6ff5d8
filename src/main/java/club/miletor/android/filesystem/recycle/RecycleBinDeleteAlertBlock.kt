/*
 * Builds a title and a count-filled message from string resources and hands them, with an
 * OwnerStoreProducer bound to the fragment, to PopupDialogManage.showAlertDialog, suspending the
 * caller until that call returns.
 */
package club.miletor.android.filesystem.recycle

import club.miletor.android.R
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.PopupDialogManage
import unnamed.OwnerStoreProducer

/**
 * 现在要彻底删除这些卡片吗?
 *
 * 会弹出一个对话框, 根据用户的选择决定是否进行删除操作
 *
 * (~coroutine)
 *
 * @param items 要彻底删除的卡片内容
 * */
class RecycleBinDeleteAlertBlock(
    private val fragment: RecycleBinFragment,
    private val items: List<CardBuildData>,
) {
    suspend fun run() {
        val title = fragment.getString(R.string.recycle_manage_delete_alert_title)
        // The count is passed as text via items.size.toString(), so three cards fill the
        // placeholder with "3" and an empty list fills it with "0".
        val content = fragment.getString(R.string.recycle_manage_delete_alert_content, items.size.toString())
        PopupDialogManage.showAlertDialog(
            title,
            content,
            OwnerStoreProducer(fragment, 7),
        )
    }
}
