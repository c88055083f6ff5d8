/*
 * Shows a bottom dialog for sharing a card bag: it loads the state for the bag id in the
 * navigation arguments, binds that state to the views, and routes the buttons, the card list and
 * the submit action to handlers. onCreate registers the photo picker before any view exists,
 * onInitialize triggers the load and starts the state collection, and onViewCreated sets up
 * listeners and the other flow collectors. Each collector follows the view lifecycle and runs only
 * while it is at least STARTED, with view updates on the main thread.
 */
package club.miletor.android.filesystem.card_bag

import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.databinding.PopupShareMarkDialogBinding
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.ResourceSelectionContract.PickMultiplePhotoContract
import club.miletor.android.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds
import unnamed.ShareCardBagHandler

class ShareMarketFragment : BaseBottomDialogFragment<PopupShareMarkDialogBinding>() {

    /**
     * Both view models come from AllViewModelFactory and are scoped to this fragment, so they keep
     * their state when the view is re-created.
     */
    val shareMarkViewModel: ShareMarkViewModel by viewModels { AllViewModelFactory }
    /** Packs the bag to share. */
    val cardBagViewModel: CardBagViewModel by viewModels { AllViewModelFactory }
    private val args: ShareMarketFragmentArgs by navArgs()
    /**
     * Assigned in onCreate, before any view callback that launches it can run.
     */
    lateinit var photoPickerLauncher: ActivityResultLauncher<Pair<Boolean, Any?>>

    override fun onInitialize() {
        val model = shareMarkViewModel
        val threadId: Long = args.cardBagId
        // For example, if the state still holds bag 5 and the arguments ask for bag 7, the ids
        // differ and the state is reloaded; with 7 in both and non-default data, the existing
        // state is kept.
        val filterState = model.filterState
        // Reload only when another card bag is shown or the state is still empty
        if (filterState.value.cardBagId != threadId || filterState.value == ShareCardBagData()) {
            // Launched in viewModelScope, so the load keeps running if the view is destroyed
            // before it finishes.
            model.viewModelScope.launch { model.initSateData(threadId) }
        }
        val flow = shareMarkViewModel.filterState.asStateFlow()
        val owner = viewLifecycleOwner
        // Tied to the view lifecycle, so this collection is cancelled along with the view.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            AnimationEndLaunchBlock(
                owner = owner,
                state = Lifecycle.State.STARTED,
                flow = flow,
                fragment = this@ShareMarketFragment
            )()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDirty = false
        isDraggable = true
        // Each picker result goes to updateCoverImage; a single click on the cover opens this
        // launcher with Pair(false, null).
        photoPickerLauncher = registerForActivityResult(
            PickMultiplePhotoContract()
        ) { uris ->
            shareMarkViewModel.updateCoverImage(uris)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the dialog window from resizing or panning when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding.apply {
            // getText keeps the styled spans of the string resource, including its annotation
            // tags, which getString would drop.
            val text = getText(R.string.share_privacy_text)
            val spannableString = SpannableString(text)
            // Only annotations whose value is privacy_policy get a PrivacyLinkSpan over the same
            // range; any other annotation stays plain text.
            spannableString.getSpans(0, spannableString.length, Annotation::class.java).forEach {
                val tag = it.value
                if (tag == "privacy_policy") {
                    val start = spannableString.getSpanStart(it)
                    val end = spannableString.getSpanEnd(it)
                    val clickableSpan = PrivacyLinkSpan(tag, this@ShareMarketFragment)
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
                    // link.
                    spannableString.setSpan(
                        clickableSpan,
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                }
            }
            privacyText.text = spannableString
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            privacyText.movementMethod = LinkMovementMethod.getInstance()
            // Taps on protocolButton, shareCardBagName, introductionButton and submitButton all go
            // through Util.setThrottledClickWithInterval with a 500 ms window.
            Util.setThrottledClickWithInterval(protocolButton, viewLifecycleOwner.lifecycleScope, 500L) {
                ShareCardBagHandler(this@ShareMarketFragment, 0).invoke(it)
            }
            Util.setThrottledClickWithInterval(shareCardBagName, viewLifecycleOwner.lifecycleScope, 500L) {
                // The current name is read from filterState at tap time, so the rename dialog
                // opens with the latest value.
                ShareCardBagHandler(this@ShareMarketFragment, 1).invoke(it)
            }
            Util.setThrottledClickWithInterval(introductionButton, viewLifecycleOwner.lifecycleScope, 500L) {
                ShareCardBagHandler(this@ShareMarketFragment, 2).invoke(it)
            }
            cardRV.apply {
                // Horizontal and not reversed, so cards run left to right in list order.
                layoutManager =
                    LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
            }
            // Only onItemLongClick is handled: the long-pressed card fills the first empty
            // thumbnail slot (all three set: slot 1).
            cardRV.adapter = ShareMarkCardAdapter(cardRV) { requestId, card, _ ->
                when (requestId) {
                    onItemLongClick -> card?.let { ShareCardBagHandler(this@ShareMarketFragment, 3).invoke(it.cardId) }
                    else -> {}
                }
            }
            val pendingCardFlow = shareMarkViewModel.pendingCardFlow
            val pendingCardOwner = viewLifecycleOwner
            // Collects only while the view is at least STARTED and starts again when it returns;
            // each list goes to the adapter on the main thread because the collection itself runs
            // on IO.
            pendingCardOwner.lifecycleScope.launch(Dispatchers.IO) {
                pendingCardOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    delay(0.milliseconds)
                    pendingCardFlow.collect { list ->
                        withContext(Dispatchers.Main) {
                            (cardRV.adapter as ShareMarkCardAdapter).submitData(pendingCardOwner.lifecycle, list)
                        }
                    }
                }
            }
            // debounce passes a value only after 100 ms with no newer one, so a quick true, false,
            // true within 100 ms leaves the button enabled with a single update.
            val submitEnabledFlow = shareMarkViewModel.submitEnabledState.asStateFlow().debounce(100L)
            val submitEnabledOwner = viewLifecycleOwner
            submitEnabledOwner.lifecycleScope.launch(Dispatchers.IO) {
                submitEnabledOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    delay(0.milliseconds)
                    submitEnabledFlow.collect { enabled ->
                        withContext(Dispatchers.Main) {
                            submitButton.isEnabled = enabled
                        }
                    }
                }
            }
            Util.setThrottledClickWithInterval(submitButton, viewLifecycleOwner.lifecycleScope, 500L) {
                ShareMarketHandler(this@ShareMarketFragment, 0).invoke(it)
            }
            // Shows the upload's progress and opens the share once every file is up.
            repeatCollectB(viewLifecycleOwner, Lifecycle.State.STARTED, shareMarkViewModel.fileListState, this@ShareMarketFragment)
        }
    }


}
