/*
 * Acts as the chart's selection callback: for the chosen record it writes the date and the added
 * and reviewed card counts into the fragment's two tip labels.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.R
import com.miletor.thermodynamicchart.RecordData
import com.miletor.thermodynamicchart.ThermodynamicChart
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format

internal class RecordSelectionHandler(private val fragment: UserMgmtFragment, private val chart: ThermodynamicChart) : (LocalDateTime, RecordData) -> Boolean {
    override fun invoke(time: LocalDateTime, data: RecordData): Boolean {
        // Shows the date only, as year-month-day; the time of day is dropped.
        fragment.binding.thermodynamicChartTimeTips.text =
            time.format(LocalDateTime.Format(TimeFormatBlock))
        fragment.binding.thermodynamicChartCountTips.text =
            chart.context.getString(R.string.thermodynamic_chart_time_text, data.addNewCard, data.memoryCardCount)
        return true
    }
}
