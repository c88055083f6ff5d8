/*
 * Runs one action from the home screen's import sheet, chosen by mode, against a HomeFragment and
 * the CustomDialog that offered it. Modes 0 to 4 call prepareSelection and then start a picker
 * (audio, Word, text, image, PDF) through the fragment's launchers. Modes 5 and 6 launch zip
 * pickers for card bags and cards only after checking the view model's usage quotas. Mode 7 asks
 * for a new card bag name, and any other mode opens a fresh bottom sheet. Every branch ends by
 * dismissing the dialog passed in, and whenever a launcher runs, prepareSelection is called just
 * before it.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.filesystem.card_bag.PackageManagePagerFragment
import club.miletor.android.filesystem.domain.AddCardBagNameHandler
import club.miletor.android.filesystem.domain.HomeFragment
import club.miletor.android.filesystem.domain.ImportDataLifecycleCallback
import club.miletor.android.getThemeColor
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.getCurrentFragment
import com.blankj.utilcode.util.StringUtils
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * mode is a Byte compared as an Int. Values 0 to 7 have their own branches, and all other values
 * reach the else branch.
 */
class HomeImportActionListener(
    private val fragment: HomeFragment,
    private val dialog: CustomDialog,
    private val mode: Byte
) : Function1<View, kotlin.Unit> {
    /**
     * The clicked view is never read; only mode decides what happens.
     */
    override fun invoke(it: View) {
        when (mode.toInt()) {
            0 -> {
                with(fragment) {
                    // Comes ahead of the launcher call, as in every picker branch of this class.
                    prepareSelection()
                    // Launch the audio picker
                    audioSelectLauncher.launch(Pair(true, null))
                    // Dismissed only after the launch call returns.
                    dialog.dismiss()
                }
            }

            1 -> {
                with(fragment) {
                    prepareSelection()
                    // Both MIME types go in one array, so the picker can offer .doc and .docx
                    // files together.
                    wordSelectLauncher.launch(
                        arrayOf(
                            "application/msword", // for .doc
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" // for .docx
                        )
                    )
                    dialog.dismiss()
                }
            }

            2 -> {
                with(fragment) {
                    prepareSelection()
                    // Limits the picker to plain text files.
                    txtSelectLauncher.launch(arrayOf("text/plain"))
                    dialog.dismiss()
                }
            }

            3 -> {
                with(fragment) {
                    prepareSelection()
                    // Launch the image picker
                    photoSelectLauncher.launch(Pair(true, null))
                    dialog.dismiss()
                }
            }

            4 -> {
                with(fragment) {
                    prepareSelection()
                    // Launch the PDF picker
                    pdfSelectLauncher.launch(arrayOf("application/pdf"))
                    dialog.dismiss()
                }
            }

            5 -> {
                with(fragment) {
                    // Inside this scope, userState, remainingWeeklyUsage, remainingDailyUsage and
                    // checkUserState resolve on baseViewModel first, and names it lacks fall back
                    // to the fragment.
                    with(baseViewModel) {
                        val navController = findNavController()

                        // Check if the user is subscribed or has reached the weekly limit
                        val importCount =
                            if (userState.value.isMemberUser == true) null else 1

                        // importCount is null for members and 1 otherwise, including when
                        // isMemberUser is null, so the daily limit applies only to non-members
                        // while the weekly limit applies to everyone. For example, a member with
                        // weekly 0 is blocked, but a member with weekly 2 and daily 0 passes. A
                        // free user with weekly 3 and daily 0 is blocked, while one with weekly 3
                        // and daily 1 passes.
                        if (remainingWeeklyUsage < 1 || // Check the weekly limit
                            (importCount != null && remainingDailyUsage < importCount) // Check the daily limit if the user is on the free plan
                        ) {
                            // Report analytics event when the limit is reached
                            CommonUtils.reportAnalyticsEvent(
                                App.instance,
                                "Actions",
                                "function",
                                "limit_trigger"
                            )

                            // Show the subscription present dialog prompting the user to subscribe
                            val title2 = StringUtils.getString(R.string.dialog_present_subscription_title)

                            // The subscription title is passed twice: once as the title and once
                            // into formatString with the free-run-out text to build the message.
                            CommonUtils.showPopupDialog(
                                this,
                                navController,
                                title2,
                                CommonUtils.formatString(title2, R.string.free_run_out_text, null),
                                App.currentActivity
                            )
                        } else {
                            // On this path prepareSelection runs only after the quota check
                            // passes, so a blocked user never starts a selection.
                            prepareSelection()
                            // User is either subscribed or under the free tier limit
                            // Launch the card bag selection picker
                            cardBagSelectLauncher.launch(
                                arrayOf(
                                    "application/zip"
                                )
                            )
                            // Runs right after the launch is requested, and only on the allowed
                            // path.
                            checkUserState()
                        }
                    }
                    // Sits outside the quota check, so the sheet closes on both the blocked path
                    // and the allowed path.
                    dialog.dismiss()
                }
            }

            6 -> {
                with(fragment) {
                    with(baseViewModel) {
                        val navController = findNavController()

                        // Check if the user is subscribed or has reached the weekly limit
                        val importCount =
                            if (userState.value.isMemberUser == true) null else 1

                        // Same quota rule as the card bag import above; only the launcher differs.
                        if (remainingWeeklyUsage < 1 || // Check the weekly limit
                            (importCount != null && remainingDailyUsage < importCount) // Check the daily limit if the user is on the free plan
                        ) {
                            // Report analytics event when the limit is reached
                            CommonUtils.reportAnalyticsEvent(
                                App.instance,
                                "Actions",
                                "function",
                                "limit_trigger"
                            )

                            // Show the subscription present dialog prompting the user to subscribe
                            val title1 = StringUtils.getString(R.string.dialog_present_subscription_title)

                            CommonUtils.showPopupDialog(
                                this,
                                navController,
                                title1,
                                CommonUtils.formatString(title1, R.string.free_run_out_text, null),
                                App.currentActivity
                            )
                        } else {
                            prepareSelection()
                            // User is either subscribed or under the free tier limit
                            // Launch the card selection picker
                            cardSelectLauncher.launch(
                                arrayOf(
                                    "application/zip"
                                )
                            )
                            checkUserState()
                        }
                    }
                    dialog.dismiss()
                }
            }

            7 -> {
                with(fragment) {
                    with(baseViewModel) {
                        val navController = findNavController()

                        // The limit text is formatted with the argument 5 before the check. It
                        // then picks the analytics label and serves as the popup message.
                        val text: String? = getString(
                            R.string.free_user_card_bag_limit_exhausted,
                            "5"
                        )

                        // Only the daily quota is checked here, for members and non-members alike,
                        // and the weekly quota is not consulted. A remainingDailyUsage of 0
                        // blocks, while 1 continues.
                        if (remainingDailyUsage < 1) {
                            // The event label is cardCount when text is non-null and function
                            // otherwise.
                            CommonUtils.reportAnalyticsEvent(
                                App.instance,
                                "Actions",
                                text?.let { "cardCount" }
                                    ?: "function",
                                "limit_trigger"
                            )

                            // Show the subscription dialog prompting the user to subscribe
                            val title = StringUtils.getString(R.string.dialog_present_subscription_title)

                            CommonUtils.showPopupDialog(
                                this,
                                navController,
                                title,
                                text
                                    ?: StringUtils.getString(R.string.free_run_out_text),
                                App.currentActivity
                            )
                        } else {
                            // Get the current fragment from the ViewPager
                            val pocketManageFragment = fragment.binding.viewPager.getCurrentFragment(
                                childFragmentManager
                            ) as? PackageManagePagerFragment

                            // This is null when the current page is not a
                            // PackageManagePagerFragment or has no domainId, and then no input
                            // dialog appears.
                            val cardBagId = pocketManageFragment?.cardBagViewModel?.domainId

                            // The id is converted with toLong before AddCardBagNameHandler
                            // receives it along with the fragment.
                            cardBagId
                                ?.let {
                                    // Show an input dialog for creating a new card bag
                                    PopupDialogManage.showInputDialog(
                                        title = getString(R.string.create_card_bag),  // Dialog title
                                        onPositiveListener = AddCardBagNameHandler(fragment, it.toLong())
                                    )
                                }
                            // Runs whether or not the input dialog was shown.
                            checkUserState()
                        }
                    }
                    dialog.dismiss()
                }
            }

            else -> {
                with(fragment) {
                    // A new dialog is built on every call instead of reusing the one passed in.
                    val d = CustomDialog.build()
                    d.setCustomView(HomeFragment.AddSheetView(this))
                    // ImportDataLifecycleCallback is given the fragment, so the new sheet's
                    // lifecycle events reach it.
                    d.setDialogLifecycleCallback(ImportDataLifecycleCallback(this))
                    // The new sheet is bottom aligned, can be cancelled by the user, and is masked
                    // with the theme's colorDialogMask attribute.
                    d.setAlign(CustomDialog.ALIGN.BOTTOM)
                    d.setCancelable(true)
                    d.setMaskColor(
                        requireContext().getThemeColor(
                            R.attr.colorDialogMask
                        )
                    )
                    d.show()
                    // The new sheet is shown before the current dialog is dismissed, so one takes
                    // the other's place.
                    dialog.dismiss()
                }
            }
        }
    }
}
