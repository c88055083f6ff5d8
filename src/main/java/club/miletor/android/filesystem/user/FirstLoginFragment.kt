/*
 * Shows the first-login screen, where pressing back closes the host activity. When the view is
 * created, it reads the stored privacy-consent flag from the preferences DataStore, blocking the
 * main thread until the first snapshot arrives. Without consent, it shows a centered,
 * non-cancelable dialog whose text links two annotated ranges to configured URLs, and whose cancel
 * and agree buttons get throttled handlers. With consent, it calls App.registerWxApi directly. The
 * login button is wired in both branches.
 */
package club.miletor.android.filesystem.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.lifecycleScope
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.databinding.FragmentFirstLoginBinding
import club.miletor.android.dataStore
import club.miletor.android.getThemeColor
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.FirstLoginViewAction

@ExperimentalSerializationApi
class FirstLoginFragment : BaseFragment<FragmentFirstLoginBinding>(
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering with the fragment as lifecycle owner removes the callback when the fragment
        // is destroyed. While it is active, back finishes the whole activity instead of leaving
        // the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read the stored privacy consent synchronously before deciding whether to ask for it
        val preferences: Preferences = runBlocking { requireContext().dataStore.data.first() }
        // The key name comes from the same string resource that agreePrivacy writes, so both must
        // stay in sync. A missing key reads as null, which is not equal to true, so a fresh
        // install counts as not consented.
        val agreePrivacy = preferences[booleanPreferencesKey(getString(R.string.privacy_state))] == true

        if (!agreePrivacy) {

            CustomDialog.build().apply {
                setCustomView(object : OnBindView<CustomDialog>(
                    R.layout.popup_privacy
                ) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        // getText keeps the annotation spans from the string resource, which
                        // getString would strip, and the loop below depends on those spans.
                        val fullText = getText(R.string.privacy_text)

                        val spannable = SpannableString(fullText).apply {
                                val annotations =
                                    getSpans(0, length, android.text.Annotation::class.java)
                                annotations.forEach { annotation ->
                                    val value = annotation.value
                                    // Only these two annotation values become links. Any other
                                    // annotation in the text stays plain.
                                    if (value != "privacy_policy" && value != "service_agreement")
                                        return@forEach
                                    val start = getSpanStart(annotation)
                                    val end = getSpanEnd(annotation)
                                    // The clickable span covers exactly the annotated range, and
                                    // exclusive flags keep it from growing if text is inserted at
                                    // its edges.
                                    setSpan(
                                        object : ClickableSpan() {
                                            override fun onClick(view: View) {
                                                val url = when {
                                                    value == "privacy_policy" -> getString(R.string.privacy_url)
                                                    value == "service_agreement" -> getString(R.string.service_url)
                                                    else -> ""
                                                }
                                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                            }

                                            // Draws the links in the theme's colorPrimary with no
                                            // underline, instead of the default link styling.
                                            override fun updateDrawState(ds: TextPaint) {
                                                ds.color =
                                                    requireContext().getThemeColor(R.attr.colorPrimary)
                                                ds.isUnderlineText = false
                                            }
                                        },
                                        start,
                                        end,
                                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }

                        v.run {

                            findViewById<TextView>(R.id.privacyText).also { textView ->
                                textView.text = spannable
                                // Without LinkMovementMethod the TextView does not dispatch taps
                                // to ClickableSpan, so the links would do nothing.
                                textView.movementMethod = LinkMovementMethod.getInstance()
                            }

                            // Taps within 500 ms are throttled, and the work runs in the view
                            // lifecycle scope, so it is tied to this view's lifetime.
                            findViewById<View>(R.id.cancelButton).setThrottledClickWithInterval(
                                viewLifecycleOwner.lifecycleScope,
                                500L,
                                onClicked = FirstLoginViewAction(this@FirstLoginFragment, 1)::invoke
                            )

                            // The handler gets both the fragment and this dialog, so it can act on
                            // the dialog it came from.
                            findViewById<View>(R.id.agreeButton).setThrottledClickWithInterval(
                                viewLifecycleOwner.lifecycleScope,
                                500L,
                                onClicked = PrivacyDialogDismisser(this@FirstLoginFragment, this@apply)::invoke
                            )
                        }
                    }
                })

                setAlign(CustomDialog.ALIGN.CENTER)

                setEnterAnimDuration(50)
                setExitAnimDuration(0)

                // Because the dialog cannot be cancelled, back and outside taps do not close it,
                // and only the two buttons can end it.
                setCancelable(false)

                setMaskColor(requireContext().getThemeColor(R.attr.colorDialogMask))

            }.show()
        } else {
            // Consent is already stored, so registration happens here. On a first run it happens
            // in agreePrivacy after the flag is saved.
            App.registerWxApi()
        }

        binding.loginButton.setThrottledClickWithInterval(
            viewLifecycleOwner.lifecycleScope,
            500L,
            onClicked = FirstLoginViewAction(this, 0)::invoke
        )

    }

}
