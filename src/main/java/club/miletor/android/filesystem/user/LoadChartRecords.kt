/*
 * Fetches daily review and creation counts over the chart's week span, pairs them into RecordData,
 * then on the main thread replaces the chart's data and shows the details panel.
 */
package club.miletor.android.filesystem.user

import android.view.View
import com.miletor.thermodynamicchart.RecordData
import com.miletor.thermodynamicchart.ThermodynamicChart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserMgmtFragment.loadChartRecords(chart: ThermodynamicChart) {
    val timeRecords=baseViewModel.cardRepository.getDailyReviewCounts(-chart.weekCount*7)
    val addedRecords=baseViewModel.cardRepository.getDailyCreatedCounts(-chart.weekCount*7)
    val newRecords = ArrayList<RecordData>()
    // There are weekCount*7+1 entries, e.g. 15 for two weeks; absent values default to 0.
    repeat(chart.weekCount*7+1){
        newRecords.add(RecordData(addedRecords.getOrElse(it){0}, timeRecords.getOrElse(it){0}))
    }
    withContext(Dispatchers.Main) {
        chart.index = -1
        chart.allList = ArrayList(newRecords)
        chart.setCurrentPos(0)
        binding.detailedInformation.visibility=View.VISIBLE
    }
}
