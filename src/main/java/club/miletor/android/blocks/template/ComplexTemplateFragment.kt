/*
 * A bottom sheet that lets the user fill in a template's tags and then generates the template,
 * passing the activity-wide BlockViewModel to generateTemplate. On first creation, onCreate seeds
 * ComplexTemplateViewModel from the navigation arguments and registers the photo and audio
 * pickers. onViewCreated collects titleFlow into the header and tagItemsFlow into the list. Each
 * row writes edits and picked files back through updateTagValue, and the changed tags come back
 * through tagItemsFlow. Generating happens from the button or when the tag list is empty, and then
 * pops back to blocksListFragment only while this fragment is still the current destination. The
 * back press and the back button both go through confirmClose.
 */
package club.miletor.android.blocks.template

import android.os.Bundle
import android.text.Selection
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.iterator
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.databinding.CardTemplateTagSelectorBinding
import club.miletor.android.databinding.CardTemplateTagTextBinding
import club.miletor.android.databinding.FragmentComplexTemplateBinding
import club.miletor.android.repository.TemplateRepository.TemplateType
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.ResourceSelectionContract.PickMultipleAudioContract
import club.miletor.android.utils.ResourceSelectionContract.PickMultiplePhotoContract
import club.miletor.android.utils.Util
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComplexTemplateFragment :
    BaseBottomDialogFragment<FragmentComplexTemplateBinding>() {

    /**
     * Scoped to this fragment, so it holds the tags being edited, while blockViewModel is shared
     * with the activity and only passed into generateTemplate.
     */
    val templateViewModel: ComplexTemplateViewModel by viewModels()
    private val blockViewModel: BlockViewModel by activityViewModels()
    val navArgs: ComplexTemplateFragmentArgs by navArgs()
    /**
     * Both launchers take Pair(false, row position), and the result's second element is read back
     * as that row index to know which tag receives the picked file.
     */
    lateinit var photoPickerLauncher: ActivityResultLauncher<Pair<Boolean, Any?>>
    lateinit var audioPickerLauncher: ActivityResultLauncher<Pair<Boolean, Any?>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeding only on first creation keeps values already entered in the view model when the
        // fragment is recreated; seeding again would reset them from the arguments.
        if (savedInstanceState == null) {
            templateViewModel.setTemplate(navArgs.templateJson, navArgs.isPrefabricated, navArgs.position)
        }
        isDirty = true
        isDraggable = false
        isFullscreen = false
        // The launchers are registered in onCreate because registerForActivityResult must be
        // called before the fragment is started. Each picked URI is imported in its own coroutine,
        // and every import writes to the same row. With several files, the row ends up holding
        // whichever value was updated last.
        photoPickerLauncher = registerForActivityResult(
            PickMultiplePhotoContract()
        ) { callback ->
            callback.first.forEach { uri ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // A null import result or a non-Int position leaves the row unchanged.
                    templateViewModel.importImage(uri)?.let { chainName ->
                        (callback.second as? Int)?.let { index ->
                            templateViewModel.updateTagValue(
                                position = index,
                                value = chainName,
                            )
                        }
                    }
                }
            }
        }
        audioPickerLauncher = registerForActivityResult(
            PickMultipleAudioContract()
        ) { callback ->
            val position = callback.second
            callback.first.forEach { uri ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // importAudio yields a pair, and only its second element is written into the
                    // row as the displayed value.
                    templateViewModel.importAudio(uri)?.let { importedName ->
                        val displayName = importedName.second
                        (position as? Int)?.let { index ->
                            templateViewModel.updateTagValue(
                                position = index,
                                value = displayName,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireDialog() as BottomSheetDialog).onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(enabled = true) {
                // The callback is registered on the sheet dialog's own dispatcher and tied to this
                // fragment's lifecycle, so back inside the sheet asks for confirmation instead of
                // dismissing straight away.
                override fun handleOnBackPressed() {
                    confirmClose()
                }
            })
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels
            // when it drops below, so the title is not written while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                templateViewModel.titleFlow.collect(FlowCollector { title ->
                    coroutineContext.ensureActive()
                    binding!!.title.text = title
                })
            }
        }
        binding!!.templateRecyclerView.linear()
            .setup {
                // The layout is chosen per tag type. Audio and image share the selector layout and
                // differ only in what onBind wires to its buttons.
                addType<CardTemplateTagDisplayItem> {
                    when (originItem.type) {
                        TemplateType.TEP_TEXT -> {
                            R.layout.card_template_tag_text
                        }
                        TemplateType.TEP_AUDIO -> {
                            R.layout.card_template_tag_selector
                        }
                        TemplateType.TEP_IMAGE -> {
                            R.layout.card_template_tag_selector
                        }
                    }
                }
                // Rows are identified by their originItem, so the same tag keeps its row across
                // emissions, and contents compare by full equality of the display item.
                itemDifferCallback = object : ItemDifferCallback {
                    override fun areItemsTheSame(
                        oldItem: Any,
                        newItem: Any
                    ): Boolean {
                        return (oldItem as CardTemplateTagDisplayItem).originItem ==
                                (newItem as CardTemplateTagDisplayItem).originItem
                    }

                    override fun areContentsTheSame(
                        oldItem: Any,
                        newItem: Any
                    ): Boolean {
                        return oldItem == newItem
                    }

                    // The payload is a Bundle holding "text" only when the tag and pair are
                    // unchanged and the value differs; for example, typing into row 3 changes just
                    // its value. In every other case the non-local return gives null, since apply
                    // is inline and the return leaves getChangePayload itself.
                    override fun getChangePayload(
                        oldItem: Any,
                        newItem: Any
                    ): Any? {
                        val old = oldItem as CardTemplateTagDisplayItem
                        val new = newItem as CardTemplateTagDisplayItem
                        // Only a changed value of the same tag is sent as a partial update
                        return Bundle().apply {
                            if (old.originItem == new.originItem
                                && old.pair == new.pair
                                && old.value != new.value
                            ) {
                                putString("text", new.value)
                            } else {
                                return null
                            }
                        }
                    }
                }
                // modelPosition is the row index. It is shown as the hint and also passed as the
                // tag position to updateTagValue, the pickers and the resource browser.
                onBind {
                    when (getModel<CardTemplateTagDisplayItem>().originItem.type) {
                        TemplateType.TEP_TEXT -> {
                            getBinding<CardTemplateTagTextBinding>().run {
                                field.hint = "$modelPosition"
                                suffix.text = getString(R.string.complex_template_suffix_text)
                                // The stored value is set before this bind adds its listener, so
                                // loading it does not feed straight back into updateTagValue from
                                // this listener. The listener of an earlier bind is removed first.
                                (field.getTag(R.id.field) as? TextWatcher)?.let { field.removeTextChangedListener(it) }
                                field.setText(getModel<CardTemplateTagDisplayItem>().value)
                                // doAfterTextChanged returns the watcher it adds. Keeping it in
                                // the field's tag under R.id.field lets the next bind of a reused
                                // view find and remove it, so one recycled field does not write
                                // into two rows.
                                field.setTag(R.id.field, field.doAfterTextChanged { editable ->
                                    templateViewModel.updateTagValue(
                                        position = modelPosition,
                                        value = editable.toString(),
                                    )
                                })
                                // One callback serves both the selection menu and the cursor-only
                                // insertion menu, so the {{ }} item appears in both.
                                val editText = field
                                val latexActionModeCallback = formulaActionModeCallback(editText)
                                field.setCustomSelectionActionModeCallback(latexActionModeCallback)
                                field.setCustomInsertionActionModeCallback(latexActionModeCallback)
                            }
                        }
                        TemplateType.TEP_AUDIO -> {
                            getBinding<CardTemplateTagSelectorBinding>().run {
                                field.hint = "$modelPosition"
                                suffix.text = getString(R.string.complex_template_suffix_selector)
                                // No text listener is added here, so in this file the row's value
                                // changes only through the picker callbacks above.
                                field.setText(getModel<CardTemplateTagDisplayItem>().value)
                                openFileManager.setOnClickListener {
                                    audioPickerLauncher.launch(Pair(false, modelPosition))
                                }
                                // This navigates through a global action, passing the current
                                // destination's id (0 if none) and label (empty if none). It also
                                // passes the audio filter id as the resource type and the row
                                // index as resourceValue.
                                openResourceManager.setOnClickListener {
                                    findNavController().navigate(
                                        ComplexTemplateFragmentDirections.actionGlobalChainDHomeFragment(
                                            currentDestId = findNavController().currentDestination?.id
                                                ?: 0,
                                            currentDestLabel = findNavController().currentDestination?.label?.toString().orEmpty(),
                                            resourceType = R.id.audio_filter_menu_item,
                                            resourceValue = modelPosition,
                                        )
                                    )
                                }
                            }
                        }
                        // This works the same as the audio branch, but uses the photo picker and
                        // the image filter id.
                        TemplateType.TEP_IMAGE -> {
                            getBinding<CardTemplateTagSelectorBinding>().run {
                                field.hint = "$modelPosition"
                                suffix.text = getString(R.string.complex_template_suffix_selector)
                                field.setText(getModel<CardTemplateTagDisplayItem>().value)
                                openFileManager.setOnClickListener {
                                    photoPickerLauncher.launch(
                                        Pair(
                                            false,
                                            modelPosition,
                                        )
                                    )
                                }
                                openResourceManager.setOnClickListener {
                                    findNavController().navigate(
                                        ComplexTemplateFragmentDirections.actionGlobalChainDHomeFragment(
                                            currentDestId = findNavController().currentDestination?.id
                                                ?: 0,
                                            currentDestLabel = findNavController().currentDestination?.label?.toString().orEmpty(),
                                            resourceType = R.id.image_filter_menu_item,
                                            resourceValue = modelPosition,
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }.apply {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        delay(0.milliseconds)
                        templateViewModel.tagItemsFlow.collect(FlowCollector { tagItems ->
                            coroutineContext.ensureActive()
                            // A non-empty list replaces the adapter's models and is diffed by the
                            // callback above. An empty list means there is nothing to fill in: the
                            // template is generated on IO and the sheet pops back to the blocks
                            // list.
                            if (tagItems.isNotEmpty()) {
                                binding!!.templateRecyclerView.models = tagItems
                            } else {
                                withContext(Dispatchers.IO) {
                                    templateViewModel.generateTemplate(blockViewModel)
                                }
                                // The destination check keeps a later emission or a late tap from
                                // popping a screen that is not this one. popBackStack with
                                // inclusive false leaves blocksListFragment on top.
                                findNavController().apply {
                                    currentDestination?.let { currentDestination ->
                                        if (currentDestination.id == R.id.complexTemplateFragment) {
                                            popBackStack(R.id.blocksListFragment, false)
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }
        // with(Util) brings setThrottledClickWithInterval into scope. Both buttons use it with a
        // 500 ms interval in the view's lifecycle scope.
        with(Util) {
            binding!!.backButton.setThrottledClickWithInterval(
                scope = viewLifecycleOwner.lifecycleScope,
                intervalMs = 500,
            ) {
                confirmClose()
            }
            binding!!.generateButton.setThrottledClickWithInterval(
                scope = viewLifecycleOwner.lifecycleScope,
                intervalMs = 500,
            ) {
                // This runs in the fragment's lifecycleScope, which uses the main dispatcher, and
                // does not switch to IO as the empty-list path does.
                lifecycleScope.launch {
                    templateViewModel.generateTemplate(blockViewModel)
                    findNavController().apply {
                        currentDestination?.let { currentDestination ->
                            if (currentDestination.id == R.id.complexTemplateFragment) {
                                popBackStack(R.id.blocksListFragment, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The selection menu of a text tag's field: its first item wraps the selection in {{ }} (or
     * puts an empty pair at the cursor), the field's own items follow.
     */
    fun formulaActionModeCallback(editText: EditText): ActionMode.Callback2 {
        return object : ActionMode.Callback2() {
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                // Only the {{ }} item is handled here. Returning false for any other item lets the
                // field's own handling run.
                return if (item.itemId == R.id.selection_action_latex_menu) {
                    val min = editText.selectionStart
                    val max = editText.selectionEnd
                    // A position of -1 means the field has no selection. For "ab" with the cursor
                    // at 1, the text becomes "a{{}}b" and the cursor moves to 5. For "ab" selected
                    // 0 to 2, "{{" goes in at 0, then "}}" goes in at 2+2=4, giving "{{ab}}" with
                    // the cursor at 6.
                    if (min > -1 && max > -1) {
                        // Wrap the selection in {{ }} or insert an empty pair at the cursor
                        when {
                            min == max -> {
                                editText.text?.insert(min, "{{}}")
                                Selection.setSelection(editText.text, min + 4)
                            }

                            min < max -> {
                                editText.text?.insert(min, "{{")
                                // The closing pair goes at max + 2 because the opening "{{" just
                                // inserted shifted the selection end by two characters.
                                editText.text?.insert(max + 2, "}}")
                                Selection.setSelection(editText.text, max + 4)
                            }
                        }
                    }
                    mode.finish()
                    true
                } else {
                    false
                }
            }

            /**
             * The system's items are copied out before clearing the menu, so the {{ }} item can be
             * added first and always shown. The original items are then added back behind it with
             * order index + 1, carrying their id and title.
             */
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Get initial menu item
                val menuItems = menu.iterator().asSequence().toList()
                // Removing initial menu item
                menu.clear()
                // Adding LaTeX action menu
                menu.add(
                    Menu.NONE,
                    R.id.selection_action_latex_menu,
                    Menu.NONE,
                    " {{…}} "
                ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                // Adding back initial menu items
                menuItems.forEachIndexed { index, item ->
                    menu.add(Menu.NONE, item.itemId, index + 1, item.title)
                }
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {}

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Returning false reports that the menu was not changed when the action mode is
                // prepared again.
                return false
            }
        }
    }

    /** The generate job of TemplateActionDispatcher's default kind: the template goes into the card, then back to the editor. */
    suspend fun generateAndClose() {
        // The call is made in the caller's context, and the same destination check as the button
        // path guards the pop.
        templateViewModel.generateTemplate(blockViewModel)
        findNavController().apply {
            if (currentDestination?.id == R.id.complexTemplateFragment) popBackStack(R.id.blocksListFragment, false)
        }
    }

    /**
     * This only acts while this fragment is the current destination. For example, if every tag
     * value is "", it navigates up at once. If any value is non-empty, an alert is shown, and the
     * lambda given to it performs navigateUp.
     */
    fun confirmClose() {
        findNavController().apply {
            if (this.currentDestination?.id == R.id.complexTemplateFragment) {
                val shouldShowAlert =
                    templateViewModel.tagItemsFlow.value.firstOrNull {
                        it.value.isNotEmpty()
                    } != null
                if (shouldShowAlert) {
                    PopupDialogManage.showAlertDialog(
                        getString(R.string.important_text),
                        getString(R.string.complex_template_close_content),
                        {
                            this.navigateUp()
                        },
                    )
                } else {
                    this.navigateUp()
                }
            }
        }
    }
}
