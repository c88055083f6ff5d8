/*
 * Shows and edits the learning settings of one card bag, stored as a DocManagementEntity found by
 * the bag id from the navigation arguments. onViewCreated wires throttled clicks: each intro
 * button opens a TextDialog with a title and explanation, and each setting row calls a member
 * function that opens a DialogX CustomDialog popup, a MaterialTimePicker or a confirmation dialog.
 * The shared state is docManagement, which the collector started at the end of onViewCreated fills
 * and the editing functions read, either returning early or falling back to defaults while it is
 * still null. Each choice popup gets a Ref.ObjectRef that both its binder and its dismiss callback
 * hold, so a row tapped in the binder is what the callback sees when the dialog closes.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.database.entitys.CardReviewOrder
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.MemoryCardSortMode
import club.miletor.android.database.entitys.NewCardLearningMode
import club.miletor.android.database.entitys.Type
import club.miletor.android.databinding.FragmentCardBagMemoryBinding
import club.miletor.android.getThemeColor
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import com.google.android.material.card.MaterialCardView
import com.google.android.material.timepicker.MaterialTimePicker
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import java.time.LocalTime
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CardBagMemoryFragment : BaseFragment<FragmentCardBagMemoryBinding>() {
    /**
     * Static helpers that highlight one row of a popup and reset every other row in the same list,
     * using theme colors so light and dark themes both apply.
     */
    companion object {
        @JvmStatic
        fun updateItemColors(itemViews: java.util.ArrayList<ItemView>, fragment: CardBagMemoryFragment, itemView: ItemView) {
            // ItemView is a data class, so == compares all five properties; because bgView is a
            // separate card view per row, a match needs the very row object built by the binder.
            // Rows without intro text skip the intro color through the safe call.
            itemViews.forEach {
                // The chosen row gets the secondary container colors, and every other row gets
                // surface container highest with on surface variant text, so each call repaints
                // the whole list and exactly one row stays highlighted when itemView is in the
                // list.
                if (itemView == it) {
                    it.bgView.setCardBackgroundColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorSecondaryContainer)
                    )
                    it.titleView.setTextColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorOnSecondaryContainer)
                    )
                    it.intro?.setTextColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorOnSecondaryContainer)
                    )
                } else {
                    it.bgView.setCardBackgroundColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorSurfaceContainerHighest)
                    )
                    it.titleView.setTextColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant)
                    )
                    it.intro?.setTextColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant)
                    )
                }
            }
        }

        /**
         * Same highlight rule as updateItemColors, applied to OldCardReviewedItemView rows.
         */
        @JvmStatic
        fun updateOldCardItemColors(
            itemViews: java.util.ArrayList<OldCardReviewedItemView>,
            fragment: CardBagMemoryFragment,
            itemView: OldCardReviewedItemView
        ) {
            itemViews.forEach {
                if (itemView == it) {
                    it.bgView.setCardBackgroundColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorSecondaryContainer)
                    )
                    it.titleView.setTextColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorOnSecondaryContainer)
                    )
                    it.intro?.setTextColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorOnSecondaryContainer)
                    )
                } else {
                    it.bgView.setCardBackgroundColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorSurfaceContainerHighest)
                    )
                    it.titleView.setTextColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant)
                    )
                    it.intro?.setTextColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant)
                    )
                }
            }
        }

        /**
         * Like updateItemColors but it never touches intro, so an intro keeps whatever color it
         * last had.
         */
        @JvmStatic
        fun updateItemColorsNoIntro(itemViews: java.util.ArrayList<ItemView>, fragment: CardBagMemoryFragment, itemView: ItemView) {
            itemViews.forEach {
                if (itemView == it) {
                    it.bgView.setCardBackgroundColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorSecondaryContainer)
                    )
                    it.titleView.setTextColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorOnSecondaryContainer)
                    )
                } else {
                    it.bgView.setCardBackgroundColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorSurfaceContainerHighest)
                    )
                    it.titleView.setTextColor(
                        getThemeColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant)
                    )
                }
            }
        }
    }

    /**
     * One selectable row of a popup: its card, title, optional intro and the value the row stands
     * for. CardReviewOrderPopupBinder fills only memoryCardSortMode and leaves learningMode null.
     */
    data class ItemView(
        val bgView: MaterialCardView,
        val titleView: TextView,
        val intro:TextView?,
        val learningMode: NewCardLearningMode?,
        val memoryCardSortMode: MemoryCardSortMode?
    )

    /**
     * The view model comes from AllViewModelFactory and, with the default viewModels scope, lives
     * as long as this fragment rather than its view.
     */
    val viewModel: GroupViewModel by viewModels {
        AllViewModelFactory
    }

    /**
     * The card bag's id. This is lazy because property initializers run top to bottom. An eager read here would touch
     * argsList before its delegate is assigned on the next line.
     */
    val timeMillis: Long by lazy { argsList.cardBagId }
    /**
     * The navArgs delegate reads the fragment's arguments on first access, so timeMillis must not
     * be read before the arguments are set.
     */
    private val argsList by navArgs<CardBagMemoryFragmentArgs>()
    /**
     * Stays null until the collector delivers the first entity; the edit functions read it at
     * click time, so taps before loading either do nothing or use defaults.
     */
    var docManagement: DocManagementEntity? = null

    /**
     * The minutes parameter counts from midnight. For example, 570 opens the picker at 9:30, and
     * confirming 9:30 saves 9 * 60 + 30 = 570 through onDailyReminderTimeSelected.
     */
    fun showTimePicker(minutes: Int) {
        val picker = MaterialTimePicker.Builder()
            .setHour(minutes / 60)
            .setMinute(minutes % 60)
            .setNegativeButtonText(getString(R.string.negative_button_text))
            .setPositiveButtonText(getString(R.string.positive_button_text))
            .build()
        // The picker itself is passed so the handler can read the confirmed hour and minute from
        // it.
        picker.addOnPositiveButtonClickListener {
            onDailyReminderTimeSelected(picker, this)
        }
        // Only show the picker while this fragment is the current destination
        if (findNavController().currentDestination?.id == R.id.cardBagMemoryFragment) {
            // The tag is empty; the picker is attached to childFragmentManager so it goes away
            // with this fragment.
            picker.show(childFragmentManager, "")
        }
    }

    // Shows a settings popup of this card bag with its binder and its dismiss callback.
    private fun showSettingDialog(bindView: OnBindView<CustomDialog>, callback: DialogLifecycleCallback<CustomDialog>) {
        // The mask color is read from the theme each time, so the dialog backdrop follows the
        // current theme.
        CustomDialog.build().apply {
            setCustomView(bindView)
            setDialogLifecycleCallback(callback)
            setMaskColor(getThemeColor(requireContext(), R.attr.colorDialogMask))
            show()
        }
    }

    // 记忆模型: opens the memory model filter of this card bag.
    fun selectMemoryModel() = CardBagMemoryActionHandler(this, 1).invoke(binding.memoryModel)

    // 每日新卡片数量
    fun editNewCardDaySum() {
        // Without a loaded entity no dialog opens.
        val entity = docManagement ?: return
        // The binder and the callback share this flow, so values changed in the dialog are what
        // the callback receives; the second value starts at the stored learnCardSumDay.
        val flow = MutableStateFlow(LearnData(0, entity.learnCardSumDay, null))
        // NewCardDayDialogCallback also gets the entity as it was when the dialog opened, not as
        // it is when the dialog closes.
        showSettingDialog(NewCardDayOnBind(flow), NewCardDayDialogCallback(this, entity, flow))
    }

    // 新卡片学习顺序
    fun newCardLearningMode() {
        // The box starts at the stored order, or null before loading, in which case no row starts
        // highlighted.
        val selected = Ref.ObjectRef<NewCardLearningMode?>().apply { element = docManagement?.learnNewCardOrder }
        // A fresh ArrayList is passed on each open because the binder appends its rows, so a
        // reused list would keep rows from a closed dialog.
        showSettingDialog(NewCardLearnOrderBinder(ArrayList(), selected, this), NewCardLearnOrderCallback(selected, this))
    }

    // 旧卡片复习顺序
    fun oldCardReviewedOrder() {
        // Same pattern as newCardLearningMode: the box starts at the stored reviewOrder and the
        // callback reads whatever the binder last wrote into it.
        val selected = Ref.ObjectRef<CardReviewOrder?>().apply { element = docManagement?.reviewOrder }
        showSettingDialog(OldCardReviewOrderBinder(ArrayList(), selected, this), OldCardReviewedDismissCallback(selected, this))
    }

    // 卡片复习排序
    fun cardReviewOrder() {
        // The box starts at memoryCardOrder, and CardReviewOrderPopupBinder writes the tapped
        // row's MemoryCardSortMode into it.
        val selected = Ref.ObjectRef<MemoryCardSortMode?>().apply { element = docManagement?.memoryCardOrder }
        showSettingDialog(CardReviewOrderPopupBinder(ArrayList(), selected, this), CardReviewOrderDismissCallback(selected, this))
    }

    // 提醒开关: with no reminder the time picker opens, else the reminder action runs.
    fun toggleReminder() = CardBagMemoryActionHandler(this, 2).invoke(binding.reminderTimeControl)

    // 提醒时间: the picker opens at the stored time, or now when none is set.
    fun editReminderTime() = showTimePicker(docManagement?.learnRemindTimeDay ?: LocalTime.now().let { it.hour * 60 + it.minute })

    // The row of the binding's newCardUpdateTime: the time of day when new cards join the plan.
    fun editOldCardDaySum() {
        // With no entity loaded the picker opens at 240 minutes, which is 240 / 60 = 4 hours and
        // 240 % 60 = 0 minutes, so 4:00.
        val minutes = docManagement?.learnUpdateTimeDay ?: 240
        // Unlike showTimePicker, no button texts are set and there is no check of the current
        // destination before showing.
        val picker = MaterialTimePicker.Builder().setHour(minutes / 60).setMinute(minutes % 60).build()
        picker.addOnPositiveButtonClickListener {
            // The save runs on IO in viewModelScope, so it is not cancelled when the picker closes
            // or the view is destroyed.
            viewModel.viewModelScope.launch(Dispatchers.IO) { saveNewCardUpdateTime(picker, this@CardBagMemoryFragment) }
        }
        picker.show(childFragmentManager, "")
    }

    // The row of the binding's pauseLearning: pauses or resumes learning the card bag.
    fun reminder() = CardBagMemoryActionHandler(this, 0).invoke(binding.pauseLearning)

    // 暂停学习: flips the card bag's pauseLearning (run on IO, also after the pause is confirmed).
    fun pauseLearning() {
        // A tap before the entity loads changes nothing.
        val entity = docManagement ?: return
        // A copy with pauseLearning negated is written, for example true becomes false;
        // docManagement itself is left as it was here.
        viewModel.fmSystemRepository.dao.updateDocManagement(entity.copy(pauseLearning = !entity.pauseLearning))
    }

    // 重置进度: after confirmation every card of the bag becomes new again.
    fun resetProgress() {
        // Only the confirm callback, the third argument, starts the reset; cancelling the alert
        // leaves the cards unchanged.
        PopupDialogManage.showAlertDialog(getString(R.string.reset_progress), getString(R.string.group_mange_reset_card_memory_state_content), {
            // The job runs on IO in viewModelScope and gets the fragment so it can reach the bag's
            // data.
            viewModel.viewModelScope.launch(Dispatchers.IO) { ResetCardStateJob(this@CardBagMemoryFragment).run() }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every click handler below is throttled to 500 ms so a fast double tap opens one dialog,
        // not two; each intro button shows a TextDialog of a title and text string that its result
        // button dismisses.
        Util.setThrottledClickWithInterval(binding.memoryModelIntroButton,viewLifecycleOwner.lifecycleScope, 500L) {
            TextDialog(
                appCompatActivity,
                getString(R.string.rep_method_tips_button),
                getString(R.string.rep_method_pop_up_dialog_1_intro),

                ).onResultClick { dialog -> dialog.dismiss() }
        }

        Util.setThrottledClickWithInterval(binding.newCardDaySumIntroButton,viewLifecycleOwner.lifecycleScope, 500L) {
            TextDialog(
                appCompatActivity,
                getString(R.string.new_cards_day_sum),
                getString(R.string.new_cards_day_sum_intro),

                ).onResultClick { dialog -> dialog.dismiss() }
        }

        Util.setThrottledClickWithInterval(binding.newCardLearnOrderIntroButton, viewLifecycleOwner.lifecycleScope, 500L) {
            TextDialog(
                appCompatActivity,
                getString(R.string.new_card_learning_mode),
                getString(R.string.new_card_learning_mode_intro),
            ).onResultClick { dialog -> dialog.dismiss() }
        }

        Util.setThrottledClickWithInterval(binding.oldCardReviewOrderIntroButton, viewLifecycleOwner.lifecycleScope, 500L) {
            TextDialog(
                appCompatActivity,
                getString(R.string.old_card_reviewed_order),
                getString(R.string.old_card_reviewed_order_intro),
            ).onResultClick { dialog -> dialog.dismiss() }
        }

        Util.setThrottledClickWithInterval(binding.cardReviewOrderIntroButton, viewLifecycleOwner.lifecycleScope, 500L) {
            TextDialog(
                appCompatActivity,
                getString(R.string.card_review_order),
                getString(R.string.card_review_order_intro),
            ).onResultClick { dialog -> dialog.dismiss() }
        }

        Util.setThrottledClickWithInterval(binding.newCardUpdateTimeIntroButton, viewLifecycleOwner.lifecycleScope, 500L) {
            TextDialog(
                appCompatActivity,
                getString(R.string.old_cards_day_sum),
                getString(R.string.old_cards_day_sum_intro),
            ).onResultClick { dialog -> dialog.dismiss() }
        }

        Util.setThrottledClickWithInterval(binding.pauseLearningIntroButton, viewLifecycleOwner.lifecycleScope, 500L) {
            TextDialog(
                appCompatActivity,
                getString(R.string.reminder),
                getString(R.string.reminder_intro),
            ).onResultClick { dialog -> dialog.dismiss() }
        }

        Util.setThrottledClickWithInterval(binding.resetIntroButton, viewLifecycleOwner.lifecycleScope, 500L) {
            TextDialog(
                appCompatActivity,
                getString(R.string.reset_progress),
                getString(R.string.reset_progress_intro),
            ).onResultClick { dialog -> dialog.dismiss() }
        }

        // The back button is not throttled; navigateUp pops this screen.
        binding.backButton.setOnClickListener { findNavController().navigateUp() }

        // The setting rows use the same 500 ms throttle, each calling one of the functions above.
        Util.setThrottledClickWithInterval(binding.memoryModel, viewLifecycleOwner.lifecycleScope, 500L) {
            selectMemoryModel()
        }

        Util.setThrottledClickWithInterval(binding.newCardDaySum, viewLifecycleOwner.lifecycleScope, 500L) {
            editNewCardDaySum()
        }

        Util.setThrottledClickWithInterval(binding.newCardLearnOrder, viewLifecycleOwner.lifecycleScope, 500L) {
            newCardLearningMode()
        }

        Util.setThrottledClickWithInterval(binding.oldCardReviewOrder, viewLifecycleOwner.lifecycleScope, 500L) {
            oldCardReviewedOrder()
        }

        Util.setThrottledClickWithInterval(binding.cardReviewOrder, viewLifecycleOwner.lifecycleScope, 500L) {
            cardReviewOrder()
        }

        // The newCardUpdateTime row opens editOldCardDaySum's time picker.
        Util.setThrottledClickWithInterval(binding.newCardUpdateTime, viewLifecycleOwner.lifecycleScope, 500L) {
            editOldCardDaySum()
        }

        Util.setThrottledClickWithInterval(binding.reminderTimeControl, viewLifecycleOwner.lifecycleScope, 500L) {
            toggleReminder()
        }

        Util.setThrottledClickWithInterval(binding.reminderTime, viewLifecycleOwner.lifecycleScope, 500L) {
            editReminderTime()
        }

        Util.setThrottledClickWithInterval(binding.reset, viewLifecycleOwner.lifecycleScope, 500L) {
            resetProgress()
        }

        // The pauseLearning row runs reminder, which passes binding.pauseLearning to the action
        // handler.
        Util.setThrottledClickWithInterval(binding.pauseLearning, viewLifecycleOwner.lifecycleScope, 500L) {
            reminder()
        }

        // The flow is keyed by timeMillis, the bag id, together with Type.Pocket.
        val docFlow = viewModel.fmSystemRepository.observeManagementByType(timeMillis, Type.Pocket)
        // The owner is captured once, because reading viewLifecycleOwner after the view is
        // destroyed throws, and the coroutine must use the same owner whose scope it runs in.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Collection restarts whenever the view reaches STARTED and is cancelled below it. The
            // whole job ends when the view lifecycle scope is destroyed.
            // Each entity is kept in docManagement and shown (EntityCollector, MemoryDetailsBinder).
            lifecycleOwner.launchAndCollectDocEntities(Lifecycle.State.STARTED, docFlow, this@CardBagMemoryFragment)
        }
    }
}
