/*
 * Drives a phone-and-code sign-in screen: it wires the terms text, the agreement toggle, the
 * send-code and login buttons and a visitor or back button, then leaves the screen once the shared
 * user state turns effective. The navigation argument isFirst, a string parsed strictly as a
 * boolean, picks the back behaviour and whether a visitor can be created. The view model's
 * isLoading flag serves as the agreement toggle. Its countdownText and the phone field's text
 * together decide whether the send-code button is enabled. Clicks go through a 500 ms throttle,
 * and network or storage work runs on the IO dispatcher, with toasts posted back on the main
 * thread.
 */
package club.miletor.android.filesystem.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.clearTip
import club.miletor.android.databinding.FragmentLoginBinding
import club.miletor.android.getThemeColor
import club.miletor.android.showTip
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlin.time.Duration.Companion.milliseconds

@ExperimentalSerializationApi
class LoginFragment : BaseFragment<FragmentLoginBinding>() {
    val viewModel by viewModels<LoginViewMode>()
    private val navArgs by navArgs<LoginFragmentArgs>()
    /**
     * Exposes the view model held by BaseFragment; its loginType feeds the login call and its
     * userState decides when this screen is left.
     */
    val mainViewModel: BaseViewModel get() = baseViewModel

    /**
     * Restyles the send-code card as enabled or dimmed. Both callers pass isEnable false whenever
     * a countdown is running, and pass the countdown text as the label while it runs.
     */
    fun updateVerifyCodeButton(newText: String, isEnable: Boolean) {
        if (isEnable) {
            binding.sendCodeText.text = newText
            binding.sendCodeText.setTextColor(
                getThemeColor(
                    requireContext(),
                    R.attr.colorPrimary
                )
            )
            binding.sendCodeButton.setCardBackgroundColor(
                getThemeColor(
                    requireContext(),
                    R.attr.colorSecondaryContainer
                )
            )

            Util.setThrottledClickWithInterval(
                binding.sendCodeButton,
                viewLifecycleOwner.lifecycleScope,
                500
            ) {
                // Nothing is sent before the user agrees to the terms (the protocol toggle).
                if (!viewModel.isLoading.value) {
                    PopupDialogManage.showToast(getString(R.string.login_check_agreement))
                    return@setThrottledClickWithInterval
                }
                // The phone text is sent as typed; the card is only enabled while isPhoneValid
                // accepts the current text, because every edit re-evaluates it.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.getVerCode(binding.phoneEdit.text.toString())
                }
            }
        } else {
            binding.sendCodeText.text = newText
            binding.sendCodeText.setTextColor(
                getThemeColor(
                    requireContext(),
                    R.attr.colorOnSurface_0_38
                )
            )
            binding.sendCodeButton.setCardBackgroundColor(
                getThemeColor(
                    requireContext(),
                    R.attr.colorOnSurfaceVariant_0_12
                )
            )
            // The dimmed card is made unclickable, so no code can be requested during a countdown
            // or for an invalid number.
            binding.sendCodeButton.isClickable = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the exact string "false" skips the handler, so "true" and any value that doesn't
        // parse (null from toBooleanStrictOrNull) both make Back finish the activity. The callback
        // is bound to this fragment's lifecycle.
        if (navArgs.isFirst.toBooleanStrictOrNull() == false) return
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 处理特殊文字点击样式
        val spanText = SpannableString(getText(R.string.login_privacy_text))
        // getText keeps the resource's Annotation spans. Each annotation whose value names the
        // privacy policy or the service agreement gets a ClickableSpan over the same range, and
        // other annotations are left untouched.
        val keyAndValue = spanText.getSpans(0, spanText.length, Annotation::class.java)
        for (span in keyAndValue) {
            val value = span.value
            if (value == "privacy_policy" || value == "service_agreement") {
                val start = spanText.getSpanStart(span)
                val end = spanText.getSpanEnd(span)
                spanText.setSpan(object : ClickableSpan() {
                    override fun onClick(v: View) {
                        // Opens the matching URL string with ACTION_VIEW, so the system picks an
                        // app that handles the link.
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    when (value) {
                                        "privacy_policy" -> getString(R.string.privacy_url)

                                        "service_agreement" -> getString(R.string.service_url)

                                        else -> ""
                                    }
                                )
                            )
                        )
                    }

                    // Colours the link with the theme's primary colour and drops the default
                    // underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = getThemeColor(requireContext(), R.attr.colorPrimary)
                        ds.isUnderlineText = false
                    }
                }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.privacyText.text = spanText
        // LinkMovementMethod routes touches to the ClickableSpans; without it the links would be
        // styled but not clickable.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()

