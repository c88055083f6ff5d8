/*
 * Fills a fragment-scoped options view model and shows its list in a recycler view, with the
 * option count beside it. On a first creation only, the view model is seeded from the block being
 * edited and from the picture names in the navigation args. The send button adds a typed text
 * option. The other buttons, the row setup and the photo picker result go to helper objects that
 * are given this fragment, so they can reach its view models, binding and launcher. The binding
 * exists only between onCreateView and onDestroyView.
 */
package club.miletor.android.blocks.options_utils

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.databinding.PopupOptionBinding
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.ResourceSelectionContract
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.KeyboardUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import unnamed.OptionsBindingLambda
import unnamed.OptionsDialogClickAction

/**
 * Edits the options of an option block: text options typed in, image options picked, a correct
 * mark on each, drag to reorder. Save writes the block at currentPos of the card being edited.
 */
class OptionsDialogFragment : MaterialDialogFragment() {
    val args: OptionsDialogFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so the options list survives a configuration change but not the
     * editor itself.
     */
    val optionsViewModel: OptionsViewModel by viewModels { AllViewModelFactory }

    /**
     * Resolved from the activity's store, so this is the same BlockViewModel the card editor
     * holds; reading value needs the fragment attached, because it calls requireActivity.
     */
    @JvmField
    val blockViewModelLazy = ViewModelLazy(
        BlockViewModel::class,
        { requireActivity().viewModelStore },
        { AllViewModelFactory },
        { requireActivity().defaultViewModelCreationExtras },
    )

    /**
     * Stays null until onCreate registers it.
     */
    @JvmField
    var pickPhotoLauncher: ActivityResultLauncher<Pair<Boolean, Int>>? = null

    private var binding: PopupOptionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate, before the fragment starts, is what the Activity Result API
        // requires; the casts adapt the contract's types to the input and result types used here.
        @Suppress("UNCHECKED_CAST")
        pickPhotoLauncher = registerForActivityResult(ResourceSelectionContract.PickMultiplePhotoContract()) {
            OptionsImportCallback(this).onActivityResult(it as kotlin.Pair<Any?, Any?>)
        } as ActivityResultLauncher<Pair<Boolean, Int>>
        // An existing block starts from its own options.
        if (savedInstanceState == null && !args.isCreate) {
            // getOrNull gives null for a currentPos outside the list, and the safe cast gives null
            // for a block that isn't an option block; either way nothing is loaded.
            val block = blockViewModelLazy.value.contextualFlow.value.blockItems
                .getOrNull(args.currentPos) as? OptionBlockData
            if (block != null) {
                // Skipped after recreation, because the retained view model already holds these
                // options and they would be added twice.
                Json.decodeFromString<List<OptionsData>>(block.content).forEach { optionsViewModel.saveOption(it, null) }
            }
        }
        // Masks made into options (ImageMaskFragment.maskToOption) come as the JSON list of their pictures: an image option each.
        if (savedInstanceState == null && args.optionsImageNames.startsWith("[")) {
            // Both sources can run in one creation: an existing block's options go in first, then
            // the pictures, in list order.
            Json.decodeFromString<List<String>>(args.optionsImageNames).forEach { optionsViewModel.saveOption(OptionsData(type = 2, imageName = it), null) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        maxHeight = 640
        binding = PopupOptionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local non-null copy for the lambdas below, which run only while the view exists.
        val binding = binding!!
        val scope = viewLifecycleOwner.lifecycleScope
        binding.recyclerView.linear().setup(OptionsBindingLambda(this, 1))
        // The number passed to OptionsDialogClickAction picks which action a button runs.
        Util.setThrottledClick(binding.backButton, scope) { OptionsDialogClickAction(this, 4).invoke(it) }
        Util.setThrottledClick(binding.hintText, scope) { OptionsDialogClickAction(this, 1).invoke(it) }
        Util.setThrottledClick(binding.iconButton, scope) { OptionsDialogClickAction(this, 2).invoke(it) }
        Util.setThrottledClick(binding.saveButton, scope) { OptionsDialogClickAction(this, 3).invoke(it) }
        Util.setThrottledClick(binding.sendButton, scope) {
            // A null text counts as empty, and blank input adds nothing; the field is cleared only
            // after an option is saved.
            val text = binding.editText.text?.toString().orEmpty()
            if (text.isNotBlank()) {
                optionsViewModel.saveOption(OptionsData(type = 1, text = text), null)
                binding.editText.setText("")
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle stops collecting below STARTED and restarts on return, so the
                // current list is pushed to the adapter again each time; the state's second part
                // is ignored here.
                optionsViewModel.state.collect { (options, _) ->
                    binding.recyclerView.models = options
                    binding.itemCount.text = options.size.toString()
                }
            }
        }
    }

    /** Hides the keyboard as the options editor closes; the caller pops the editor. */
    fun closeDialog() {
        // After onDestroyView the binding is null and this does nothing.
        binding?.let { KeyboardUtils.hideSoftInput(it.editText) }
    }

    /** Leaves without options to save; the caller pops the editor. */
    fun submitSelection() {
        closeDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment doesn't keep the destroyed view tree.
        binding = null
    }
}
