/*
 * Bottom dialog that shows a card's tags in a wrapping flexbox list and filters them by typed
 * text. In onCreate it hands the card id from the navigation arguments to the view model. In
 * onViewCreated it reads the font setting, sets up the list, wires the throttled add button and
 * feeds debounced text into labelQuery. It then collects tagListFlow to refresh the count text,
 * the empty hint and the list models.
 */
package club.miletor.android.filesystem.card_tag

import android.os.Bundle
import android.view.View

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs

import club.miletor.android.R
import club.miletor.android.databinding.PopupCardTagBinding
import club.miletor.android.getDataStore2
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.Util

import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import unnamed.BindingSetupCallback
import unnamed.ByteSwitchFunction
import unnamed.KeywordDebounce
import unnamed.ViewModelFactoryProducer

/**
 * 卡片“指定标签”的添加
 */
class CardTagFragment : BaseBottomDialogFragment<PopupCardTagBinding>() {

    private val args: CardTagFragmentArgs by navArgs()

    val viewMode: CardTagViewMode by viewModels(factoryProducer = ViewModelFactoryProducer(7.toByte()))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so the id is set before the collectors in onViewCreated start.
        viewMode.selectedTagId.value = args.cardId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // runBlocking holds the main thread until DataStore emits once; a missing key reads as 0,
        // which counts as the default font.
        val isDefaultFont = runBlocking {
            requireContext().getDataStore2().data.first()[
                intPreferencesKey(requireContext().getString(R.string.font_style_key))
            ] ?: 0
        } == 0
        binding.cardTagRecycler.apply {
            layoutManager = FlexboxLayoutManager(requireContext())
            setup(BindingSetupCallback(isDefaultFont, this@CardTagFragment))
        }
        // Click handling goes through Util's throttle with a 500 ms interval, and the handler
        // passes the clicked view to ByteSwitchFunction.
        Util.setThrottledClickWithInterval(binding.addButton, lifecycleScope, 500L) { ByteSwitchFunction(this, 9.toByte()).invoke(it) }

        val editText = binding.editText
        // This is tied to the view lifecycle, so text collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            Util.observeTextChanges(editText)
                .debounce(KeywordDebounce(27.toByte()))
                .distinctUntilChanged()
                .collect {
                    // Empty text becomes null, so a cleared field sets the query to null rather
                    // than an empty string.
                    viewMode.labelQuery.value = it.ifEmpty { null }
                }
        }

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch(Dispatchers.Main) {
            // Collection stops when the view drops below STARTED and starts again each time it
            // returns.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.toDuration(DurationUnit.MILLISECONDS))
                viewMode.tagListFlow.collect { (tags, count) ->
                    binding.addedTagText.text = getString(R.string.card_teg_count, count.toString())
                    // INVISIBLE keeps the hint's layout space, so the surrounding views don't
                    // shift as the list empties or fills.
                    binding.cardTagHint.visibility = if (tags.isEmpty()) View.VISIBLE else View.INVISIBLE
                    binding.cardTagRecycler.models = tags
                }
            }
        }
    }
}
