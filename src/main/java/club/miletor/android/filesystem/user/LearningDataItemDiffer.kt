/*
 * Tells the BRV adapter how to compare CardBuildData rows. Rows count as the same item when their
 * cardId matches and as unchanged when they are equal. The change payload records only a change in
 * isBackAudioPlay.
 */
package club.miletor.android.filesystem.user

import android.os.Bundle
import club.miletor.android.utils.CardBuildData
import com.drake.brv.listener.ItemDifferCallback

/**
 *
 * 记忆数据弹窗记忆卡片差异化比较
 */
class LearningDataItemDiffer : ItemDifferCallback{

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as CardBuildData).cardId == (newItem as CardBuildData).cardId
    }
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
        val bundle = Bundle()
        // The payload stays an empty Bundle when the flag is unchanged. A change from false to
        // true stores isBackAudioPlay=true.
        if ((oldItem as CardBuildData).isBackAudioPlay != (newItem as CardBuildData).isBackAudioPlay)
            bundle.putBoolean("isBackAudioPlay", newItem.isBackAudioPlay)
        return bundle
    }
}
