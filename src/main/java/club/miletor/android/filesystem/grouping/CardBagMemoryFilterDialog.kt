/*
 * Lets the user pick or clear the memory model linked to a card bag. The navigation arguments seed
 * the view model with the bag id and the current memory id. Once the view exists, the view model's
 * model flow is collected while the view is started. Each list goes into the RecyclerView on the
 * main thread, and the delete button is enabled only when some model has isCardMemory set. When
 * the dialog is destroyed, saveCardMemoryId runs on IO in the activity's scope.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.Util
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.button.MaterialButton
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BindingActionDispatcher

class CardBagMemoryFilterDialog : MaterialDialogFragment() {
    val viewModel by viewModels<CardBagMemoryFilterViewModel> { AllViewModelFactory }
    private val navArgs by navArgs<CardBagMemoryFilterDialogArgs>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        maxHeight = 720
        val cardBagId = navArgs.cardBagId
        // A memory id argument that is not a valid Long becomes null here, the same value the
        // delete button later writes.
        val cardBagMemoryId = navArgs.cardBagMemoryId.toLongOrNull()
        viewModel.cardBagId = cardBagId
        viewModel.cardMemoryId.value = cardBagMemoryId
        return inflater.inflate(R.layout.dialog_memory_model_selection, container)
    }

    override fun onDestroy() {
        // The activity's scope is used because the fragment's own scopes are cancelled on destroy,
        // which could cut the save short.
        requireActivity().lifecycleScope.launch(Dispatchers.IO) {
            viewModel.saveCardMemoryId()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置控件行为
        // The rows show each model and choose it on a tap (BindingActionDispatcher 2).
        view.findViewById<RecyclerView>(R.id.recycleView).linear().setup {
            BindingActionDispatcher(this@CardBagMemoryFilterDialog, 2).invoke(this, it)
        }
        val memoryModels = viewModel.getMemoryModels()
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Collection stops when the view drops below STARTED and restarts from a fresh collect
            // when it returns, so each restart re-delivers the list.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                memoryModels.collect { models ->
                    withContext(Dispatchers.Main) {
                        view.findViewById<RecyclerView>(R.id.recycleView).bindingAdapter.models = models
                        val deleteMemoryModelButton = view.findViewById<MaterialButton>(R.id.deleteMemoryModel)
                        // 是否有关联记忆模型
                        if (models.any { it.isCardMemory }) {
                            deleteMemoryModelButton.isEnabled = true
                            // Every emission with a linked model re-binds this handler, with 500
                            // ms passed as the interval, and a tap sets cardMemoryId to null.
                            Util.setThrottledClickWithInterval(
                                deleteMemoryModelButton, viewLifecycleOwner.lifecycleScope, 500L
                            ) { viewModel.cardMemoryId.value = null }
                        } else {
                            // 没有关联记忆模型
                            deleteMemoryModelButton.isEnabled = false
                        }
                    }
                }
            }
        }
    }
}
