/*
 * Shows the membership purchase screen. It loads and shows three plan prices, lets the user pick
 * one plan, and starts a WeChat or Alipay purchase of the picked plan through Client.instance.buy.
 * The picked plan lives in MemberViewModel.playTypeState: the plan buttons only write that state,
 * and one collector repaints all three cards from it. A second collector watches
 * baseViewModel.userState and leaves the screen once the user counts as a member, which is also
 * what closes the loading overlay after a successful Alipay payment. The local user record is
 * observed to fill in the name, the logo tint and the membership status line.
 */
package club.miletor.android.filesystem.user.member

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.Client
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.hideLoading
import club.miletor.android.showLoading
import club.miletor.android.databinding.FragmentMemberBinding
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.HtmlText
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import com.umeng.analytics.MobclickAgent
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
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
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@ExperimentalSerializationApi
class MemberFragment : BaseFragment<FragmentMemberBinding>() {

    /**
     * NewInstanceFactory builds MemberViewModel through its no-argument constructor, and
     * viewModels keeps that instance for this fragment across configuration changes, so the picked
     * plan survives a rotation.
     */
    private val viewModel: MemberViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }


    override fun getTitle(): String = "购买界面"

    @SuppressLint("SetTextI18n", "HandlerLeak", "UseKtx")
    @OptIn(FormatStringsInDatetimeFormats::class)
    @ExperimentalSerializationApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.registerWxApi()
        // 设置 privacy_policy 超链接
        val spannable = SpannableString(getText(R.string.member_open_membership_privileges))
        // Walks every Annotation span in the resource text. Only annotations whose value is
        // privacy_policy or service_agreement get a ClickableSpan over the same character range;
        // any other annotation stays plain text.
        spannable.getSpans(0, spannable.length, Annotation::class.java).forEach {
            val value = it.value
            if (value == "privacy_policy" || value == "service_agreement") {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val str = if (value == "privacy_policy") {
                            getString(R.string.privacy_url)
                        } else if (value == "service_agreement") {
                            getString(R.string.service_url)
                        } else ""
                        // Opens the chosen URL with ACTION_VIEW, leaving the link to whichever app
                        // handles it.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(str))
                        startActivity(intent)
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        // Links take the theme's colorPrimary and lose the underline; this runs
                        // each time the span is drawn.
                        ds.color = getThemeColor(requireContext(), club.miletor.android.R.attr.colorPrimary)
                        ds.isUnderlineText = false
                    }

                }
                spannable.setSpan(clickableSpan, spannable.getSpanStart(it), spannable.getSpanEnd(it), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.memoryAgreement.text = spannable
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links would
        // show but not respond.
        binding.memoryAgreement.movementMethod = LinkMovementMethod.getInstance()

        // 设置返回按钮功能
        Util.setThrottledClickWithInterval(binding.backButton, viewLifecycleOwner.lifecycleScope, 500) {
            findNavController().popBackStack()
        }


        // 获取金额数量
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            // Polls every 3 seconds until getMemberPriceText returns non-null, then fills all
            // three cards once and stops. Because it runs in viewLifecycleOwner's scope, the loop
            // is cancelled when the view is destroyed.
            while (true) {
                val price = Client.instance.getMemberPriceText(requireContext())
                if (price != null) {
                    withContext(Dispatchers.Main) {
                        // 关闭进度指示器
                        binding.foreverMembershipProgress.hide()
                        binding.yearMembershipProgress.hide()
                        binding.monthlyMembershipProgress.hide()

                        // The returned value maps third to monthly, second to yearly and first to
                        // forever, and each part is rendered as HTML through setHtml.
                        binding.monthlyMembershipPrice.setHtml(price.third)
                        binding.yearMembershipPrice.setHtml(price.second)
                        binding.foreverMembershipPrice.setHtml(price.first)
                    }
                    break
                }
                // 每隔 3 秒检测一次
                delay(3000.toDuration(DurationUnit.MILLISECONDS))
            }

        }

        // 监听是否会员状态改变
        val userState = baseViewModel.userState.asStateFlow()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Collection starts at STARTED and is cancelled below it, so a membership change made
            // while the fragment is stopped is acted on when it starts again, from the StateFlow's
            // latest value.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.toDuration(DurationUnit.MILLISECONDS))
                userState.collect {
                    // isMemberUser != false treats both true and null as a member, so a null value
                    // also closes the screen.
                    if (it.isMemberUser != false) {
                        hideLoading(this@MemberFragment)
                        val navController = findNavController()
                        // Pops only while this fragment is still the current destination, so a
                        // repeated emission after navigating away does not pop some other screen.
                        navController.currentDestination?.let { destination ->
                            if (destination.id == R.id.memberFragment) {
                                navController.popBackStack()
                            }
                        }
                    }
                }
            }
        }

        // 设置点击效果
        val state = viewModel.playTypeState.asStateFlow()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.toDuration(DurationUnit.MILLISECONDS))
                state.collect {
                    // Each Triple groups one plan's button, tip text and price. Every emission
                    // first gives all three cards the unselected look and then repaints the
                    // selected one. For example, YEAR leaves monthly and forever with the
                    // colorPrimary_0_12 fill and colorOnSurfaceVariant text, while the year card
                    // gets a colorPrimary stroke, no fill and colorPrimary text.
                    Triple(
                        binding.monthlyMembershipButton,
                        binding.monthlyMembershipTips, binding.monthlyMembershipPrice
                    ).let { triple ->
                        Triple(
                            binding.yearMembershipButton,
                            binding.yearMembershipTips, binding.yearMembershipPrice
                        ).let { triple1 ->
                            Triple(
                                binding.foreverMembershipButton,
                                binding.foreverMembershipTips, binding.foreverMembershipPrice
                            ).let { triple2 ->
                                listOf(triple, triple1, triple2).forEach { item ->
                                    item.first.shapeDrawableBuilder.setSolidColor(
                                        getThemeColor(requireContext(),club.miletor.android.R.attr.colorPrimary_0_12)).setStrokeColor(0).intoBackground()
                                    item.second.setTextColor(getThemeColor(requireContext(),club.miletor.android.R.attr.colorOnSurfaceVariant))
                                    item.third.setTextColor(getThemeColor(requireContext(),club.miletor.android.R.attr.colorOnSurfaceVariant))
                                }
                                // The when is used as a value with no else branch, so these three
                                // cases must cover every Client.PlayType.
                                val selected = when (it) {
                                    Client.PlayType.MONTH -> triple
                                    Client.PlayType.YEAR -> triple1
                                    Client.PlayType.FOREVER -> triple2
                                }
                                selected.first.shapeDrawableBuilder.setSolidColor(0).setStrokeColor(getThemeColor(requireContext(),club.miletor.android.R.attr.colorPrimary)).intoBackground()
                                selected.second.setTextColor(getThemeColor(requireContext(),club.miletor.android.R.attr.colorPrimary))
                                selected.third.setTextColor(getThemeColor(requireContext(),club.miletor.android.R.attr.colorPrimary))
                            }
                        }
                    }
                }
            }
        }

        // The buttons only write playTypeState; the collector above does all of the repainting.
        binding.yearMembershipButton.setOnClickListener { viewModel.playTypeState.value = Client.PlayType.YEAR }
        binding.monthlyMembershipButton.setOnClickListener { viewModel.playTypeState.value = Client.PlayType.MONTH }
        binding.foreverMembershipButton.setOnClickListener { viewModel.playTypeState.value = Client.PlayType.FOREVER }

        // 购买会员
        Util.setThrottledClickWithInterval(binding.weChatBuyButton, viewLifecycleOwner.lifecycleScope, 500) {
            // Purchases run in the fragment's lifecycleScope rather than the view's, so a payment
            // started here is not cancelled when only the view is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                payWithWeChat()
            }
        }
        Util.setThrottledClickWithInterval(binding.ailBuyBuyButton, viewLifecycleOwner.lifecycleScope, 500) {
            lifecycleScope.launch(Dispatchers.IO) {
                payWithAlipay()
            }
        }

        // 加载信息
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Every emission of the local user refreshes the name, logo and status line, switching
            // to the main thread for the view work.
            UserData.getLocalUserFlow().collect { localUser ->
                withContext(Dispatchers.Main) {
                    // A user with id 0 gets the tourist name. A null user or a null name gets the
                    // unnamed label, and an empty name also falls back to it below.
                    val text = if (localUser != null && localUser.id == 0L) {
                        App.appContext.getString(R.string.tourists_user_name)
                    } else {
                        localUser?.name ?: getString(R.string.unnamed_user_name)
                    }
                    binding.userName.text =  text.ifEmpty { getString(R.string.unnamed_user_name) }
                    // If the drawable cannot be loaded, the logo keeps its previous image. The
                    // tint is colorPrimary for a forever member or for a memberTime later than
                    // now, and colorOnSurface_0_38 otherwise. A null user or a null memberTime
                    // counts as 0, which is never later than now.
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_member_logo_24dp)?.let { drawable ->
                        val context = requireContext()
                        // 永久会员或会员未过期时使用主题色
                        val colorAttr = if (localUser == null || !localUser.isForever) {
                            if ((localUser?.memberTime ?: 0L) <= getTimeMillis()) {
                                club.miletor.android.R.attr.colorOnSurface_0_38
                            } else club.miletor.android.R.attr.colorPrimary
                        } else club.miletor.android.R.attr.colorPrimary
                        drawable.setTintList(ColorStateList.valueOf(getThemeColor(context, colorAttr)))
                        binding.memberLogo.setImageDrawable(drawable)
                    }
                    // Read once so that every comparison below uses the same instant.
                    val currentTimeMillis = getTimeMillis()
                    // The branches are checked in order: forever, then a memberTime of exactly 0
                    // (no membership), then a memberTime in the future (expiry shown), else
                    // expired. A null user fails the first two checks, and its missing memberTime
                    // is replaced by now, which is not later than now, so it gets the expired
                    // text.
                    binding.memberText.text =
                        if (localUser?.isForever == true) {
                            getString(R.string.permanent_member)
                        } else if (localUser?.memberTime == 0L) {
                            getString(R.string.no_member_opened)
                        } else if ((localUser?.memberTime ?: currentTimeMillis) > currentTimeMillis) {
                            getString(
                                R.string.membership_expiration_date_prefix,
                                (localUser?.memberTime ?: System.currentTimeMillis())
                                    .run {
                                        Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.currentSystemDefault())
                                            .format(LocalDateTime.Format {
                                                // Formats the expiry in the device time zone as
                                                // year, month and day with Chinese unit characters,
                                                // followed by the time in 24-hour form.
                                                byUnicodePattern("uuuu'年'MM'月'dd'日' HH:mm:ss")
                                            })
                                    }
                            )
                        } else if (localUser?.memberTime == 0L) {
                            getString(R.string.no_membership_data)
                        } else {
                            getString(R.string.expiration_of_membership)
                        }
                }
            }
        }
    }

    // 使用微信支付
    private suspend fun payWithWeChat() {
        try {
            // showLoading and hideLoading are moved to Main because this function is called from
            // an IO coroutine.
            withContext(Dispatchers.Main) {
                showLoading(this@MemberFragment, getString(R.string.hold_on_a_second_tips))
            }
            // The Handler overrides nothing, so any message buy sends to it is dropped. The
            // overlay is hidden as soon as buy returns, and this screen reacts to a membership
            // change through the userState collector in onViewCreated.
            Client.instance.buy(viewModel.playTypeState.asStateFlow().value, Client.Payment.WeChat, requireActivity(), object : Handler(Looper.getMainLooper()) {})
            withContext(Dispatchers.Main) { hideLoading(this@MemberFragment) }
        } catch (e: Exception) {
            // Any exception thrown by buy ends in the error toast, shown on the main thread.
            withContext(Dispatchers.Main) {
                hideLoading(this@MemberFragment)
                PopupDialogManage.showToast(getString(R.string.error_payment_tips))
            }
        }
    }

    // 使用支付宝支付
    private suspend fun payWithAlipay() {
        try {
            withContext(Dispatchers.Main) {
                showLoading(this@MemberFragment, getString(R.string.hold_on_a_second_tips))
            }
            // The Handler runs on the main looper, so handleMessage can show toasts and touch
            // views directly. It reads msg.obj as a Boolean payment result.
            Client.instance.buy(viewModel.playTypeState.asStateFlow().value, Client.Payment.Alipay, requireActivity(), object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    val result = msg.obj as Boolean
                    // On success the overlay stays up. After a 1000 ms delay checkUserState runs,
                    // and if userState then reports a member, the collector in onViewCreated hides
                    // the loading and pops this screen.
                    if (result) {
                        PopupDialogManage.showToast(getString(R.string.successful_payment_tips))
                        MobclickAgent.onEvent(App.appContext, "payment_success", mapOf("mode" to "alipay"))
                        postDelayed({
                            // 支付成功后刷新会员状态
                            lifecycleScope.launch {
                                baseViewModel.checkUserState()
                            }
                        }, 1000)
                    } else {
                        // A false result closes the overlay here and shows the failure toast,
                        // which differs from the error toast used when buy throws.
                        hideLoading(this@MemberFragment)
                        PopupDialogManage.showToast(getString(R.string.failure_payment_tips))
                    }
                }
            })
        } catch (e: Exception) {
            // Any exception from buy, or from the showLoading call before it, ends here: the
            // overlay is closed and the error toast is shown on Main.
            withContext(Dispatchers.Main) {
                hideLoading(this@MemberFragment)
                PopupDialogManage.showToast(getString(R.string.error_payment_tips))
            }
        }
    }
}
