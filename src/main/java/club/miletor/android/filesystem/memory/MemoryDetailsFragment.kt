/*
 * Screen that shows and edits one memory's details. onCreate registers a back-press callback.
 * onViewCreated starts loading the memory named by the navigation argument and wires the back and
 * settings buttons. It also sets up the progress list and collects the view model's state flow.
 * changeTimeNode opens a picker dialog for one time node, and deleteMemoryModel removes the stored
 * memory through the DAO.
 */
package club.miletor.android.filesystem.memory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.databinding.FragmentMemoryDetailsBinding
import club.miletor.android.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BindingActionDispatcher
import unnamed.MemoryDetailsActionHandler
import unnamed.MemoryDetailsClickListener

class MemoryDetailsFragment : BaseFragment<FragmentMemoryDetailsBinding>() {

    /**
     * Arguments come from the navigation graph; memoryId selects the memory to load.
     */
    private val navArgsLazy by navArgs<MemoryDetailsFragmentArgs>()
    /**
     * Fragment-scoped, so every helper that calls memoryViewModel shares this instance.
     */
    private val memoryViewModelLazy by viewModels<MemoryDetailsViewModel>()
    /**
     * Exposed to Java as the Lazy delegate itself, not the model. The model is scoped to the
     * activity and shared with its other fragments.
     */
    @JvmField val blockViewModelLazy = activityViewModels<BlockViewModel>()

    /**
     * The type and index are handed to ChangeTimeNodeOnBindView, which binds the picker.
     */
    fun changeTimeNode(type: TimeNodeType, index: Int) {
        val timeNodePickDialog = CustomDialog.build()
        timeNodePickDialog.setCustomView(
            ChangeTimeNodeOnBindView(timeNodePickDialog, this, type, index)
        )
        // DialogX.cancelable is a global setting, so it also applies to dialogs shown after this
        // one.
        DialogX.cancelable = true
        timeNodePickDialog.setMaskColor(
            getThemeColor(
                requireContext(),
                R.attr.colorDialogMask
            )
        )
        timeNodePickDialog.show()
    }

    val memoryViewModel: MemoryDetailsViewModel
        get() = memoryViewModelLazy

    /** Deletes the memory model shown here; one without an id was never stored. */
    suspend fun deleteMemoryModel() {
        // Deletion suspends on the DAO; the state flow itself is left unchanged here.
        memoryViewModel.stateFlow.value.first.id?.let { memoryViewModel.repository.fmSystemDao.deleteMemory(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner removes the callback when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@MemoryDetailsFragment,
            MemoryDetailsOnBackPressedCallback(this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val memoryViewModel = memoryViewModel

        val memoryId = navArgsLazy.memoryId
        // The load runs on IO in the view model's scope, so it continues if the view is destroyed
        // before it finishes.
        memoryViewModel.viewModelScope.launch(Dispatchers.IO) {
            memoryViewModel.initCustomMemoryInterval(memoryId)
        }

        binding.backButton.setOnClickListener(
            MemoryDetailsClickListener(
                this,
                0
            )
        )
        // Taps closer than 500 ms apart are throttled.
        Util.setThrottledClickWithInterval(
            binding.settingButton,
            viewLifecycleOwner.lifecycleScope,
            500,
            MemoryDetailsActionHandler(this, 1)::invoke
        )

        // The item decoration is added before the linear layout manager and the adapter setup.
        binding.customMemoryRV.run {
            addItemDecoration(MemoryProgressItemDecoration())
            linear()
            setup { BindingActionDispatcher(this@MemoryDetailsFragment, 17).invoke(this, it) }
        }

        val fPre = memoryViewModel.stateFlow
        // Captured once, so the collection is tied to this view's lifecycle and not to a later
        // one.
        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Passes the flow, the view's owner and the STARTED state to collectMemoryDetails,
            // which renders the state into this fragment.
            collectMemoryDetails(
                viewLifecycleOwner,
                Lifecycle.State.STARTED,
                fPre,
                this@MemoryDetailsFragment
            )
        }
    }

    /**
     * Selects the kind of change changeTimeNode's dialog makes.
     */
    enum class TimeNodeType {
        HeadAdd,
        EndAdd,
        ChangeNode,
        MaxAssist
    }
}
