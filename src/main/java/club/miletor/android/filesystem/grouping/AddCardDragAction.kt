/*
 * Inserts dragged cards into the selected group, or into the card bag's management group when none
 * is selected. It then stamps the edit time and shows a toast with the count on the main thread.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 拖放添加到分组系统
 */
internal suspend fun GroupingFragment.addCardDragAction(objList: List<ArticleEntity>){
    // Returns without inserting or showing a toast when neither group is found.
    val groupId = groupViewModel.getSelectData().value.selectGroupId
        ?: groupViewModel.fmSystemRepository.getManagement(cardBagId)?.id
        ?:return
    objList.reversed().forEach {
        baseViewModel.cardRepository.insertArticle(it,groupId, null)
    }
    UserData.changeLastEditTime(App.appContext)
    withContext(Dispatchers.Main){
        val tips =  getString(R.string.group_drag_count_tips, objList.size)
        PopupDialogManage.showToast(tips)
    }
}
