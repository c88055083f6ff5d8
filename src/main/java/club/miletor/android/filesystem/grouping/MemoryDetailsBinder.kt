/*
 * Fills the card bag memory screen's labels and reminder row from a DocManagementEntity. bind
 * suspends because the memory name comes from a repository lookup. Every other field is derived
 * from the entity alone. It reads binding, viewModel and strings through the fragment, so the
 * fragment's binding must be available whenever bind runs.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.CardReviewOrder
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.MemoryCardSortMode
import club.miletor.android.utils.TimeUtil

class MemoryDetailsBinder(
    private val fragment: CardBagMemoryFragment,
    private val entity: DocManagementEntity
) {
    suspend fun bind() {
        val memoryNameView = fragment.binding.memoryName
        val memoryName = fragment.viewModel.memoryRepository.getMemoryByName(entity.memoryModelId)
        // If the repository returns an empty name, the placeholder string is shown instead.
        memoryNameView.text = memoryName.ifEmpty { fragment.getString(R.string.memory_empty_name) }

        // The binding is read again after the suspending lookup above
        val binding = fragment.binding
        // A negative daily new-card count shows the all-new-cards label. For example, -1 gives
        // that label, 20 gives "20", and 0 prints as "0".
        binding.newCardDaySumValue.text = if (entity.learnCardSumDay < 0) {
            fragment.getString(R.string.group_memory_manage_all_learn_new_card)
        } else {
            entity.learnCardSumDay.toString()
        }

        binding.newCardLearnOrderText.text = entity.learnNewCardOrder.getModeName()

        // Only REVIEW_ORDER gets the ordered label; any other value gets the random label.
        binding.oldCardReviewOrderText.text = if (entity.reviewOrder == CardReviewOrder.REVIEW_ORDER) {
            fragment.getString(R.string.old_card_review_order_order_tips)
        } else {
            fragment.getString(R.string.old_card_review_order_random_tips)
        }

        // The when has no else branch, so it covers all three MemoryCardSortMode subtypes. Adding
        // a subtype stops compilation here until a label is added. These strings come from
        // App.appContext rather than from the fragment.
        binding.cardReviewOrderText.text = when (entity.memoryCardOrder) {
            is MemoryCardSortMode.MemoryCardSortOldToNew -> App.appContext.getString(R.string.sort_mode_old_to_new)
            is MemoryCardSortMode.MemoryCardSortNewToOld -> App.appContext.getString(R.string.sort_mode_new_to_old)
            is MemoryCardSortMode.MemoryCardSortReplaces -> App.appContext.getString(R.string.sort_mode_replaces)
        }

        // learnUpdateTimeDay is passed to TimeUtil.formatMinuteOfDay, which takes a minute of the
        // day.
        binding.newCardUpdateTimeText.text = TimeUtil.formatMinuteOfDay(entity.learnUpdateTimeDay)

        // A null minute marks the reminder as off: the control says closed, the text shows the
        // empty placeholder and the time row is hidden. A set minute shows the open state, the
        // formatted time and the row.
        val reminderTimeMinute = entity.learnRemindTimeDay
        if (reminderTimeMinute == null) {
            binding.reminderTimeTextControl.text =
                fragment.getString(R.string.group_manage_learn_remind_close)
            binding.reminderTimeText.text =
                fragment.getString(R.string.group_manage_learn_remind_empty)
            binding.reminderTime.visibility = View.GONE
        } else {
            binding.reminderTimeTextControl.text =
                fragment.getString(R.string.group_manage_learn_remind_open)
            binding.reminderTimeText.text = TimeUtil.formatMinuteOfDay(reminderTimeMinute)
            binding.reminderTime.visibility = View.VISIBLE
        }

        binding.pauseLearningText.text = fragment.getString(
            if (entity.pauseLearning) {
                R.string.group_mange_pause_learn_open
            } else {
                R.string.group_mange_pause_learn_close
            }
        )
    }
}
