/*
 * Shows the links of one card in a bottom dialog: the card id comes from the navigation arguments,
 * the view model supplies a flow of link rows for it, and each emitted list replaces the recycler
 * view's rows. The loading hint runs from view creation until the first list arrives, then gives
 * way to the rows or to an empty-state message.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import club.miletor.android.R
import club.miletor.android.databinding.DialogCardWithCardBlockLinkBinding
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.BaseBottomDialogFragment
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class CardWithCardBlockLinkDialog : BaseBottomDialogFragment<DialogCardWithCardBlockLinkBinding>() {
    val args: CardWithCardBlockLinkDialogArgs by navArgs()


    val viewModel: CardWithCardLinkViewModel by viewModels {
        AllViewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDirty = true
        isDraggable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading stays visible until the first emission reaches stopLoading below.
        binding!!.hintLayout.startLoading("")
        with(binding!!.recyclerView) {
            linear().setup {
                // Every row model must be this exact Triple shape, since assigned lists are
                // matched against the registered type.
                addType<Triple<Pair<Long, Int>, String, List<String>>>(R.layout.card_with_card_link_item)
            }
        }
        // The flow is fetched once per view, so each restart below collects the same flow again.
        val linkData = viewModel.getCarLinkData(args.cardId)
        // Using the view's lifecycle ends collection when the view is destroyed, even if the
        // fragment lives on.
        val lifecycleOwner = viewLifecycleOwner
        // Collect the links on the IO dispatcher while the view is at least started
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Collection is cancelled when the view drops below STARTED and begins anew each time
            // it returns.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.milliseconds)
                linkData.collect { list ->
                    EmptyCoroutineContext.ensureActive()
                    // Adapter and hint updates touch views, so they must run on the main thread.
                    withContext(Dispatchers.Main) {
                        binding!!.recyclerView.bindingAdapter.models = list
                        // An empty list shows the empty-state text, and any other list passes null
                        // to stopLoading.
                        binding!!.hintLayout.stopLoading(
                            if (list.isEmpty()) getString(R.string.card_item_block_link_empty) else null
                        )
                    }
                }
            }
        }
    }
}
