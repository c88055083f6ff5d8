/*
 * Toggles the card bag's show mode: the stored mode is read for cardBagId as a Pocket and the
 * opposite one is applied.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.database.entitys.Type

internal class GroupingFragmentOnViewCreated8_2_1_3_1(
    private val fragment: GroupingFragment
) {

    // 在显示与隐藏之间切换
    fun run() {
        // Only a stored HIDE becomes SHOW; SHOW, RANDOM or a missing entry all become HIDE.
        // Reading and writing are synchronous and meant to run on Dispatchers.IO.
        fragment.groupViewModel.fmSystemRepository.applyShowMode(
            id = fragment.cardBagId,
            mode = if (
                fragment.groupViewModel.fmSystemRepository.dao.getDocManagement(
                    fragment.cardBagId,
                    Type.Pocket
                )?.cardShowMode == CardShowMode.HIDE
            ) CardShowMode.SHOW else CardShowMode.HIDE
        )
    }

}
