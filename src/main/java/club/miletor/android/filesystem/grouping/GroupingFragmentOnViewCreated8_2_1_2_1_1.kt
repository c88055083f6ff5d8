/*
 * Flips the card bag's stored show mode by reading its current mode from the DAO and writing the
 * opposite through applyShowMode.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.database.entitys.Type

internal class GroupingFragmentOnViewCreated8_2_1_2_1_1(
    private val fragment: GroupingFragment
) {

    // 在显示与隐藏之间切换
    fun run() {
        // The new mode is SHOW only when the stored mode is HIDE. SHOW, RANDOM, or no Pocket entry
        // for cardBagId (null) all give HIDE. The call blocks, which is why callers run it on
        // Dispatchers.IO.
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
