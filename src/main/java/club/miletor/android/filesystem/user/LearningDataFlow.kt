/*
 * Turns each list of article and memory-time pairs from the source flow into one LearningData
 * record for a chosen day. On every source emission it queries the card repository again for that
 * day's counts and memory log, formats the day's first and last study times, and maps each article
 * to card data marked with whether its audio is the one playing now. The day range and the time
 * range come from the caller, which computes them once, so only the article list and the
 * repository results change between emissions.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.buildCardData
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * 学习数据流：对 source 发出的每个卡片列表，统计当天的学习数据并映射卡片，
 * 然后发出一个 [LearningDataViewModel.LearningData]。
 */
@OptIn(FormatStringsInDatetimeFormats::class)
internal class LearningDataFlow(
    private val source: Flow<List<Pair<ArticleEntity, Long>>>,
    private val daysAgo: Int,
    private val viewModel: LearningDataViewModel,
    private val dateFormat: SimpleDateFormat,
    private val timeRange: Pair<Long, Long>?,
    private val dayRange: Pair<Long, Long>,
) : Flow<LearningDataViewModel.LearningData> {
    override suspend fun collect(collector: FlowCollector<LearningDataViewModel.LearningData>) {
        // Each emitted list triggers the full recount and mapping below, and the next list is
        // handled only after this one has been emitted.
        source.collect { articleList ->
            val repo = viewModel.cardRepository
            val s = dayRange.first
            val e = dayRange.second
            // The current instant is moved back daysAgo days in the system time zone and printed
            // as yyyy-MM-dd; for example, daysAgo = 1 gives yesterday's date.
            val dateStr = Clock.System.now()
                .plus(DateTimePeriod(days = -daysAgo), TimeZone.currentSystemDefault())
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .format(LocalDateTime.Format { byUnicodePattern("yyyy-MM-dd") })
            val cardCreateCount = repo.getDailyCreatedCounts(-daysAgo)[daysAgo].toInt()
            val cardLearnCount = repo.getDailyReviewCounts(-daysAgo)[daysAgo].toInt()
            // A Long is formatted as epoch milliseconds, but a null timeRange gives format a null,
            // which DateFormat rejects with IllegalArgumentException; so a day with no memory log
            // shows empty start and end times.
            val learnStateTime = try { dateFormat.format(timeRange?.first) } catch (_: IllegalArgumentException) { "" }
            val learnEndTime = try { dateFormat.format(timeRange?.second) } catch (_: IllegalArgumentException) { "" }
            val rememberCardCount = repo.dao.getDailyMemoryCountRemembered(s, e).toInt()
            val forgetCardCount = repo.dao.getDailyMemoryCountForgotten(s, e).toInt()
            val memoryLog = repo.dao.getDailyMemoryLog(s, e)
            // Subtracting the summed starts from the summed ends gives the total logged duration;
            // for example, logs of 30 s and 45 s give 75000 ms.
            val memoryEndTotal = memoryLog.sumOf { it.memoryEndTime }
            val memoryStartTotal = memoryLog.sumOf { it.memoryStartTime }
            val diffMs = memoryEndTotal - memoryStartTotal
            // Only totals of 1 to 59999 ms show the under-a-minute text; zero or negative totals
            // fall through and pass 0 or fewer minutes to toElapsedUnit.
            val learnTotalTime = if (diffMs in 1L..59_999L) {
                "小于一分钟"
            } else {
                // Integer division truncates, so 119999 ms counts as 1 minute; the shown text is
                // the second element of toElapsedUnit's result.
                val elapsedMinutes = diffMs / 60_000L
                TimeUtil.toElapsedUnit(elapsedMinutes).second
            }
            val cardList = articleList.map { (article, articleMemoryTime) ->
                val isPlaystate = withContext(Dispatchers.Main) {
                    KeAudioPlay.getPlayingAudioUrl()
                } == AudioSelectionUtil.resolveMusicPath(article.articleBackTips.audioName)
                // articleMemoryTime is in milliseconds: 125500 ms gives 2 minutes, and the
                // remainder of 5500 ms gives 5 seconds.
                val timeMinute = articleMemoryTime / 1000 / 60
                val timeSecond = (articleMemoryTime - timeMinute * 60000) / 1000
                // Any time under one second gives zero minutes and zero seconds, which shows the
                // less-than-a-second hint instead of a padded value.
                val articleTimeStr = if (timeMinute == 0L && timeSecond == 0L) {
                    App.appContext.getString(R.string.review_day_time_less_second_hint)
                } else {
                    App.appContext.getString(
                        R.string.review_day_memory_time_prefix,
                        TimeUtil.padTwoDigits(timeMinute.toInt()),
                    ) + TimeUtil.padTwoDigits(timeSecond.toInt())
                }
                buildCardData(
                    article = article,
                    stateText = articleTimeStr,
                    isAudioPlaying = isPlaystate,
                    icon = R.drawable.review_time_card_item_icon,
                )
            }
            collector.emit(
                LearningDataViewModel.LearningData(
                    dateStr, cardCreateCount, cardLearnCount,
                    learnStateTime, learnEndTime,
                    rememberCardCount, forgetCardCount, learnTotalTime, cardList,
                )
            )
        }
    }
}
