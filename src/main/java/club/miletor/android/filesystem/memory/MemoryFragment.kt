/*
 * Shows the memory-model management screen. It has a back button, a throttled add button that
 * opens the details screen, and a list fed by the DAO's memories flow. Each emission is split into
 * default and custom models, each group preceded by a header string. The resulting mixed list
 * replaces the adapter's models on Main, which also ends the loading hint started at view
 * creation. Row behaviour is delegated to a dispatcher set up on the RecyclerView.
 */
package club.miletor.android.filesystem.memory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.databinding.FragmentMemoryBinding
import club.miletor.android.utils.Util
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BindingActionDispatcher
import unnamed.ConstantValueSupplier
import kotlin.time.Duration.Companion.milliseconds

/**
 * 记忆数据管理
 */
class MemoryFragment : BaseFragment<FragmentMemoryBinding>() {

    val viewModel: MemoryDetailsViewModel by viewModels(factoryProducer = ConstantValueSupplier(28))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.hintLayout.startLoading("")

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        Util.setThrottledClickWithInterval(binding.addMemoryButton, viewLifecycleOwner.lifecycleScope, 500L) {
            findNavController().navigate(MemoryFragmentDirections.actionMemoryFragmentToMemoryDetailsFragment())
        }

        binding.memoryRV.linear()
        // The rows show each model; a tap opens it, its menu copies or deletes it (BindingActionDispatcher 18).
        binding.memoryRV.setup {
            BindingActionDispatcher(this@MemoryFragment, 18).invoke(this, it)
        }

        val memoriesFlow = viewModel.repository.fmSystemDao.getMemoriesFlow()
        val owner = viewLifecycleOwner
        // Collection runs on IO. It restarts each time the view lifecycle reaches STARTED and is
        // cancelled when the lifecycle drops below STARTED, so a stopped screen receives no
        // updates. UI writes go back to Main below.
        owner.lifecycleScope.launch(Dispatchers.IO) {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.milliseconds)
                memoriesFlow.collect { listData->
                    // Default models first, then custom ones, each under its own header
                    val data = arrayListOf<Any>().apply {
                        val defaultModel = listData.filter { it.isDefault }
                        add(getString(R.string.meory_manage_group_default_title))
                        addAll(defaultModel)
                        val customModel = listData.filter { !it.isDefault }
                        add(getString(R.string.meory_manage_group_custom_title))
                        addAll(customModel)
                    }
                    withContext(Dispatchers.Main) {
                        binding.memoryRV.bindingAdapter.models = data
                        binding.hintLayout.stopLoading(null)
                    }
                }
            }
        }
    }

}
