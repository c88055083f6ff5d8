/*
 * Saves a swatch's color as the group's color through the repository, using the fragment's view
 * model and groupId argument. A null color is saved as null. At night the color is mapped through
 * neutralThemeColors: the entry whose second matches supplies its first, otherwise the first
 * entry's first is saved.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import club.miletor.android.utils.Util
import club.miletor.doodle.Utils

class GroupColorSaveAction(
    private val fragment: GroupBackgroundFragment,
    private val colorPair: Pair<View, Int?>
) {
    suspend operator fun invoke() {
        val repository = fragment.viewModel.fmSystemRepository
        val groupId = fragment.args.groupId

        repository.updateGroupColor(
            groupId, fragment.requireContext().run {
                val color = colorPair.second
                color?.let {
                    if (Utils.isNightMode(this))
                        Util.neutralThemeColors.find { entry ->
                            entry.second == it
                        }?.first ?: Util.neutralThemeColors[0].first
                    else
                        it
                }
            }
        )
    }
}
