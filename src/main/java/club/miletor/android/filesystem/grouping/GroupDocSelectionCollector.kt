/*
 * Reacts to each pair from the selection flow: without a selected document it leaves the grouping
 * screen, otherwise it launches a car bag refresh; either way the paging data is then submitted on
 * the main thread.
 */
package club.miletor.android.filesystem.grouping

import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import club.miletor.android.R
import club.miletor.android.database.entitys.DocManagementEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupDocSelectionCollector(
    private val scope: CoroutineScope,
    private val fragment: GroupingFragment
) {
    suspend fun accept(pair: Pair<DocManagementEntity?, PagingData<GroupingRVAdapter.GroupCardData>>) {
        // Throws once collectLatest has cancelled this pair in favour of a newer one.
        currentCoroutineContext().ensureActive()
        val selectedDocument = pair.first
        val pagingData = pair.second
        if (selectedDocument == null) {
            // The collection runs on IO; navigation belongs to the main thread.
            withContext(Dispatchers.Main) {
            val navController = fragment.findNavController()
            // Pops only while the grouping screen is current, so no other screen is removed.
            if (navController.currentDestination?.id == R.id.groupingFragment) {
                navController.popBackStack()
            }
            }
        } else {
            // Not awaited, so the paging submit below does not wait on the refresh.
            scope.launch {
                setCarBagEntityAndRefresh(fragment, selectedDocument)
            }
        }
        withContext(Dispatchers.Main) {
            submitGroupingPagingData(fragment, pagingData)
        }
    }
}
