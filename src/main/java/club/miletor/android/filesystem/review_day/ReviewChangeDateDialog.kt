/*
 * Shows a dialog with a wheel of the last seven days, with the view model's current filter day
 * preselected. On confirm, if another day was picked, it stores a timestamp for that day in the
 * activity-scoped view model's saved state and filter flow, then closes. The binding is kept only
 * between onCreateView and onDestroyView, and every binding access relies on that window.
 */
package club.miletor.android.filesystem.review_day

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import club.miletor.android.databinding.PopupReviewMemoryChangeTiemLayoutBinding
import club.miletor.android.getDataStore2
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util.setThrottledClickWithInterval as throttledClickWithInterval
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

class ReviewChangeDateDialog: MaterialDialogFragment() {
    /**
     * Scoped to the activity, so the changed filter reaches the screen under this dialog.
     */
    val viewModel: ReviewDayViewModel by activityViewModels()
    var binding: PopupReviewMemoryChangeTiemLayoutBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = PopupReviewMemoryChangeTiemLayoutBinding.inflate(inflater,container,false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter time is in epoch milliseconds and is shown as a local calendar date in the
        // device's time zone.
        val time = viewModel.filterState.value.time
        val instant = Instant.fromEpochMilliseconds(time)
        val date = instant.toLocalDateTime(TimeZone.currentSystemDefault())
        // Labels are unpadded, so month 3, day 5 gives "-3-5". This must match the labels built at
        // the end of this method for the comparison and preselection to work.
        val currentPagerTime = "${date.year}-${date.monthNumber}-${date.dayOfMonth}"
        binding!!.cancelButton.throttledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500L) {
                findNavController().navigateUp()
            }
        binding!!.confirmButton.throttledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500L) {
                // Value and position are read at tap time, before the coroutine starts.
                val value = binding!!.wheelView.wheelView.getCurrentItem<String>()
                val position = binding!!.wheelView.wheelView.currentPosition
                viewLifecycleOwner.lifecycleScope.launch {
                    //根据选择的日期加载回忆
                    if(value != currentPagerTime) {
                        // The wheel index is the number of days back, so position 2 gives two days
                        // before now, keeping the current time of day.
                        val time = Instant.fromEpochMilliseconds(TimeUtil.currentTimeMillis()).minus(position,DateTimeUnit.DAY, TimeZone.currentSystemDefault()).toEpochMilliseconds()
                        viewModel.savedStateHandle["time"] = time
                        viewModel.filterFlow.value = viewModel.filterFlow.value.copy(time = time)
                    }
                    withContext(Dispatchers.Main) {
                        findNavController().navigateUp()
                    }
                }
            }
        val wheelLayout = binding!!.wheelView
        runBlocking {
            // If no font style is stored, it counts as 0, which applies the bundled normal font.
            val fontStyle = wheelLayout.context.getDataStore2().data.first()[intPreferencesKey(wheelLayout.context.getString(
                R.string.font_style_key))]?:0
            if(fontStyle==0){
                wheelLayout.wheelView.typeface = wheelLayout.resources.getFont(R.font.lxgw_normal)
            }
        }
        val listOf = mutableListOf<String>()
        val now = Instant.fromEpochMilliseconds(TimeUtil.currentTimeMillis())
        // There are seven entries: index 0 is today and index 6 is six days ago.
        for (i in 0..6) {
            val date = now.minus(i, DateTimeUnit.DAY, TimeZone.currentSystemDefault()).toLocalDateTime(TimeZone.currentSystemDefault())
            listOf.add("${date.year}-${date.monthNumber}-${date.dayOfMonth}")
        }
        wheelLayout.setData(listOf.toList())
        wheelLayout.setDefaultValue(currentPagerTime)
    }
}
