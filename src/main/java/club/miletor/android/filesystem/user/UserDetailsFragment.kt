/*
 * Shows the signed-in user's profile: display name, membership status and login method, and wires
 * the back button and five action buttons. The profile follows a local user flow collected on the
 * IO dispatcher, and each emission is drawn on the main thread. A null emission restarts the app
 * instead of drawing. Renaming, logging out and closing the account are public suspend methods,
 * and nothing in this class calls them.
 */
package club.miletor.android.filesystem.user

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.Client
import club.miletor.android.R
import club.miletor.android.databinding.FragmentUserDetailsBinding
import club.miletor.android.hideLoading
import club.miletor.android.repository.CardRepository
import club.miletor.android.showLoading
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util.setThrottledClickWithInterval as setOnClickListenerFast
import com.blankj.utilcode.util.AppUtils
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.UserDetailsAction

@ExperimentalSerializationApi
class UserDetailsFragment : BaseFragment<FragmentUserDetailsBinding>() {

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Clicks are throttled to one per 500 ms, so a double tap does not pop the back stack
        // twice.
        binding.backButton.setOnClickListenerFast(viewLifecycleOwner.lifecycleScope, 500L) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Rename, the agreement and privacy pages, and the confirmed log out and closure (UserDetailsAction's kinds).
        listOf(
            binding.userNameButton, binding.userAgreementButton, binding.privacyAgreementButton,
            binding.exitAccountButton, binding.closeAccountButton,
        ).forEachIndexed { index, button ->
            button.setOnClickListenerFast(viewLifecycleOwner.lifecycleScope, 500L, UserDetailsAction(this, (index + 1).toByte())::invoke)
        }

        // The collection runs in the view lifecycle's scope, so it stops with the view. The
        // binding is touched only inside the Main block below.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            UserData.getLocalUserFlow().collect { ud ->
                // No local user any more: restart the app
                if (ud == null) {
                    // return@collect skips rendering for this emission only; the collector keeps
                    // running.
                    AppUtils.relaunchApp(false)
                    return@collect
                }
                withContext(Dispatchers.Main) {
                    ud.showUserData()
                }
            }
        }
    }

    @OptIn(FormatStringsInDatetimeFormats::class)
    private fun UserData.showUserData() {
        // id 0 is shown as the tourist name, whatever name holds.
        val name = if (id == 0L) {
            App.appContext.getString(R.string.tourists_user_name)
        } else {
            this.name
        }
        binding.userNameText.text = if (name.isEmpty()) getString(R.string.unnamed_user_name) else name

        // Now is read once per render, so an expiry passing while the screen is open shows only
        // after the flow emits again.
        val now = getTimeMillis()
        // The order of checks matters: isForever wins over any memberTime, and 0 means membership
        // was never opened.
        binding.memberText.text = if (isForever) {
            getString(R.string.permanent_member)
        } else if (memberTime == 0L) {
            getString(R.string.no_member_opened)
        } else if (memberTime > now) {
            // A future expiry is shown in the device's time zone as year-month-day hour:minute.
            getString(
                R.string.membership_expiration_date_prefix,
                Instant.fromEpochMilliseconds(memberTime)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .format(LocalDateTime.Format { byUnicodePattern("uuuu-MM-dd HH:mm") })
            )
        } else if (memberTime != 0L) {
            // For example, memberTime 5000 with now 9000 is neither 0 nor in the future, so it
            // shows the expired text.
            getString(R.string.expiration_of_membership)
        } else {
            getString(R.string.no_membership_data)
        }

        // Only exactly one of phone or unionId (WeChat) being set names a login method. Both set or both
        // empty show the error text.
        binding.methodText.text = when {
            phone.isEmpty() && unionId.isNotEmpty() -> getString(R.string.login_method_wechat)
            phone.isNotEmpty() && unionId.isEmpty() -> getString(R.string.login_method_phone)
            else -> getString(R.string.login_method_error)
        }
    }

    /**
     * The loading dialog covers the network call, and the Boolean result picks the success or
     * error toast.
     */
    suspend fun updateNickname(name: String) {
        showLoading(this, getString(R.string.wait_dialog_text))
        withContext(Dispatchers.IO) {
            val context = App.appContext
            // The count of all cards in the repository is sent along with the new name.
            Client.changeUserName(CardRepository.countAllCards(baseViewModel.cardRepository), context, name)
        }.let {
            if (it) {
                PopupDialogManage.showToast(getString(R.string.alter_profile_success))
            } else {
                PopupDialogManage.showToast(getString(R.string.alter_profile_error))
            }
        }
        hideLoading(this)
    }

    suspend fun logOut() {
        // Only the local log-out is done here; the server is not called.
        UserData.logOutUser(App.appContext)
    }

    suspend fun closeAccount() {
        // The server's refusal is told to the user.
        if (!Client.accountClosed(App.appContext)) {
            // The toast is switched to Main so this can be called from any dispatcher. A success
            // shows nothing here.
            withContext(Dispatchers.Main) { PopupDialogManage.showToast(App.appContext.getString(R.string.modify_error_text)) }
        }
    }
}
