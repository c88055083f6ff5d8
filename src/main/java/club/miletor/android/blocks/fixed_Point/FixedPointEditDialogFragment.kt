/*
 * Bottom-sheet editor for the notes attached to one fixed point in a block; a note is text, an
 * image or audio, kept as a list in the activity-scoped FixedPointViewModel together with a
 * colour. onCreate seeds that list and colour from saved state or the navigation arguments, and
 * onSaveInstanceState writes them back under the same two keys. While the sheet is open, editor
 * selections, picked photos and audio, and screen captures all become items, and coroutines tied
 * to the view's STARTED state push the list into the RecyclerView and the colour into the editor.
 * Closing with back writes the list into the block: into the matching span for article blocks,
 * into the matching image point in quick edit mode, or as a pending edit on BlockViewModel
 * otherwise. The send button instead rewrites the editor's style string and either passes it to
 * BlockViewModel.addFix or posts it as the "add_string" fragment result.
 */
package club.miletor.android.blocks.fixed_Point

import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.FloatingBallService
import club.miletor.android.blocks.ScreenCaptureBridge
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.databinding.PopupFixedPointEditBinding
import club.miletor.android.getDataStore2
import club.miletor.android.hideKeyboard
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.ResourceSelectionContract
import club.miletor.android.utils.Util.setThrottledClickWithInterval as click
import club.miletor.android.utils.Util.getEditDataFlow
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.chinalwb.are.styles.toolitems.AREToolItemBold
import com.chinalwb.are.styles.toolitems.AREToolItemFontColor
import com.chinalwb.are.styles.toolitems.AREToolItemFontSize
import com.chinalwb.are.styles.toolitems.AREToolItemItalic
import com.chinalwb.are.styles.toolitems.AREToolItemMask
import com.chinalwb.are.styles.toolitems.AREToolItemMulticolorUnderline
import com.chinalwb.are.styles.toolitems.AREToolItemStrikethrough
import com.chinalwb.are.styles.toolitems.AREToolItemSubscript
import com.chinalwb.are.styles.toolitems.AREToolItemSuperscript
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import androidx.datastore.preferences.core.edit
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import unnamed.FixedPointEditCallback
import unnamed.FixedPointEditHandler
import unnamed.PopupClickListener
import unnamed.UiUtils.getViewId

