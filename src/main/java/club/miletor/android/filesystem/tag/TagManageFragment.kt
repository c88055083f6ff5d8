/*
 * Builds the label management screen: a back button, a throttled add button, and a list fed by the
 * DAO's labels-with-articles flow. While the view is at least STARTED, the flow is collected off
 * the main thread. Each emission is applied on the main thread to the loading hint, the count text
 * and the list models, so the screen follows the latest database state.
 */
package club.miletor.android.filesystem.tag

import unnamed.ActionDispatcher
import unnamed.BindingActionDispatcher
import club.miletor.android.utils.AllViewModelFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.database.entitys.LadleWithArticle
import club.miletor.android.databinding.FragmentTagManageBinding
import club.miletor.android.utils.Util
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TagManageFragment : BaseFragment<FragmentTagManageBinding>() {

    val tagViewModel by viewModels<TagViewModel> { AllViewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading state stays until the first emission, when stopLoading replaces it.
        binding.hintLayout.startLoading("")

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Clicks within 500 ms of the previous one are dropped, so a quick double tap runs the
        // action once.
        Util.setThrottledClickWithInterval(
            binding.addLabelButton,
            viewLifecycleOwner.lifecycleScope,
            500L
        ) {
            ActionDispatcher(this@TagManageFragment, 23).invoke(null)
        }
        //界面控件初始化
        binding.labelRecycler.linear().setup { BindingActionDispatcher(this@TagManageFragment, 23).invoke(this, it) }

        val labelFlow = tagViewModel.fmSystemRepository.dao.getLabelsWithArticles()
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Collection stops when the view drops below STARTED and starts again with a fresh
            // collect when the view returns, so no updates reach a stopped view.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                labelFlow.collect { items ->
                    withContext(Dispatchers.Main) {
                        // An empty list shows the empty hint, and a non-empty list passes null so
                        // no hint is shown. For 3 labels the count text reads "3" followed by the
                        // suffix string.
                        val hint = if (items.isEmpty()) {
                            getString(R.string.tag_manage_empty_hint)
                        } else null
                        binding.hintLayout.stopLoading(hint)
                        val msg = "${items.size}${getString(R.string.tag_manage_count_suffix)}"
                        binding.explainText.text = msg
                        binding.labelRecycler.models = items
                    }
                }
            }
        }
    }

}
