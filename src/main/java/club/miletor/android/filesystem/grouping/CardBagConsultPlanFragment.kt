/*
 * Shows a study-plan summary for one card bag, reading counts and dates from the repository's DAO
 * and writing them into the fragment's views. The single coroutine in onViewCreated runs each
 * query on the IO dispatcher and updates the binding on the main thread, one section after
 * another. The order matters in one place: the new-card finish-day query stores its day count, and
 * the review finish-date query reads it. buildLearningPlan turns the bag's daily limit, today's
 * progress and the per-day due counts into seven (new, review) pairs for the chart, and
 * describeDate turns day offsets into display text.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao
import club.miletor.android.databinding.FragmentCardBagConsultPlanBinding
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * 卡包学习计划查看器
 */
class CardBagConsultPlanFragment : BaseFragment<FragmentCardBagConsultPlanBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener { findNavController().navigateUp() }

        // 统一视图与数据加载
        viewLifecycleOwner.lifecycleScope.launch {
            // The whole block reruns every time the view reaches STARTED and is cancelled when it
            // stops, so all figures are reloaded whenever the screen comes back to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 卡片总数
                val cardSum = withContext(Dispatchers.IO) {
                    viewModel.fmSystemRepository.countCards(cardBagId)
                }
                // The total is kept as the denominator for the three percentage bars that follow.
                binding.cardBagCardCount.text = cardSum.toString()

                // 新卡片
                withContext(Dispatchers.IO) {
                    val newCardSum = viewModel.fmSystemRepository.dao.countByLongId(cardBagId)
                    withContext(Dispatchers.Main) {
                        binding.newCardSumText.text = getString(R.string.card_bag_consult_plan_count_new, newCardSum.toString())
                        binding.newCardSumSeekBar.max = 100
                        // Progress is a whole-number percentage of the total, so 30 of 120 cards
                        // gives 25. The cardSum check skips the division when the bag is empty.
                        binding.newCardSumSeekBar.progress = if (cardSum > 0) {
                            (newCardSum.toFloat() / cardSum * 100).toInt()
                        } else 0
                    }
                }

                // 学习中
                withContext(Dispatchers.IO) {
                    val rememberCardSumText = viewModel.fmSystemRepository.dao.countWithFilters(cardBagId)
                    withContext(Dispatchers.Main) {
                        binding.reviewCardSumText.text = getString(R.string.card_bag_consult_plan_count_learning, rememberCardSumText.toString())
                        binding.reviewCardSumSeekBar.isEnabled = false
                        binding.reviewCardSumSeekBar.max = 100
                        binding.reviewCardSumSeekBar.progress = if (cardSum > 0) {
                            (rememberCardSumText.toFloat() / cardSum * 100).toInt()
                        } else 0
                    }
                }

                // 已记住
                withContext(Dispatchers.IO) {
                    // The argument 4 is passed to the DAO unchanged, and the count it returns is
                    // shown as the remembered figure.
                    val alreadyRememberCardSum = viewModel.fmSystemRepository.dao.countCardsByFilter(cardBagId, 4)
                    withContext(Dispatchers.Main) {
                        binding.rememberCardSumText.text = getString(R.string.card_bag_consult_plan_count_remember, alreadyRememberCardSum.toString())
                        binding.rememberCardSumSeekBar.isEnabled = false
                        binding.rememberCardSumSeekBar.max = 100
                        binding.rememberCardSumSeekBar.progress = if (cardSum > 0) {
                            (alreadyRememberCardSum.toFloat() / cardSum * 100).toInt()
                        } else 0
                    }
                }

                // 新卡片学完所需天数，供复习卡片完成日期的查询使用
                var learnFinishDays: Int? = null

                // 完成日期（新卡片）
                val finishLearnDay = withContext(Dispatchers.IO) {
                    val coverNewCardTitle = getString(R.string.card_bag_consult_plan_cover_new_card_title)
                    val day = viewModel.fmSystemRepository.dao.getFinishLearnTime(cardBagId)
                    // This is written here so the review query below can read it, which is why
                    // this section has to finish first.
                    learnFinishDays = day
                    coverNewCardTitle + describeDate(day, R.string.finish_learn_text)
                }
                binding.newCardFinishDate.text = finishLearnDay

                // 完成日期（复习卡片）
                val finishReviewDay = withContext(Dispatchers.IO) {
                    val coverRememberCardTitle = getString(R.string.card_bag_consult_plan_cover_remember_card_title)
                    // It receives null when the new-card query gave no day count.
                    val day = viewModel.fmSystemRepository.dao.getFinishReviewTime(learnFinishDays, cardBagId)
                    coverRememberCardTitle + describeDate(day, R.string.finish_review_text)
                }
                binding.reviewCardFinishDate.text = finishReviewDay

                // 今日待复习卡片数量（截至今日 23:59）
                val todayReviewCardSum = withContext(Dispatchers.IO) {
                    val dao = viewModel.fmSystemRepository.dao
                    dao.getDocManagementById(cardBagId)?.let { bagItem ->
                        if (!bagItem.pauseLearning && bagItem.memoryModelId != null && bagItem.learnCardSumDay != 0) {
                            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                            // The range starts at 0 and ends at 23:59 today, so the count includes
                            // every card due at any earlier time, not only those due today.
                            dao.countByThreeIds(
                                cardBagId,
                                0L,
                                LocalDateTime(now.year, now.month, now.dayOfMonth, 23, 59, 0)
                                    .toInstant(TimeZone.currentSystemDefault())
                                    .toEpochMilliseconds()
                            )
                        } else 0
                    }?.toString() ?: getString(R.string.unknown_text)
                }
                binding.todayReviewCardSum.text = todayReviewCardSum

                // 明日待复习卡片数量
                val tomorrowReviewCardSum = withContext(Dispatchers.IO) {
                    val dao = viewModel.fmSystemRepository.dao
                    dao.getDocManagementById(cardBagId)?.let { bagItem ->
                        if (!bagItem.pauseLearning && bagItem.memoryModelId != null && bagItem.learnCardSumDay != 0) {
                            // The range for the day after today comes from TimeUtil with offset 1,
                            // so unlike the today figure it does not include earlier due times.
                            val (dayStart, dayEnd) = TimeUtil.getDayRange(1)
                            dao.countByThreeIds(cardBagId, dayStart, dayEnd)
                        } else 0
                    }?.toString() ?: getString(R.string.unknown_text)
                }
                binding.tomorrowReviewCardSum.text = tomorrowReviewCardSum

                // 构建学习计划图表数据（一周）
                val chartData = withContext(Dispatchers.IO) {
                    buildLearningPlan(viewModel.fmSystemRepository.dao)
                }
                binding.learningPlanChart.setData(chartData)
            }
        }
    }

    /**
     * 卡包Id
     */
    private val cardBagId: Long by lazy { args.cardBagId }
    private val viewModel: GroupViewModel by viewModels { AllViewModelFactory }
    private val args: CardBagMemoryFragmentArgs by navArgs()

    /**
     * A null day gives the unknown text and -1 gives the finish message passed in. Any other value
     * is added as that many calendar days to the current moment in the system time zone, then
     * formatted as year-month-day. For example, 3 gives the date three days from now.
     */
    private fun describeDate(day: Int?, finishTipRes: Int): String {
        return when {
            day == null -> getString(R.string.unknown_text)
            day == -1 -> getString(finishTipRes)
            else -> {
                val future = Clock.System.now()
                val futureDate = future.plus(
                    day,
                    DateTimeUnit.DAY,
                    TimeZone.currentSystemDefault()
                ).toLocalDateTime(TimeZone.currentSystemDefault())
                "${futureDate.year}-${TimeUtil.padTwoDigits(futureDate.monthNumber)}-${TimeUtil.padTwoDigits(futureDate.dayOfMonth)}"
            }
        }
    }

    /**
     * 构建7天学习计划数据
     * 第一天：新学量受每日上限和今日已学数量约束
     * 之后每天：剩余新卡片按每日上限 learnCardSumDay 依次分配
     * 返回：List<(当天新学量, 当天待复习量)>
     */
    private fun buildLearningPlan(dao: FmSystemDao): List<Pair<Int, Int>> {
        // Any early return leaves every entry at (0, 0), so the chart still gets seven points.
        val data = MutableList(7) { Pair(0, 0) }

        val bagItem = dao.getDocManagementById(cardBagId) ?: return data
        val dailyLimit = bagItem.learnCardSumDay

        if (bagItem.pauseLearning || bagItem.memoryModelId == null) {
            return data  // 返回全 0
        }

        // Day 1-7: 查询每天的待复习卡片数（覆盖今日+6天）
        for (i in 0..6) {
            // Offset i covers day i counted from today, so index 0 is today and index 6 is six
            // days later.
            val (dayStart, dayEnd) = TimeUtil.getDayRange(i)
            val dueCount = dao.countByThreeIds(cardBagId, dayStart, dayEnd)
            data[i] = data[i].copy(second = dueCount)
        }

        // This is the same DAO count shown above as the new-card total, and it is the pool that
        // the daily new-card amounts are taken from.
        val countAll = dao.countByLongId(cardBagId)

        // Day 1: 计算今日学习量，受 dailyLimit 和当前已学进度约束
        var remaining: Int
        // A daily limit of 0 or an empty pool means nothing new is scheduled today.
        if (dailyLimit == 0 || countAll <= 0) {
            remaining = 0
        } else {
            // 今日学习量刷新时刻晚于上次计数更新时间时，今日已学计数视为已重置
            val nowMillis = Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .let { LocalDateTime(it.year, it.monthNumber, it.dayOfMonth, bagItem.learnUpdateTimeDay / 60, bagItem.learnUpdateTimeDay % 60)
                    .toInstant(TimeZone.currentSystemDefault())
                    .toEpochMilliseconds()
                }
            // If today's refresh moment is at or after the last count update, the stored
            // learnCardCountToday belongs to an earlier period and is ignored.
            val isNightShift = nowMillis >= bagItem.learnCountUpdateTime

            // A limit of -1 puts the whole pool on today, so leftover becomes 0 and the later days
            // get no new cards.
            remaining = if (dailyLimit == -1) {
                countAll
            } else if (isNightShift) {
                if (countAll > dailyLimit) dailyLimit else countAll
            } else {
                val alreadyLearned = bagItem.learnCardCountToday
                if (alreadyLearned >= dailyLimit) {
                    0
                } else {
                    // For example, a limit of 20 with 15 already learned and 40 in the pool leaves
                    // 5 for today.
                    val leftQuota = dailyLimit - alreadyLearned
                    if (countAll > leftQuota) leftQuota else countAll
                }
            }
        }
        data[0] = data[0].copy(first = remaining, second = data[0].second)

        // 今日之后仍待新学的卡片数
        val leftover = countAll - remaining
        val dailyQuota = dailyLimit
        for (i in 1..6) {
            if (leftover > 0) {
                val daysConsumed = i - 1
                // These are the cards still unassigned before day i. With 45 left over and a quota
                // of 20, days 1 and 2 get 20 each, day 3 gets 5, and the loop then stops.
                val newLimitArrangedDueToday = leftover - daysConsumed * dailyQuota

                if (newLimitArrangedDueToday >= dailyQuota) {
                    data[i] = data[i].copy(first = dailyQuota, second = data[i].second)
                } else {
                    data[i] = data[i].copy(first = newLimitArrangedDueToday, second = data[i].second)
                    // When the daily limit is 0 this branch never runs, because every remainder
                    // equals or exceeds 0, so each day is given 0 new cards.
                    break  // 剩余不足一天的量，之后的天数新学量保持为 0
                }
            }
        }

        return data
    }

}
