/*
 * Each emission is unpacked as a Triple and used to refresh the fragment's grouping list on the
 * main thread. checkNeedsReload is then read on the main thread to decide whether
 * afterGroupingLoad is launched in the collector's scope with the triple's Boolean. The launch is
 * not awaited.
 */
package club.miletor.android.filesystem.grouping

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal class GroupingSelectCollector(
	private val scope: CoroutineScope,
	private val fragment: GroupingFragment
) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) { EmptyCoroutineContext.ensureActive()
		// Only the Triple type is checked here; wrong element types fail later, where each
		// component is used.
		value as Triple<Boolean, GroupViewModel.GroupingSelectData, String>
		withContext(Dispatchers.Main) {
			fragment.refreshGroupingList(
				value.first, value.second, value.third
			)
		}.takeIf { withContext(Dispatchers.Main) {
			fragment.checkNeedsReload
		} }?.let {
			scope.launch {
				fragment.afterGroupingLoad(value.first)
			}
		}
	}
}
