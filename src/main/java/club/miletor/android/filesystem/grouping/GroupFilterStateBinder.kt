/*
 * Shows a count under each filter and group card and highlights the cards that match the view
 * model's current selection. bind first fills every count label once, querying the repository on
 * the IO dispatcher. It then collects getSelectData and, on the main dispatcher, restyles the
 * filter cards from the bits of filterTag and the group cards from isTest. Unselected cards get a
 * muted background and text color, and their default icon is put back; selected cards keep their
 * icon but tinted. The counts are not recomputed on later emissions.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.getThemeColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.experimental.and

/**
 * Binds the six filter cards and two group cards to groupViewModel.selectData, recoloring them on
 * every emission.
 */
// The count under filter card [index]: the filters 0, 1, 2, 4, 8 and 16 that GroupFilterViewAction selects.
private fun filterStateText(fragment: GroupFilterAndGroupFragment, index: Int): String =
	fragment.groupViewModel.fmSystemRepository.dao.countCardsByFilter(fragment.groupId, (if (index == 0) 0 else 1 shl (index - 1)).toByte()).toString()

// The count under group card [index]: 0 the test cards, 1 the others.
private fun groupStateText(fragment: GroupFilterAndGroupFragment, index: Int): String =
	fragment.groupViewModel.fmSystemRepository.countCardsByFlag(fragment.groupId, index == 0).toString()

internal class GroupFilterStateBinder(val fragment: GroupFilterAndGroupFragment) {
	// Does not return while the selection flow keeps emitting, because collect suspends for the
	// flow's whole lifetime.
	suspend fun bind() {
		val groupStateViews = fragment.groupStateViews
		val filterStateViews = fragment.filterStateViews
		// View lists shorter than six filter cards or two group cards are tolerated, since
		// getOrNull with continue skips missing indices. Each count is queried off the main
		// thread, one card after another.
		for (i in 0..5) {
			(filterStateViews.getOrNull(i)
				?: continue).count.text = withContext(Dispatchers.IO) { filterStateText(fragment, i) }
		}
		for (i in 0..1) {
			(groupStateViews.getOrNull(i)
				?: continue).count.text = withContext(Dispatchers.IO) { groupStateText(fragment, i) }
		}

		fragment.groupViewModel.getSelectData().collect {
			withContext(Dispatchers.Main) {
				it.apply {
					// 更新filter card状态
					filterStateViews.forEachIndexed { index, (container, icon, primaryText, secondaryText) ->
						val filterTag = it.filterTag.toInt()
						// Maps each set bit k (counting from 0) of filterTag to card index k+1,
						// and a zero tag to card 0. For example, filterTag 0b000101 gives [1, 3],
						// which highlights those two cards and leaves card 0 muted. The list is
						// rebuilt for every card but is the same each time.
						val newFilterEnable = mutableListOf<Int>().apply {
							if (filterTag == 0) {
								add(0)
							}
							if (filterTag and 0b000001 == 0b000001) {
								add(1)
							}
							if (filterTag and 0b000010 == 0b000010) {
								add(2)
							}
							if (filterTag and 0b000100 == 0b000100) {
								add(3)
							}
							if (filterTag and 0b001000 == 0b001000) {
								add(4)
							}
							if (filterTag and 0b010000 == 0b010000) {
								add(5)
							}
						}
						// A selected card keeps whatever icon it shows and only has it tinted with
						// the on-container color.
						if (index in newFilterEnable) {
							container.shapeDrawableBuilder.setSolidColor(
								fragment.requireContext().getThemeColor(R.attr.colorSecondaryContainer)
							).intoBackground()
							icon.setColorFilter(fragment.requireContext().getThemeColor(R.attr.colorOnSecondaryContainer))
							listOf(primaryText, secondaryText).forEach {
								it.setTextColor(fragment.requireContext().getThemeColor(R.attr.colorOnSecondaryContainer))
							}
						} else {
							container.shapeDrawableBuilder.setSolidColor(
								fragment.requireContext().getThemeColor(R.attr.colorOnSurfaceVariant_0_08)
							).intoBackground()
							icon.clearColorFilter()
							// An unselected card drops the tint and gets its default icon back by
							// index; index 0 and any index past 5 use the all-cards icon.
							val iconRes = when (index) {
								1 -> {
									R.drawable.catalogue_filter_new_card_default_icon
								}

								2 -> {
									R.drawable.catalogue_filter_learning_card_default_icon
								}

								3 -> {
									R.drawable.catalogue_filter_complete_card_default_icon
								}

								4 -> {
									R.drawable.catalogue_filter_stop_card_default_icon
								}

								5 -> {
									R.drawable.catalogue_filter_save_card_default_icon
								}

								else -> {
									R.drawable.catalogue_filter_all_card_default_icon
								}
							}
							icon.setImageResource(iconRes)
							listOf(primaryText, secondaryText).forEach {
								it.setTextColor(fragment.requireContext().getThemeColor(R.attr.colorOnSurface_0_38))
							}
						}
					}

					// 更新group card状态
					groupStateViews.forEachIndexed { index, (container, icon, primaryText, secondaryText) ->
						if ((isTest == true && index == 0) || (isTest == false && index == 1)) {
							// isTest true highlights card 0 and false highlights card 1, while
							// null highlights neither, so both cards fall to the muted branch.
							container.shapeDrawableBuilder.setSolidColor(
								fragment.requireContext().getThemeColor(R.attr.colorSecondaryContainer)
							).intoBackground()
							icon.setColorFilter(fragment.requireContext().getThemeColor(R.attr.colorOnSecondaryContainer))
							listOf(primaryText, secondaryText).forEach {
								it.setTextColor(fragment.requireContext().getThemeColor(R.attr.colorOnSecondaryContainer))
							}
						} else {
							container.shapeDrawableBuilder.setSolidColor(
								fragment.requireContext().getThemeColor(R.attr.colorOnSurfaceVariant_0_08)
							).intoBackground()
							icon.clearColorFilter()
							// Only indices 0 and 1 have their own icons; any further group view
							// would get the all-cards icon.
							val iconRes = when (index) {
								0 -> {
									R.drawable.ic_catalogue_filter_test_card_24dp
								}

								1 -> {
									R.drawable.ic_catalogue_filter_no_test_card_24dp
								}

								else -> {
									// fallback
									R.drawable.catalogue_filter_all_card_default_icon
								}
							}
							icon.setImageResource(iconRes)
							listOf(primaryText, secondaryText).forEach {
								it.setTextColor(fragment.requireContext().getThemeColor(R.attr.colorOnSurface_0_38))
							}
						}
					}
				}
			}
		}
	}
}
