package club.miletor.android.filesystem.user

/**
 * @property fragment 所属的[UserMgmtFragment]
 * @property count 需要更新的卡包数
 */
class CardBagCountUpdate(
    private val fragment: UserMgmtFragment,
    private val count: Int,
) {

    /**
     * Shown as plain decimal, e.g. 3 → "3".
     */
    operator fun invoke() {
        fragment.binding.cardBagCount.setText(count.toString())
    }

}
