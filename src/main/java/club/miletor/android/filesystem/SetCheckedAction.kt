package club.miletor.android.filesystem

import unnamed.UiUtils

/**
 * 以 false 更新指定卡片的状态。
 * 协程执行。
 *
 * @param targetId 卡片 ID
 */
internal class SetCheckedAction(
    private val fragment: SelectDialogFragment,
    private val targetId: Long
) {

    /**
     * Only targetId is set to false, as a one-element collection.
     */
    fun run() {
        fragment.selectViewMode.cardRepository.updateTestFlag(
            UiUtils.singletonLong(targetId), false
        )
    }
}
