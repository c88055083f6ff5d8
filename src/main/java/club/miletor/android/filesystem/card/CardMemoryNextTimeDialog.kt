/*
 * Lets the user pick a date and time on a wheel picker and stores it as a card's next memory time.
 * When the view is created, the wheel gets a font based on a stored setting. The card is then
 * looked up by the id in the navigation arguments, and the wheel is preset to the card's saved
 * time. On confirm, the wheel's values are read on the main thread and turned into epoch millis in
 * the device time zone. Depending on an argument flag, the code then either changes only the
 * next-time field or also appends a memory record and writes log and temporary states.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.entitys.MemoryRecordData
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.databinding.PopupCardMemoryNextTimeDialogBinding
import club.miletor.android.repository.CardRepository
import club.miletor.android.getDataStore2
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.ExperimentalSerializationApi
import java.util.Calendar

@ExperimentalSerializationApi
class CardMemoryNextTimeDialog : MaterialDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. saveNextTime runs on IO after a click, so
     * it checks for null instead of asserting, because the view may already be gone by then.
     */
    var binding: PopupCardMemoryNextTimeDialogBinding? = null
    /**
     * Scoped to this fragment; it only supplies the repository whose dao reads and writes the
     * card.
     */
    private val cardMemoryViewModel: CardMemoryNextTimeViewModel by viewModels { AllViewModelFactory }
    /**
     * Scoped to the activity; it provides the memory log, the temporary card state store and the
     * card repository used when a record is changed.
     */
    private val activityViewModel: BaseViewModel by activityViewModels { AllViewModelFactory }
    /**
     * Supplies cardId and isChangeMemoryRecord, which are read on the main thread wherever they
     * are used.
     */
    private val navArgs: CardMemoryNextTimeDialogArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PopupCardMemoryNextTimeDialogBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wheelView: DatimeWheelLayout = binding!!.wheelView
        // runBlocking holds the main thread until the first settings snapshot arrives, so the
        // fonts are applied before the wheel is first drawn.
        runBlocking { applyWheelFont(wheelView) }
        wheelView.setDateMode(0)
        wheelView.setTimeMode(0)
        val cancelButton: Button = binding!!.cancelButton
        cancelButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500) {
            findNavController().navigateUp()
        }
        val confirmButton: Button = binding!!.confirmButton
        confirmButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500) {
            // Runs in the fragment's own scope rather than the view's, so a save already started
            // keeps going even if the view is torn down.
            lifecycleScope.launch(Dispatchers.IO) {
                saveNextTime()
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Reruns the lookup each time the view reaches STARTED, so returning to the dialog
            // resets the wheel to the stored time. If the card is missing or has no time, the
            // wheel keeps its default.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val remindTime = cardMemoryViewModel.repository.dao.findArticle(withContext(Dispatchers.Main) { navArgs.cardId })?.memoryNextTime
                if (remindTime != null) {
                    withContext(Dispatchers.Main) {
                        applyDefaultTime(
                            Instant.fromEpochMilliseconds(remindTime).toLocalDateTime(TimeZone.currentSystemDefault())
                        )
                    }
                }
            }
        }
    }

    private suspend fun applyWheelFont(wheelView: DatimeWheelLayout) {
        val context = wheelView.context
        // Only the first emitted snapshot is read. A missing key counts as 0, and only 0 applies
        // the bundled font; any other value leaves the wheel's default typefaces.
        val settingsPreferences = context.getDataStore2().data.first()
        if ((settingsPreferences[intPreferencesKey(wheelView.context.getString(R.string.font_style_key))] ?: 0) == 0) {
            wheelView.yearLabelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
            wheelView.yearLabelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
            wheelView.monthLabelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
            wheelView.dayLabelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
            wheelView.hourLabelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
            wheelView.minuteLabelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
            wheelView.yearWheelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
            wheelView.yearWheelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
            wheelView.monthWheelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
            wheelView.dayWheelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
            wheelView.hourWheelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
            wheelView.minuteWheelView.typeface = wheelView.resources.getFont(R.font.lxgw_normal)
        }
    }

    /**
     * Converting to java.time gives monthValue in the range 1 to 12, which is what DateEntity
     * expects.
     */
    private fun applyDefaultTime(localDateTime: LocalDateTime) {
        val datetimeWheelLayout = binding!!.wheelView
        datetimeWheelLayout.setDefaultValue(DatimeEntity().apply {
            val dateTime = localDateTime.toJavaLocalDateTime()
            date = DateEntity().apply {
                year = dateTime.year
                month = dateTime.monthValue
                day = dateTime.dayOfMonth
            }
            time = TimeEntity.target(dateTime.hour, dateTime.minute, dateTime.second)
        })
    }

    /**
     * Reads the wheel, turns the choice into millis, then compares it with the card's stored time
     * before writing. It returns early without writing when the view, the card or a change is
     * missing. Every path that reaches the card lookup ends in navigateUp.
     */
    suspend fun saveNextTime() {
        val dateTime = withContext(Dispatchers.Main) {
            // With no view, the block yields null, and the elvis below returns without saving or
            // closing anything.
            val datetimeWheelLayout = binding?.wheelView ?: return@withContext null
            DatimeEntity().apply {
                val year = datetimeWheelLayout.selectedYear
                val month = datetimeWheelLayout.selectedMonth
                val day = datetimeWheelLayout.selectedDay
                date = DateEntity().apply {
                    this.year = year
                    this.month = month
                    this.day = day
                }
                // Seconds are always saved as 0, since the wheel selects only hours and minutes.
                time = TimeEntity.target(datetimeWheelLayout.selectedHour, datetimeWheelLayout.selectedMinute, 0)
            }
        } ?: return
        // Calendar months are zero-based, so wheel month 3 becomes 2. Milliseconds are cleared so
        // that picking the same minute gives exactly the stored value, for example 08:30:00.000.
        val dateTimeMillis = Calendar.getInstance().let {
            it.set(Calendar.YEAR, dateTime.date.year)
            it.set(Calendar.MONTH, dateTime.date.month - 1)
            it.set(Calendar.DAY_OF_MONTH, dateTime.date.day)
            it.set(Calendar.HOUR_OF_DAY, dateTime.time.hour)
            it.set(Calendar.MINUTE, dateTime.time.minute)
            it.set(Calendar.SECOND, dateTime.time.second)
            it.set(Calendar.MILLISECOND, 0)
            it.timeInMillis
        }

        val repository = cardMemoryViewModel.repository
        // If the card no longer exists, the dialog closes without saving.
        val article = repository.dao.findArticle(withContext(Dispatchers.Main) { navArgs.cardId }) ?: run {
            withContext(Dispatchers.Main) {
                findNavController().navigateUp()
            }
            return
        }
        val oldRemindTime = article.memoryNextTime

        // Picking the time already stored skips all writes. A stored time with non-zero seconds
        // never matches here.
        if (dateTimeMillis == oldRemindTime) {
            withContext(Dispatchers.Main) {
                findNavController().navigateUp()
            }
            return
        }

        // With isChangeMemoryRecord the whole article is rewritten with a new record and the log and
        // temporary card states are updated. Otherwise only the next-time field changes.
        if (withContext(Dispatchers.Main) { navArgs.isChangeMemoryRecord }) {
            // The record list is copied so that the new entry goes only into the updated copy of
            // the article.
            val articleRecord = article.memoryRecord.toMutableList()
            // The last field is the minutes from now until the old time, truncated toward zero.
            // Old time 90 s ahead gives 1, 30 s in the past gives 0, and no old time gives 0.
            articleRecord.add(
                MemoryRecordData(
                    null,
                    MemoryRecordData.resolveStage(article.memoryIsAssist, article.memoryStage),
                    -4,
                    ((oldRemindTime?.minus(TimeUtil.currentTimeMillis()) ?: 0L) / 60000).toInt()
                )
            )
            // Writes the new time, the extended record list and a fresh update time in one update
            // of the whole article.
            repository.dao.updateArticle(
                article.copy(
                    memoryNextTime = dateTimeMillis,
                    memoryRecord = articleRecord,
                    updateTime = TimeUtil.currentTimeMillis()
                )
            )
            // Log and temporary states are written only after the article update has been issued,
            // and both use the state OTHER.
            activityViewModel.setMemoryLogTime(article.id, System.currentTimeMillis(), MemoryLogState.OTHER)
            activityViewModel.tempMemoryCardRepository.saveState(article.id, TemporaryCardState.OTHER)
            // New cards get one extra dao update keyed by the card id.
            if (article.isNewCard) {
                activityViewModel.cardRepository.dao.updateCardPinnedByNewCard(article.id)
            }
        } else {
            // Changes only the next-time column for the card id and leaves records and logs
            // untouched.
            repository.dao.setNextTimeOfMemory(
                dateTimeMillis,
                withContext(Dispatchers.Main) { navArgs.cardId }
            )
        }
        withContext(Dispatchers.Main) {
            findNavController().navigateUp()
        }
    }

    /**
     * Holds only the repository and is built through AllViewModelFactory.
     */
    class CardMemoryNextTimeViewModel(val repository: CardRepository) : ViewModel() {
    }
}
