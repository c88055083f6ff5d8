/*
 * Handles clicks on the card bag memory settings screen, choosing one of several actions by the
 * byte kind fixed at construction. Kind 0 asks for confirmation before a reset, kinds 1 to 8 each
 * show an intro balloon with a different explanatory string, and kinds 9 to 12 open a
 * CustomDialog. Kind 13 opens a Material time picker for the daily update time, and any other kind
 * opens the fragment's own time picker. The fragment is read at click time, so every action uses
 * whatever docManagement it holds at that moment. For the dialog kinds, the custom view and the
 * lifecycle callback are built around the same mutable holder, so a value written through one is
 * seen through the other.
 */
package unnamed

import android.view.View
import club.miletor.android.R
import club.miletor.android.filesystem.grouping.CardBagMemoryFragment
import club.miletor.android.filesystem.grouping.FragmentLaunchAction
import club.miletor.android.filesystem.grouping.ReminderTimePickerClickListener
import club.miletor.android.getThemeColor
import club.miletor.android.utils.GuidingUtil
import club.miletor.android.utils.PopupDialogManage
import com.google.android.material.timepicker.MaterialTimePicker
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref

/**
 * Implementing (View) -> Unit lets one instance act as a click lambda; each clickable row gets its
 * own instance with its own kind.
 */