class FixedPointEditDialogFragment : BaseBottomDialogFragment<PopupFixedPointEditBinding>(),
    CommonPopupWindow.ViewInterface {
    /**
     * Supplies position (index into BlockViewModel's block list), fixedId (matched against span
     * ids and image point ids), fixedStr and fixedColor (initial list JSON and colour) and
     * isQuick, which picks the image-block path.
     */
    val args: FixedPointEditDialogFragmentArgs by navArgs()

    /**
     * Both view models are scoped to the activity, not to this dialog, so their state outlives
     * each dismissal; onCreate reloads fixedPointViewModel's list every time the dialog is
     * created.
     */
    private val blockViewModel: BlockViewModel by activityViewModels { AllViewModelFactory }
    val fixedPointViewModel: FixedPointViewModel by activityViewModels { AllViewModelFactory }
    /**
     * Both launchers are assigned in onCreate; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickPhotoLauncher: ActivityResultLauncher<Pair<Boolean, Any?>>
    lateinit var pickAudioLauncher: ActivityResultLauncher<Pair<Boolean, Any?>>

    var darkColor: Int? = Color.parseColor("#1C1C14")
    var selectedColor: Int? = 0
    var lightColor: Int? = Color.parseColor("#E6E4BF")

    // The screen-capture grant starts the capture (FloatingBallService).
    val startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        FixedPointEditCallback(this, 2).onActivityResult(it)
    }

    /**
     * Reads blockItems from contextualFlow's current value at call time, then writes the current
     * item list into the block at args.position. System back and the back button both call it just
     * before dismiss.
     */
    fun applyFixedPointToBlock() {
        val blocks = blockViewModel.contextualFlow.value.blockItems
        // An out-of-range block position makes the whole apply a no-op.
        val block = blocks.getOrNull(args.position) ?: return

        when (block) {
            is ArticleBlockData -> {
                // parseStyleJson splits the stored content into its plain text (first) and its
                // span list (second); a null result leaves the article block untouched.
                val content = block.frontContent  // 这个有 style
                val result = AREditText.parseStyleJson(content, "style")
                if (result != null){
                    // A mutable copy lets matching spans be replaced by index while the loop walks
                    // the same indices; spans of other names are kept as they are.
                    val styleList = result.second.toMutableList()
                    for (i in styleList.indices) {
                        val span = styleList[i]
                        // Every FixedPoint span is checked, so more than one span can match and
                        // each is rewritten.
                        if (span.spanName == "FixedPoint") {
                            // 取出原有数据
                            val pointId = span.para

                            // 低 32 位是定位点位置，与当前编辑的位置比对
                            if (pointId != null) {
                                // The low 32 bits are compared as an Int, so a span matches only
                                // when that masked value equals args.fixedId exactly.
                                if((pointId and 0xFFFFFFFFL).toInt() == args.fixedId){
                                    // For a pointId of 0x0000000500000007 the mask yields 7, so
                                    // the span belongs to fixedId 7 whatever the upper half holds.
                                    // The colour index is recomputed from the current progress
                                    // colour and packed back with the same fixedId, so a colour
                                    // change made here is stored next to the unchanged id.
                                    val colorIndex = com.chinalwb.are.Util.getMaskColorIndex(
                                        requireContext(),
                                        fixedPointViewModel.progress.value
                                    )
                                    // Only the matching span is replaced. copy keeps every field
                                    // except d and e, and e takes the current item list as JSON.
                                    // A text note goes in as its text: its own style end marker "<-->" would end the
                                    // block's style JSON, which the parsers cut at the first "<-->".
                                    val notes = fixedPointViewModel.items.value.map {
                                        if (it.type == FixedType.FIXED_TYPE_TEXT) it.copy(firstParam = AREditText.parseStyleJson(it.firstParam, "style")?.first ?: it.firstParam) else it
                                    }
                                    // Both para and fixedPointData come from the dialog's current
                                    // state, so the span keeps its name and range while its colour
                                    // and notes follow the edit.
                                    styleList[i] = span.copy(
                                        para = com.chinalwb.are.Util.packInts(colorIndex, args.fixedId),
                                        fixedPointData = Json.encodeToString(notes)
                                    )
                                }
                            }
                        }
                    }

                    // The content is rebuilt in the same text, <--style-->, span JSON, <--> layout
                    // that parseStyleJson read. This runs whenever parsing succeeded, even if no
                    // span matched; in that case the spans are re-encoded unchanged.
                    blockViewModel.replaceBlock(
                        block.copy(
                            frontContent = result.first +
                                    "<--style-->" +
                                    Json.encodeToString(styleList) +
                                    "<-->",
                        ),
                        args.position,
                        false
                    )
                }
            }

            is ImageBlockData -> {
                // Quick mode writes only in edit mode and only to a mask item whose fixedPointId
                // equals args.fixedId. If none matches, nothing is written.
                if (args.isQuick) {
                    val vm = blockViewModel
                    val blockId = args.position
                    val localUiId = args.fixedId

                    // 统一提取 JSON 字符串
                    val jsonStr = try {
                        // A failed encode is written as an empty JSON array instead of aborting
                        // the apply.
                        Json.encodeToString(fixedPointViewModel.items.value)
                    } catch (e: Exception) { "[]" }

                    // 如果处于编辑模式，在图片块的定位点列表里按 ID 替换文本
                    if (vm.contextualFlow.value.isEditMode) {
                        // The block is fetched again from contextualFlow, so the write happens
                        // only if the entry at that position is still an image block.
                        val foundBlock = vm.contextualFlow.value.blockItems.getOrNull(blockId)

                        if (foundBlock is ImageBlockData) {
                            // getFixedPointData gives the block's parsed point list; a match swaps
                            // in a copy with the new JSON, and the whole list is re-encoded into
                            // the block's fixedPointJson.
                            val currentList = foundBlock.getFixedPointData()
                            currentList.forEachIndexed { index, item ->
                                if (item.fixedPointId == localUiId) {
                                    val newList = currentList.toMutableList()
                                    newList[index] = item.copy(fixedPointJson = jsonStr)

                                    vm.replaceBlock(
                                        foundBlock.copy(
                                            fixedPointJson = Json.encodeToString(newList)
                                        ),
                                        blockId,
                                        false
                                    )
                                    // Returning here stops at the first point with this id; any
                                    // later point with the same id keeps its old JSON.
                                    return
                                }
                            }
                        }
                    }
                } else {
                    // 非快捷模式：把结果交给 BlockViewModel 处理
                    val vm = blockViewModel
                    val blockId = args.position
                    val localUiId = args.fixedId
                    val jsonStr = try {
                        Json.encodeToString(fixedPointViewModel.items.value)
                    } catch (e: Exception) { "[]" }

                    // Non-quick mode only publishes (block position, point id, list JSON); any
                    // change to the block is left to whatever observes pendingFixedPointEdit.
                    // onCreate and the record button reset it to (-1, 0, "").
                    vm.pendingFixedPointEdit.value = Triple(blockId, localUiId, jsonStr)
                }
            }

            else -> {}
        }
    }

    companion object {
        /**
         * 已有 <--fixStl--> 标记时把标记名换成 jsonStr；没有标记时在文本末尾追加默认的字号和颜色样式
         */
        fun applyFixStyle(awakeNote: String, jsonStr: String?): String {
            // Only first occurrences count: fixStartIdx is the first marker and styleEndIdx the
            // first end marker, and the replace path needs the end marker to come after the
            // marker.
            val fixStartIdx = awakeNote.indexOf("<--fixStl-->")
            val styleEndIdx = awakeNote.indexOf("<-->")
            if (fixStartIdx != -1 && styleEndIdx != -1 && styleEndIdx > fixStartIdx) {
            } else {
                if (awakeNote.isNotEmpty()) {
                    // With no marker and a null jsonStr the marker name becomes fixStl, so the
                    // output carries a <--fixStl--> marker that a later call with a real jsonStr
                    // can replace.
                    val safeStyle = jsonStr ?: "fixStl" // fallback
                    val len = awakeNote.length
                    // For awakeNote "hi" and a null jsonStr this returns hi<--fixStl--> followed
                    // by a FontSize span and a ForegroundColor span, both from 0 to 2, then <-->;
                    // both spans always cover the whole note.
                    return "${awakeNote}<--${safeStyle}-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":${len},\"para\":140000},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":${awakeNote.length},\"para\":-14935020}]<-->"
                }
                return awakeNote
            }
            // An empty note never gets here, since indexOf returns -1 on it and the earlier branch
            // returns it as is; a marker with a null jsonStr also falls through and returns the
            // note unchanged.
            if (jsonStr != null && awakeNote.isNotEmpty()) {
                val frontFixStl = awakeNote.substring(0, fixStartIdx)
                val afterFixOriginal = awakeNote.substring(fixStartIdx + "<--fixStl-->".length)
                // For ab<--fixStl-->S<--> and jsonStr X this gives ab<--X-->S<-->; only the first
                // marker is replaced and the style JSON after it is kept.
                return "$frontFixStl<--$jsonStr-->$afterFixOriginal"
            }
            return awakeNote
        }
    }

    /**
     * Runs before the view exists: it sets the sheet flags, resets the pending edit, loads the
     * list and registers both pickers. Registration has to happen here, before the fragment is
     * started, as the Activity Result API requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isDraggable = true
        isFullscreen = false
        isDirty = false
        // Resetting the pending edit keeps one published by an earlier dialog from carrying over
        // into this one.
        blockViewModel.pendingFixedPointEdit.value = Triple(-1, 0, "")

        val restoredList = savedInstanceState?.getString("fixedDataList")
        // After recreation the saved list takes priority over args.fixedStr, so items added before
        // a configuration change are kept; without saved state the navigation argument seeds the
        // list.
        val listJson = restoredList ?: args.fixedStr

        // 优先恢复保存的状态，否则使用导航参数
        fixedPointViewModel.loadItems(
            savedInstanceState?.getInt("fixedColor") ?: args.fixedColor,
            listJson
        )

        // Only the URI list is used; an empty selection adds nothing. Each imported item is
        // appended through addItem with a null second argument, the same way editor selections are
        // added.
        pickPhotoLauncher = registerForActivityResult(ResourceSelectionContract.PickMultiplePhotoContract()) { (uris, _) ->
            if (uris.isNotEmpty()) {
                fixedPointViewModel.importPixedPointImage(getViewModel(), uris) { added -> added.forEach { fixedPointViewModel.addItem(it, null) } }
            }
        }
        pickAudioLauncher = registerForActivityResult(ResourceSelectionContract.PickMultipleAudioContract()) { (uris, _) ->
            if (uris.isNotEmpty()) {
                fixedPointViewModel.importPixedPointAudio(getViewModel(), uris) { added -> added.forEach { fixedPointViewModel.addItem(it, null) } }
            }
        }
    }

    /**
     * 保存当前定位点列表和颜色，供重建时恢复
     **/
    override fun onSaveInstanceState(outState: Bundle) {
        // The keys fixedDataList and fixedColor must match the ones onCreate reads, or a recreated
        // dialog falls back to the navigation arguments.
        super.onSaveInstanceState(outState)
        val currentJson = Json.encodeToString(fixedPointViewModel.items.value)
        outState.putString("fixedDataList", currentJson)
        // progress holds the colour that onCreate passes back to loadItems as the first argument.
        outState.putInt("fixedColor", fixedPointViewModel.progress.value)
    }

    /**
     * Runs the save on Dispatchers.IO in the view lifecycle scope, so a pending save is cancelled
     * if the view is destroyed first; calling it while there is no view throws from
     * viewLifecycleOwner.
     */
    private fun saveDefault(save: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { save() }
    }

    /**
     * Whenever the dialog stops, the floating capture service is stopped first if it is running,
     * so capture does not go on while the sheet is not visible.
     */
    override fun onStop() {
        if (FloatingBallService.isRunning) {
            requireContext().stopService(Intent(getContext(), FloatingBallService::class.java))
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireDialog() as BottomSheetDialog).onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            // Registered on the dialog's own dispatcher with this fragment as owner, so system
            // back applies the list and dismisses instead of only closing the sheet.
            override fun handleOnBackPressed() {
                applyFixedPointToBlock()
                dismiss()
            }
        })

        // ── 工具栏配置 ──
        binding.areToolbar.apply {
            // Each tool object is created once and added in only one of the two orders below; the
            // editor is attached to this toolbar after the tools are in place.
            val boldTool = AREToolItemBold()
            val italicTool = AREToolItemItalic()
            val strikeTool = AREToolItemStrikethrough()
            val subTool = AREToolItemSubscript()
            val supTool = AREToolItemSuperscript()
            // Each tool's popup choice is saved as this dialog's default for that tool.
            val multiColorUnderlineTool=AREToolItemMulticolorUnderline(
                { color -> saveDefault { requireContext().getDataStore2().edit { underlineColorPreferences(it, this@FixedPointEditDialogFragment, color) }
                    withContext(Dispatchers.Main) { underlineColorToast(this@FixedPointEditDialogFragment) } } },
                { model -> saveDefault { underlineModelSave(this@FixedPointEditDialogFragment, model) } })

            // The default size is 14dp converted to pixels; the chosen size is saved as an Int.
            val fontSizeTool = AREToolItemFontSize(SizeUtils.dp2px(14F), { size -> saveDefault { fontSizeSave(this@FixedPointEditDialogFragment, size as Int) } }, {})
            val fontColorTool = AREToolItemFontColor { color -> saveDefault { FontColorSaveTask(this@FixedPointEditDialogFragment, color as Int).save() } }

            val maskTool = AREToolItemMask({ color -> saveDefault { maskColorSave(this@FixedPointEditDialogFragment, color.toInt()) } })

            // 按保存的顺序挂载工具
            val typaOrder = runBlocking{
                // runBlocking holds the calling thread until DataStore gives its first snapshot,
                // so the saved order is known before any tool is added.
                requireContext().getDataStore2().data.first()
                    .get(stringPreferencesKey(getString(R.string.edit_format_sort)))
            } ?: "Bold,FontSize,ForegroundColor,MulticolorUnderline,Strikethrough,Italic,Mask,FixedPoint,AreSubscript,AreSuperscript,AlignmentCenter,AlignmentRight,listNumber,listBullet,toDoList"
            // Converting to a set drops duplicates and empty names, such as those from a trailing
            // comma, and keeps the first-seen order.
            val sortList = typaOrder.split(",").filter { it.isNotEmpty() }.toSet()

            // The saved order is used only when it names exactly 12 distinct tools. With nothing
            // saved, the built-in list of 15 names also takes the fixed order below. Names with no
            // case here, such as FixedPoint or the alignment and list names, add no tool, so the
            // sorted path adds up to nine tools.
            if (sortList.size==12){
                sortList.forEach {
                    when (it) {
                        "Bold" -> addToolbarItem(boldTool)
                        "FontSize" -> addToolbarItem(fontSizeTool)
                        "ForegroundColor" -> addToolbarItem(fontColorTool)
                        "MulticolorUnderline" -> addToolbarItem(multiColorUnderlineTool)
                        "Strikethrough" -> addToolbarItem(strikeTool)
                        "Italic" -> addToolbarItem(italicTool)
                        "Mask" -> addToolbarItem(maskTool)
                        "AreSubscript" -> addToolbarItem(subTool)
                        "AreSuperscript" -> addToolbarItem(supTool)
                    }
                }
            }else{
                addToolbarItem(boldTool)
                addToolbarItem(fontSizeTool)
                addToolbarItem(fontColorTool)
                addToolbarItem(multiColorUnderlineTool)
                addToolbarItem(strikeTool)
                addToolbarItem(italicTool)
                addToolbarItem(maskTool)
                addToolbarItem(subTool)
                addToolbarItem(supTool)
            }

        }
        // ── 编辑器绑定 ──
        binding.editText.setToolbar(binding.areToolbar)


        binding.backButton.click(viewLifecycleOwner.lifecycleScope, 500L) {
            blockViewModel.pendingFixedPointEdit.value = Triple(-1, 0, "")
            dismiss()
        }
        binding.imageButton.click(viewLifecycleOwner.lifecycleScope, 500L) {
            pickPhotoLauncher.launch(Pair(true, -1))
        }
        binding.audioButton.click(viewLifecycleOwner.lifecycleScope, 500L) {
            pickAudioLauncher.launch(Pair(true, -1))
        }
        binding.loseDataButton.click(viewLifecycleOwner.lifecycleScope, 500L) {
            fixedPointViewModel.clearAllLinks()
        }
        binding.sendButton.click(viewLifecycleOwner.lifecycleScope, 500L) {
            // getStyleString returns the text together with its style section, which the regex
            // below rewrites.
            val fat=binding.editText.getStyleString()

            val localUiId = args.fixedId

            // Each <--name--> marker followed by text up to the next <--> gets its name replaced
            // by the item list JSON wrapped in one more pair of brackets; for example
            // a<--s-->B<--> with an empty list becomes a<--[[]]-->B<-->. In a Regex, . does not
            // cross line breaks, so a marker whose text spans a newline is not rewritten.
            val oldClip = fat.replace(Regex("<--(.*?)-->(.*?)(?=<-->)"), "<--[${Json.encodeToString(fixedPointViewModel.items.value)}]-->$2")

            val cardStyleIdx=oldClip.indexOf("<--fixStl-->")
            val txtEndIdx=oldClip.indexOf("<-->")

            // The branch depends on the rewritten text: if it holds no <--fixStl--> before its
            // first <-->, the editor content goes to addFix, otherwise the rewritten clip is
            // posted as a fragment result.
            if (cardStyleIdx == -1 || txtEndIdx == -1 || txtEndIdx <= cardStyleIdx) {
                // addFix gets a fresh getStyleString, not oldClip, so the item list JSON is not
                // part of what it receives.
                blockViewModel.addFix(
                    binding.editText.getStyleString(),
                    args.position,
                    false
                )
                // Only this path hides the keyboard before dismissing.
                hideKeyboard()
                dismiss()
            } else {
                // The receiver reads keys "add_string", "position", "isQuick", "triple_args" and
                // "end_format". triple_args is JSON of the block position, the point id and an empty string.
                parentFragmentManager.setFragmentResult(
                    "add_string",
                    Bundle().apply{
                        putString("add_string",oldClip)
                        // The "position" key carries args.fixedId, not args.position; the block
                        // position travels inside triple_args.
                        putInt("position", args.fixedId)
                        putBoolean("isQuick", args.isQuick)
                        // Gson writes the Triple's first, second and third properties as JSON
                        // fields.
                        putString("triple_args", Gson().toJson(
                            Triple(
                                args.position, localUiId,""
                            )
                        ))
                        putBoolean("end_format", true)
                    }
                )

                dismiss()
            }
        }
        // The binding has no confirm button: closing applies, as system back does
        // (FixedPointBackCallback), so this replaces the back button's handler set above.
        binding.backButton.click(viewLifecycleOwner.lifecycleScope, 500L) {
            applyFixedPointToBlock()
            dismiss()
        }

        // The block is looked up once, when the view is created. Image blocks hide the record
        // button; for a missing block the button stays visible but gets no click handler here.
        when (blockViewModel.contextualFlow.value.blockItems.getOrNull(args.position)) {
            null -> {}

            is ImageBlockData -> {
                binding.recordButton.isVisible = false
            }

            else -> {
                binding.recordButton.click(viewLifecycleOwner.lifecycleScope, 500L) {
                    // Opening the recorder clears any pending edit first.
                    blockViewModel.pendingFixedPointEdit.value = Triple(-1, 0, "")
                    FixedPointEditHandler(this@FixedPointEditDialogFragment, 12).invoke(it)
                }
            }
        }
        binding.recyclerView.apply {
            linear()
            setup { unnamed.BindingActionDispatcher(this@FixedPointEditDialogFragment, 12).invoke(this, it) }
        }
        // Typed text makes the send button add it to the point's note (FixedPointAddClickListener); the colour tints its button.
        val sendTextFlow = club.miletor.android.utils.Util.observeTextChanges(binding.editText)
        viewLifecycleOwner.lifecycleScope.launch { observeSendButtonText(viewLifecycleOwner, Lifecycle.State.STARTED, sendTextFlow, this@FixedPointEditDialogFragment) }
        viewLifecycleOwner.lifecycleScope.launch { observeSendButtonTint(viewLifecycleOwner, Lifecycle.State.STARTED, fixedPointViewModel.progress, this@FixedPointEditDialogFragment) }
        // ── 拖拽区 ──
        binding.ragView.apply {
            setOnDragListener { view, event ->
                when(event.action){
                    // Every registered listener receives STARTED. Returning the plain-text MIME
                    // check decides whether this view takes part: on false, Android sends it no
                    // more events for this drag.
                    DragEvent.ACTION_DRAG_STARTED-> run {
                        view.visibility=View.VISIBLE
                        // 布局完成后调整拖拽区大小
                        view.post {
                            val target = view.layoutParams as ViewGroup.MarginLayoutParams
                            // The zone is resized to 117 by 55 dp after the next layout pass and
                            // raised in z order above its siblings.
                            target.width = SizeUtils.dp2px(117f)
                            target.height = SizeUtils.dp2px(55f)
                            ViewCompat.setElevation(view, 123F)
                        }
                        // 判断能否接受拖拽
                        event.clipDescription.hasMimeType(MIMETYPE_TEXT_PLAIN)
                    }
                    DragEvent.ACTION_DRAG_ENTERED-> run {
                        Log.i("TAG", "走到ENTERED")
                        true
                    }
                    DragEvent.ACTION_DRAG_EXITED-> run {
                        Log.i("TAG", "走到EXITED")
                        true
                    }
                    // Returning true from ENTERED, EXITED and LOCATION keeps events coming;
                    // LOCATION moves the view so its centre sits on the reported point.
                    DragEvent.ACTION_DRAG_LOCATION-> run {
                        Log.i("TAG", "走到LOCATION: ${view.x} $")
                        // 让视图中心跟随拖拽位置（相对于父视图左上角）
                        view.x = event.x - view.width / 2
                        view.y = event.y - view.height / 2
                        view.translationX= 0.0F
                        view.translationY= 0.0F
                        true
                    }
                    DragEvent.ACTION_DRAG_ENDED-> run {
                        Log.i("TAG", "走到ENDED")
                        true
                    }
                    // Returning true reports the drop as handled; the dropped data is not read
                    // here.
                    DragEvent.ACTION_DROP-> run {
                        true
                    }
                    else-> false
                }
            }
        }
        val editFlow = binding.editText.getEditDataFlow()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, as the other observers below also do.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                editFlow.collect { selectContent ->
                    if (selectContent == null) return@collect
                    // A null emission is skipped. The text is stored as the flow gives it; for
                    // article blocks, applyFixedPointToBlock later reduces it to its plain text
                    // part.
                    fixedPointViewModel.addItem(FixedPointData(type = FixedType.FIXED_TYPE_TEXT, firstParam = selectContent), null)
                }
            }
        }
        val pointFlow = fixedPointViewModel.progress
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pointFlow.collect { t ->
                    if (t != 0) {
                        binding.editText.setTextColor(t)
                    }
                }
            }
        }
        val pointListFlow = fixedPointViewModel.items
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pointListFlow.collect {
                    // Each new list replaces the adapter's models as a whole, so the rows always
                    // mirror fixedPointViewModel.items.
                    binding.recyclerView.models = it
                }
            }
        }
        // The floating capture button's messages: (true, null) asks for the capture grant, (true, name) adds the image.
        @Suppress("UNCHECKED_CAST")
        val channel  = ScreenCaptureBridge.flow as kotlinx.coroutines.flow.Flow<Pair<Boolean, String?>>
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.collectFixedPointPairsWhenStarted(Lifecycle.State.STARTED, channel, this@FixedPointEditDialogFragment)
        }
        val formatFlow = blockViewModel.formatPainters
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                formatFlow.collect { text ->
                }
            }
        }
        val formatFlow3 = requireContext().getDataStore2().data
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // DataStore gives its current snapshot each time collection starts and a new one
                // on each later change to these preferences, so a non-empty edit_format_pre value
                // is appended again on every return to STARTED and every such change.
                formatFlow3.collect { text ->
                    text[stringPreferencesKey(getString(R.string.edit_format_pre))]?.let {
                        if (it.isNotEmpty()) {
                            binding.editText.append(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * 颜色弹窗：每项依次为按钮、色块、选中图标的 id
     */
    override fun onPopupViewCreated(popupWindow: CommonPopupWindow, contentView: View) {
        // Thirty entries, the default colour followed by color1 to color29; the index i each
        // listener receives is the entry's place in this list.
        val colorList = arrayOf<Triple<Int, Int, Int>?>(
            Triple(
                getViewId(R.id.defaultColorButton, contentView),
                getViewId(R.id.defaultColor, contentView),
                getViewId(R.id.defaultColorIcon, contentView)
            ),
            Triple(
                getViewId(R.id.color1Button, contentView),
                getViewId(R.id.color1, contentView),
                getViewId(R.id.color1Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color2Button, contentView),
                getViewId(R.id.color2, contentView),
                getViewId(R.id.color2Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color3Button, contentView),
                getViewId(R.id.color3, contentView),
                getViewId(R.id.color3Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color4Button, contentView),
                getViewId(R.id.color4, contentView),
                getViewId(R.id.color4Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color5Button, contentView),
                getViewId(R.id.color5, contentView),
                getViewId(R.id.color5Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color6Button, contentView),
                getViewId(R.id.color6, contentView),
                getViewId(R.id.color6Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color7Button, contentView),
                getViewId(R.id.color7, contentView),
                getViewId(R.id.color7Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color8Button, contentView),
                getViewId(R.id.color8, contentView),
                getViewId(R.id.color8Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color9Button, contentView),
                getViewId(R.id.color9, contentView),
                getViewId(R.id.color9Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color10Button, contentView),
                getViewId(R.id.color10, contentView),
                getViewId(R.id.color10Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color11Button, contentView),
                getViewId(R.id.color11, contentView),
                getViewId(R.id.color11Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color12Button, contentView),
                getViewId(R.id.color12, contentView),
                getViewId(R.id.color12Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color13Button, contentView),
                getViewId(R.id.color13, contentView),
                getViewId(R.id.color13Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color14Button, contentView),
                getViewId(R.id.color14, contentView),
                getViewId(R.id.color14Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color15Button, contentView),
                getViewId(R.id.color15, contentView),
                getViewId(R.id.color15Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color16Button, contentView),
                getViewId(R.id.color16, contentView),
                getViewId(R.id.color16Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color17Button, contentView),
                getViewId(R.id.color17, contentView),
                getViewId(R.id.color17Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color18Button, contentView),
                getViewId(R.id.color18, contentView),
                getViewId(R.id.color18Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color19Button, contentView),
                getViewId(R.id.color19, contentView),
                getViewId(R.id.color19Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color20Button, contentView),
                getViewId(R.id.color20, contentView),
                getViewId(R.id.color20Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color21Button, contentView),
                getViewId(R.id.color21, contentView),
                getViewId(R.id.color21Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color22Button, contentView),
                getViewId(R.id.color22, contentView),
                getViewId(R.id.color22Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color23Button, contentView),
                getViewId(R.id.color23, contentView),
                getViewId(R.id.color23Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color24Button, contentView),
                getViewId(R.id.color24, contentView),
                getViewId(R.id.color24Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color25Button, contentView),
                getViewId(R.id.color25, contentView),
                getViewId(R.id.color25Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color26Button, contentView),
                getViewId(R.id.color26, contentView),
                getViewId(R.id.color26Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color27Button, contentView),
                getViewId(R.id.color27, contentView),
                getViewId(R.id.color27Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color28Button, contentView),
                getViewId(R.id.color28, contentView),
                getViewId(R.id.color28Icon, contentView)
            ),
            Triple(
                getViewId(R.id.color29Button, contentView),
                getViewId(R.id.color29, contentView),
                getViewId(R.id.color29Icon, contentView)
            ),
        ).filterNotNull()

        // 获取弹窗中的每个按钮和点
        for (i in colorList.indices) {
            // 色块颜色与当前选中颜色相同时显示选中图标
            val imageTintList = contentView.findViewById<ImageView>(colorList[i].second).imageTintList
            // An icon is shown only when the swatch's default tint equals the current progress
            // colour; this code never hides an icon. Every button, matched or not, then gets a
            // long-click and a click listener carrying the popup view, the whole list and its own
            // index.
            if (imageTintList != null && fixedPointViewModel.progress.value == imageTintList.defaultColor) {
                contentView.findViewById<ImageView>(colorList[i].third).visibility = View.VISIBLE
            }

            // 设置长按事件
            contentView.findViewById<FrameLayout>(colorList[i].first)
                .setOnLongClickListener(FixedPointChildLongClickListener(this,contentView, colorList, i))

            // 设置点击事件
            contentView.findViewById<FrameLayout>(colorList[i].first)
                .setOnClickListener(
                    PopupClickListener(this, contentView, colorList, i, 3)
                )
        }
    }


}
