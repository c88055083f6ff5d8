/*
 * ViewModel that supplies the learning-data flow for a given day and reacts to audio player state.
 * When it is constructed, it registers itself as an audio state listener on the IO dispatcher.
 * getLearnData works out the day's range and its first and last memory times, then hands
 * collection to LearningDataFlow, passing this ViewModel so the flow can reach cardRepository.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.AudioStateListen
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.MultipleCardRepository
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.TimeUtil
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LearningDataViewModel(
    val cardRepository: CardRepository,
    val multipleCardRepository: MultipleCardRepository
) : ViewModel(), AudioStateListen {
    init {
        // 在 IO 线程上监听音频状态
        createAudioStateListen(viewModelScope, Dispatchers.IO)
    }

    override suspend fun onStateChanged(state: AudioState) {
        when (state) {
            AudioState.BUFFERING,
            AudioState.METADATA_CHANGED -> {
                // 空实现
            }

            else -> {
                // Any state other than buffering or a metadata change inserts an empty card.
                multipleCardRepository.insertEmptyCard()
            }
        }
    }

    /**
     * The learning data of the day daysAgo days before today; the day's first and last memory log
     * times give the start and end shown.
     */
    fun getLearnData(daysAgo: Int): Flow<LearningData> = flow {
        // The range is computed once per collection and reused for the log query, the card query
        // and every later emission.
        val dayRange = TimeUtil.getDayRange(-daysAgo)
        val log = cardRepository.dao.getDailyMemoryLog(dayRange.first, dayRange.second)
        // The earliest start and the latest end across all logs are used; for example, logs at
        // 9:00–9:10 and 14:00–14:20 give 09:00 to 14:20, and null when the day has no log.
        val timeRange = if (log.isEmpty()) null else log.minOf { it.memoryStartTime } to log.maxOf { it.memoryEndTime }
        // The time range is not recomputed when the card source emits again, and the HH:mm
        // formatter uses the device's default locale.
        emitAll(
            LearningDataFlow(
                cardRepository.getMemoryCardWithMaxTime(dayRange.first, dayRange.second), daysAgo, this@LearningDataViewModel,
                SimpleDateFormat("HH:mm", Locale.getDefault()), timeRange, dayRange
            )
        )
    }

    // 创建学习信息数据类
    data class LearningData(
        val dateStr: String,
        val cardCreateCount: Int,
        val cardLearnCount: Int,
        val learnStateTime: String,
        val learnEndTime: String,
        val rememberCardCount: Int,
        val forgetCardCount: Int,
        val learnTotalTime: String,
        val cardData: List<CardBuildData>
    )
}