class CardBagMemoryClickAction(
    private val fragment: CardBagMemoryFragment,
    private val kind: Byte
) : (View) -> Unit {
    /**
     * Several branches call requireContext, which throws if the fragment is not attached, so this
     * should only run while the fragment's view is on screen.
     */
    override fun invoke(view: View) {
        when (kind) {
            0.toByte() -> {
                // Only a confirmation is shown here; the reset itself is left to the
                // FragmentLaunchAction with code 1 that is passed as the dialog's action.
                PopupDialogManage.showAlertDialogOptional(
                    title = fragment.getString(R.string.important_text),
                    message = fragment.getString(R.string.group_mange_reset_card_memory_state_content),
                    action = FragmentLaunchAction(fragment, 1)
                )
            }
            1.toByte() -> {
                // Kinds 1 to 8 differ only in the string resource. Each balloon is anchored on the
                // clicked view and given viewLifecycleOwner rather than the fragment itself, tying
                // it to the view's lifecycle.
                GuidingUtil.showIntroBalloon(
                    fragment.getString(R.string.memory_model_intro_text),
                    fragment.requireContext(),
                    fragment.viewLifecycleOwner,
                    view
                )
            }
            2.toByte() -> {
                GuidingUtil.showIntroBalloon(
                    fragment.getString(R.string.new_card_day_sum_intro_text),
                    fragment.requireContext(),
                    fragment.viewLifecycleOwner,
                    view
                )
            }
            3.toByte() -> {
                GuidingUtil.showIntroBalloon(
                    fragment.getString(R.string.new_card_learn_order_intro_text),
                    fragment.requireContext(),
                    fragment.viewLifecycleOwner,
                    view
                )
            }
            4.toByte() -> {
                GuidingUtil.showIntroBalloon(
                    fragment.getString(R.string.old_card_review_order_intro_text),
                    fragment.requireContext(),
                    fragment.viewLifecycleOwner,
                    view
                )
            }
            5.toByte() -> {
                GuidingUtil.showIntroBalloon(
                    fragment.getString(R.string.card_review_order_intro_text),
                    fragment.requireContext(),
                    fragment.viewLifecycleOwner,
                    view
                )
            }
            6.toByte() -> {
                GuidingUtil.showIntroBalloon(
                    fragment.getString(R.string.new_card_update_time_intro_text),
                    fragment.requireContext(),
                    fragment.viewLifecycleOwner,
                    view
                )
            }
            7.toByte() -> {
                /** 暂停背卡功能 */
                GuidingUtil.showIntroBalloon(
                    fragment.getString(R.string.pause_learning_intro_text),
                    fragment.requireContext(),
                    fragment.viewLifecycleOwner,
                    view
                )
            }
            8.toByte() -> {
                /** 直接舍弃记忆数据文件功能 */
                GuidingUtil.showIntroBalloon(
                    fragment.getString(R.string.reset_memory_data_intro_text),
                    fragment.requireContext(),
                    fragment.viewLifecycleOwner,
                    view
                )
            }
            9.toByte() -> {
                //修改新卡每日学习数
                val dayLearnData = MutableStateFlow(
                    CardBagMemoryFragment.LearnData(0, 20, null)
                )
                // When docManagement is null nothing is shown and the new flow is dropped, unlike
                // kinds 10 to 12, which open their dialog even then.
                fragment.docManagement?.let { docManagement ->
                    CustomDialog.build()
                        .apply {
                            setCustomView(CardBagMemoryFragment.NewCardDayContentView(dayLearnData))
                            setDialogLifecycleCallback(
                                CardBagMemoryFragment.NewCardDayLifecycleCallback(
                                    fragment, docManagement, dayLearnData
                                )
                            )
                            // DialogX.cancelable is set on the DialogX class rather than on this
                            // dialog, whereas kinds 10 to 12 call setCancelable(true) on the
                            // dialog itself.
                            DialogX.cancelable = true
                            setMaskColor(
                                fragment.requireContext().getThemeColor(
                                    R.attr.colorDialogMask
                                )
                            )
                            // show is the last call inside apply, so the view, callback and mask
                            // are all in place before the dialog appears.
                            show()
                        }
                }
            }
            10.toByte() -> {
                //修改新卡学习顺序
                // shared by the dialog view and its lifecycle callback
                val learnOrderFlag = Ref.ObjectRef<Int?>()
                learnOrderFlag.element = fragment.docManagement?.learnNewCardOrder
                // The list starts empty and is given only to the view, not to the callback.
                val selectedMenu = mutableListOf<CardBagMemoryFragment.CardDocOrderMenu>()

                CustomDialog.build()
                    .apply {
                        setCustomView(
                            CardBagMemoryFragment.NewCardLearnOrderView(selectedMenu, learnOrderFlag, fragment)
                        )
                        setDialogLifecycleCallback(
                            CardBagMemoryFragment.NewCardLearnOrderLifecycleCallback(
                                learnOrderFlag, fragment))
                        setMaskColor(
                            fragment.requireContext().getThemeColor(
                                R.attr.colorDialogMask
                            )
                        )
                        setCancelable(true)
                        show()
                    }
            }

            11.toByte() -> {
                //修改旧卡复习顺序
                // shared by the dialog view and its lifecycle callback
                val oldCardOrderFlag = Ref.ObjectRef<Int?>()
                // Same pattern as kind 10, seeded from reviewOrder.
                oldCardOrderFlag.element = fragment.docManagement?.reviewOrder
                val selectedMenu = mutableListOf<CardBagMemoryFragment.CardDocOrderMenu>()

                CustomDialog.build()
                    .apply {
                        setCustomView(CardBagMemoryFragment.OldCardReviewedOrderView(selectedMenu, oldCardOrderFlag, fragment))
                        setDialogLifecycleCallback(
                            CardBagMemoryFragment.OldCardReviewedOrderLifecycleCallback(
                                oldCardOrderFlag, fragment))
                        setMaskColor(
                            fragment.requireContext().getThemeColor(
                                R.attr.colorDialogMask
                            )
                        )
                        setCancelable(true)
                        show()
                    }
            }
            12.toByte() -> {
                //修改背卡复习顺序
                // shared by the dialog view and its lifecycle callback
                val cardReviewOrderFlag = Ref.ObjectRef<Int?>()
                // Same pattern again, seeded from memoryCardOrder.
                cardReviewOrderFlag.element = fragment.docManagement?.memoryCardOrder
                val selectedMenu = mutableListOf<CardBagMemoryFragment.CardDocOrderMenu>()

                CustomDialog.build()
                    .apply {
                        setCustomView(CardBagMemoryFragment.CardReviewOrderView(selectedMenu, cardReviewOrderFlag, fragment))
                        setDialogLifecycleCallback(
                            CardBagMemoryFragment.CardReviewOrderLifecycleCallback(cardReviewOrderFlag,
                                fragment)
                        )
                        setMaskColor(
                            fragment.requireContext().getThemeColor(
                                R.attr.colorDialogMask
                            )
                        )
                        setCancelable(true)
                        show()
                    }
            }
            13.toByte() -> {
                //修改每日更新时间点
                val builder = MaterialTimePicker.Builder()
                    .setHour((fragment.docManagement?.learnUpdateTimeDay?.div(60) ?: 4))
                    .setMinute((fragment.docManagement?.learnUpdateTimeDay?.rem(60) ?: 0))
                    .setNegativeButtonText(fragment.getString(R.string.negative_button_text))
                    .setPositiveButtonText(fragment.getString(R.string.positive_button_text))

                // The picker is shown on the child fragment manager with an empty tag.
                builder.build().apply {
                    // Only the positive button is handled, by a ReminderTimePickerClickListener
                    // that gets the picker itself and code 1; cancelling sets nothing here.
                    addOnPositiveButtonClickListener(
                        ReminderTimePickerClickListener(
                            fragment, this, 1
                        )
                    )
                }.show(fragment.childFragmentManager, "")
            }
            else -> {
                // Both docManagement and learnRemindTimeDay must be non-null, or the click does
                // nothing; the stored value is converted with toInt before it is passed to
                // showTimePicker.
                fragment.docManagement?.let { docManagement ->
                    docManagement.learnRemindTimeDay?.let { remind  ->
                        fragment.showTimePicker(
                            remind.toInt()
                        )
                    }
                }
            }
        }
    }
}