        // true offers a visitor account, false goes back within the navigation graph, and an
        // unparseable value closes the activity, matching the Back handler set in onCreate.
        when (navArgs.isFirst.toBooleanStrictOrNull()) {
            true -> {
                binding.visitorButton.visibility = View.VISIBLE
                Util.setThrottledClickWithInterval(
                    binding.visitorButton,
                    viewLifecycleOwner.lifecycleScope,
                    500
                ) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // The visitor never replaces another signed-in user's stored data: passMiddle
                        // answers false when a different user is stored.
                        val success =
                            UserData.saveUserData(
                                UserData(
                                    0,
                                    "",
                                    "",
                                    "",
                                    false,
                                    isForever = false,
                                    0,
                                    System.currentTimeMillis(),
                                    0
                                ),
                                context = App.appContext
                            ) { _, _, _ -> false }
                        // This block only shows a toast on success and does no navigation itself.
                        if (success) {
                            withContext(Dispatchers.Main) {
                                PopupDialogManage.showToast(getString(R.string.create_tourists_success))
                            }
                        }
                    }
                }
            }

            false -> {
                binding.backButton.visibility = View.VISIBLE
                Util.setThrottledClickWithInterval(
                    binding.backButton,
                    viewLifecycleOwner.lifecycleScope,
                    500
                ) {
                    findNavController().navigateUp()
                }
            }

            else -> {
                // Reached when isFirst is neither "true" nor "false"; the button then closes the
                // whole activity.
                binding.backButton.visibility = View.VISIBLE
                Util.setThrottledClickWithInterval(
                    binding.backButton,
                    viewLifecycleOwner.lifecycleScope,
                    500
                ) {
                    requireActivity().finish()
                }
            }
        }

        Util.setThrottledClickWithInterval(
            binding.weChatButton,
            viewLifecycleOwner.lifecycleScope,
            500
        ) {
            // WeChat sign-in only shows a tip here.
            showTip(this@LoginFragment, getString(R.string.wechat_not_development))
        }

        Util.setThrottledClickWithInterval(
            binding.protocolButton,
            viewLifecycleOwner.lifecycleScope,
            500
        ) {
            // Flips the agreement flag; the isLoading collector below updates the icon to match.
            viewModel.isLoading.value = !viewModel.isLoading.value
        }

        Util.setThrottledClickWithInterval(
            binding.loginButton,
            viewLifecycleOwner.lifecycleScope,
            500
        ) {
            // The agreement, a phone number and a code of five or more characters come first.
            val check = when {
                !viewModel.isLoading.value -> R.string.login_check_agreement
                binding.phoneEdit.text.isNullOrEmpty() -> R.string.enter_phone_number
                (binding.codeEditText.text?.length ?: 0) < 5 -> R.string.Input_validation_code
                else -> null
            }
            if (check != null) {
                PopupDialogManage.showToast(getString(check))
                return@setThrottledClickWithInterval
            }
            // loginType is read from the shared view model and passed as a Long, and the trailing
            // callback is left empty.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val result = viewModel.login(
                    binding.phoneEdit.text.toString(),
                    binding.codeEditText.text.toString(),
                    mainViewModel.loginType.value.toLong(),
                    requireContext()
                ) { }

                // The result only picks the toast text. Leaving the screen is left to the
                // userState collector below.
                withContext(Dispatchers.Main) {
                    PopupDialogManage.showToast(
                        if (result) getString(R.string.login_success) else getString(
                            R.string.login_error
                        )
                    )
                }
            }
        }

        // Accepts 11-digit numbers that start with 1 and have a second digit from 3 to 9. For
        // example, "13812345678" passes, "12812345678" fails on its second digit, and any 10-digit
        // number fails on length.
        fun isPhoneValid(phone: String): Boolean {
            val phoneRegex = "^1[3-9]\\d{9}$"
            return phone.matches(phoneRegex.toRegex())
        }

        // Re-evaluates the send-code card on every phone edit: it is enabled only for a valid
        // number with no countdown running, and it shows the countdown text instead of the default
        // label while one runs.
        viewLifecycleOwner.lifecycleScope.launch {
            Util.observeTextChanges(binding.phoneEdit).collect { text ->
                updateVerifyCodeButton(
                    viewModel.countdownText.value ?: getString(R.string.get_verification_code),
                    isPhoneValid(text) && viewModel.countdownText.value == null
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // repeatOnLifecycle stops collecting below STARTED and starts a fresh collection each
            // time the view is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                viewModel.isLoading.collect {
                    (binding.protocolButton as MaterialButton).setIconResource(
                        if (it) R.drawable.ic_login_protocol_selected_24dp else R.drawable.ic_login_protocol_unselected_24dp
                    )
                }
            }
        }

        // Handles the other side of the phone observer. When the countdown ends and emits null,
        // the default label returns, and the card is enabled again if the current number is valid.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                viewModel.countdownText.collect {
                    updateVerifyCodeButton(
                        it ?: getString(R.string.get_verification_code),
                        isPhoneValid(binding.phoneEdit.text.toString()) && it == null
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                // A null tip clears any tip on screen; any other value replaces it.
                viewModel.tipText.collect {
                    if (it == null) clearTip(this@LoginFragment) else showTip(
                        this@LoginFragment,
                        it
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                mainViewModel.userState.collect {
                    // isEffective is nullable, so only an explicit true leads to navigation.
                    if (it.isEffective == true) {
                        val navController = findNavController()
                        // Acting only while login is the current destination keeps later emissions
                        // from navigating again after the screen has been left.
                        if (navController.currentDestination?.id == R.id.loginFragment) {
                            // On a first launch, the stack is popped through firstLoginFragment
                            // inclusive. Otherwise, the stored user is read on IO first.
                            if (navArgs.isFirst.toBooleanStrictOrNull() == true) navController.popBackStack(R.id.firstLoginFragment, true) else {
                                withContext(Dispatchers.IO) {
                                    val user =
                                        UserData.getUserData(App.appContext)

                                    // A stored user whose id is 0 keeps this screen open; when no
                                    // user is stored or the id is anything else, the screen
                                    // navigates up.
                                    if (user == null || user.id != 0L) {
                                        withContext(Dispatchers.Main) {
                                            navController.navigateUp()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
