/*
 * Saves the back-side tip of one card. It takes the (card ID, BackTipsData) pair staged in
 * backTipsAccept and compares it with the tip stored on that card. It writes the new tip only when
 * the two differ, and it deletes the previous image or audio file when that file's name has
 * changed. Nothing happens when no card is found for the ID.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil

import unnamed.DocumentUpdateAction

/**
 * 保存卡片背面提示数据的任务类。
 * 功能说明：
 * 1. 比较新旧提示数据，若不同则更新卡片的背面提示信息；
 * 2. 提示中的图片或音频被替换时，删除旧文件。
 */
class SaveCardBackTipsDataJob(private val viewModel: GroupViewModel) {
    /**
     * 直接执行保存操作。
     * 实现步骤：
     * 1. 从暂存状态中取出目标卡片ID和新的提示数据；
     * 2. 查询数据库中该卡片的当前提示数据；
     * 3. 若新旧数据不同，更新该卡片的背面提示；
     * 4. 比较新旧提示中的图片名，若新旧不一致且原来有图片，则删除旧图片文件；
     * 5. 比较新旧提示中的音频名，若新旧不一致且原来有音频，则删除旧音频文件。
     */
    fun run() {
        val saveData = viewModel.backTipsAccept.value
        val cardRepository = viewModel.cardRepository
        /**全局卡片ID*/
        val globalCardId = saveData.first as Long
        /**卡片笔记背面提示数据实例*/
        val backTipsData = saveData.second as BackTipsData
        /**查询卡片当前数据*/
        val oldBackTipsEntity = cardRepository.getArticleById(globalCardId)
        if (oldBackTipsEntity!= null){
            /**获取原有背面提示数据实例*/
            val oldBackTipsData = oldBackTipsEntity.articleBackTips

            /**只有在两个笔记背面提示内容不同时，才进行数据保存*/
            if (oldBackTipsData != backTipsData) {
                val dao = cardRepository.dao as FmSystemDao_Impl
                // The update runs as a write inside a transaction.
                performBlocking(dao.__db, false, true, DocumentUpdateAction(dao, backTipsData, globalCardId, 4))
            }

            // The old names are compared whether or not the update above ran.
            val oldBackTipsImageName = oldBackTipsData.imageName
            val oldBackTipsAudioName = oldBackTipsData.audioName

            /**处理提示图片替换逻辑*/
            if (backTipsData.imageName != oldBackTipsImageName) {
                /**删除之前存储的图片（保留新的提示图片）*/
                if (oldBackTipsImageName.isNotEmpty()) {
                    /**删除图片*/
                    ImageSelectionUtil.deleteImageFile(oldBackTipsImageName, true)
                }
            }
            /**处理提示声音替换逻辑*/
            if (backTipsData.audioName != oldBackTipsAudioName) {
                /**删除之前存储的音频（保留新的提示音频）*/
                if (oldBackTipsAudioName.isNotEmpty()) {
                    // An empty old name means there was no earlier file, so nothing is deleted;
                    // for example, going from "" to a new audio name deletes nothing.
                    AudioSelectionUtil.deleteMusicFile(oldBackTipsAudioName, true)
                }
            }
        }
    }
}
