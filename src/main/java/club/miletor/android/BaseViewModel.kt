package club.miletor.android

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import androidx.compose.runtime.mutableFloatStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.CardMemoryLogEntity
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.filesystem.review_day.ReviewDayViewModel
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MultipleCardRepository
import club.miletor.android.repository.TempMemoryCardRepository
import club.miletor.android.repository.TemporaryRapidRepository
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import club.miletor.doodle.paintItem.DoodlePen
import club.miletor.doodle.paintItem.InterfaceDoodleItem
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chinalwb.are.AREditText
import com.chinalwb.are.Util as AreUtil
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import java.io.InputStream
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import unnamed.QueryFactory
import unnamed.UiUtils

class BaseViewModel(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
    val tempMemoryCardRepository: TempMemoryCardRepository,
    val multipleCardRepository: MultipleCardRepository,
    val temporaryRapidRepository: TemporaryRapidRepository,
) : ViewModel() {
    // The wait message that MainActivity shows in its wait dialog; empty closes the dialog.
    val tipsState: MutableStateFlow<String> = MutableStateFlow("")

    // Null until the local user check has run.
    val userState = MutableStateFlow(UserState(null, null))

    // The sign-in kind that the phone login hands to the server with the SMS code.
    val loginType = MutableStateFlow(0)

    // The name of the last file received by data delivery (in the external cache).
    val dataDeliveryResult = MutableStateFlow("")

    // Card bags and cards the user made, counted by CountsTask.
    val dailyUsage = MutableStateFlow(0)
    val weeklyUsage = MutableStateFlow(0)

    // Free users may hold FREE_CARD_BAGS card bags and FREE_CARDS cards; members have no limit.
    val remainingDailyUsage: Int
        get() = if (userState.value.isMemberUser == true) Int.MAX_VALUE else FREE_CARD_BAGS - dailyUsage.value
    val remainingWeeklyUsage: Int
        get() = if (userState.value.isMemberUser == true) Int.MAX_VALUE else FREE_CARDS - weeklyUsage.value

    val cardMarkFlow = MutableStateFlow(CardMarkState(0L, MarkSelectModel.MARK_SELECT_ALL, 0, false))
    val doodleFlow = MutableStateFlow(DoodleRelaData())
    private val memoryLogFlow = MutableStateFlow(MemoryLog(null, null, null, null))
    protected val testTimeState = MutableStateFlow(TestTimeInfo(25, 5, null, null))

    // The return ids of the shared or opened content already handled (ResSharedOtherAppsTask).
    val pendingBlocks: MutableList<Long> = mutableListOf()

    var duplicationInterfaceBlocks: MutableList<InterfaceBlockType> = mutableListOf()

    // The card tapped in a list, and the review list's filter, read when the browse screen opens.
    var browseCardId = 0L
    // The card tapped in a bag's grid, where the bag's browser opens (DelayedRunnable 1).
    @JvmField var selectedId = -1L
    var browseFilterData: ReviewDayViewModel.ReviewDayFilterData? = null
    // The browse pager's position when the editor was opened from it.
    @JvmField
    var editIndex = 0

    // The browsed card and the keyword searched in it (the card search dialog starts from it).
    val currentCardRef = MutableStateFlow(0L to "")

    /** typed: the keyword came from the search field (else from the card being browsed). */
    fun setCurrentCardRef(cardId: Long, keyword: String, typed: Boolean) {
        currentCardRef.value = cardId to keyword
    }

    // The card search's current match (-1: none, back at the search field) and its count of matches.
    private val positionStateFlow = MutableStateFlow(-1 to 0)
    val positionState: StateFlow<Pair<Int, Int>> get() = positionStateFlow

    fun setPositionState(index: Int, count: Int) {
        positionStateFlow.value = index to count
    }

    // The card ids that the fixed-point dialog's card links point to, while it shows them.
    var blocks: List<Long> = listOf()

    /** Chooses a new card to learn; throws with the message to show once [limit] cards are chosen. */
    suspend fun changeGroupMultiSelectCardId(cardId: Long, limit: Int) = withContext(Dispatchers.IO) {
        ChangeGroupMultiSelectTask(this@BaseViewModel, cardId, limit).run()
    }

    /** The card bag's new cards in its order, each marked when it is chosen. */
    @Suppress("UNCHECKED_CAST")
    fun getAllNewCardWithSelect(cardBagId: Long): Flow<PagingData<CardBuildData>> = ArticleCardFlow(
        Pager(PagingConfig(pageSize = 20)) { QueryFactory(this, cardBagId, 0).invoke() as PagingSource<Int, ArticleEntity> }.flow, this
    )

    // The progress of a download, 0 to 1.
    val progress = mutableFloatStateOf(0f)

    // The keyword of the card search.
    val searchKeyword = MutableStateFlow("")

    /** The card mark colour with this index becomes the selected one. */
    fun selectValue(markIndex: Int) {
        cardMarkFlow.value = cardMarkFlow.value.copy(currentMarkIndex = markIndex)
    }

    // The card the memory session shows; -1 when a session starts from the first card.
    var lastId = -1L

    /** A memory session starts with a fresh doodle pen of this colour, at the current size. */
    fun resetDoodlePen(color: Int) {
        doodleFlow.value = doodleFlow.value.let { it.copy(color = color, currentItem = DoodlePen(color, it.size)) }
    }

    // Whether duplicated blocks wait to be pasted (hasDuplicationBlocks).
    fun canPaste(): Boolean = hasDuplicationBlocks()

    // Set when a card's mask colour change was already drawn, so the card's next reload is skipped once.
    var spanUpdate = false

    // What the modify dialog works on, and the keyword that filters its items.
    private val modifyStateFlow = MutableStateFlow(ModifyData(null, emptyList(), emptyList()) to "")
    val modifyState: StateFlow<Pair<ModifyData, String>> get() = modifyStateFlow

    /** A null data keeps the current data and only sets the keyword. */
    fun setModifyState(data: ModifyData?, keyword: String) {
        modifyStateFlow.value = (data ?: modifyStateFlow.value.first) to keyword
    }

    fun setTips(tips: String) {
        tipsState.value = tips
    }

    init {
        viewModelScope.launch { LocalUserStateTask(this@BaseViewModel).run() }
        viewModelScope.launch(Dispatchers.IO) { CountsTask(this@BaseViewModel).run() }
        // The vibration and mark-mode settings follow the stored preferences.
        viewModelScope.launch { PreferencesTask(this@BaseViewModel).run() }
    }

    fun getMemoryLogFlow(): StateFlow<MemoryLog> = memoryLogFlow

    fun setMemoryLogTime(cardId: Long, memoryTime: Long, logState: MemoryLogState) {
        memoryLogFlow.value = MemoryLog(cardId, memoryTime, null, logState)
    }

    /** Syncs the local user with the server, then refreshes userState from the local data. */
    fun checkUserState() {
        viewModelScope.launch(Dispatchers.IO) {
            checkUserStateLaunch()
        }
    }

    /** Tells the server that the user's cards changed; with [future] the user state is checked again afterwards. */
    suspend fun checkUserData(future: Boolean) {
        checkUserDataLaunch()
        if (future) checkUserStateLaunch()
    }

    /** The copied blocks are dropped with the files that their copies made. */
    fun deleteDuplicateData() {
        duplicationInterfaceBlocks.forEach {
            when (it) {
                is ArticleBlockData -> deleteDuplicateBlockFiles(it)
                is ImageBlockData -> deleteImageBlockFiles(it)
                is AudioBlockData -> deleteAudioBlockFile(it)
                else -> {}
            }
        }
        duplicationInterfaceBlocks = mutableListOf()
    }

    fun hasDuplicationBlocks(): Boolean = duplicationInterfaceBlocks.isNotEmpty()

    /** The kinds of file that importFile reads. */
    enum class ImportType { IMAGE_TYPE, CAMERA_TYPE, AUDIO_TYPE, WORD_TYPE, TXT_TYPE, PDF_TYPE, CARD_TYPE, CARD_BAG_TYPE }

    // The photo file that the camera writes, read by importFile(CAMERA_TYPE).
    var sourceUri: Uri? = null

    // The file a backup or restore works on; the user screen clears it when the job ends with a message.
    val pendingFileState = MutableStateFlow<Uri?>(null)

    // A reloaded card state; the user screen notes it (debug builds) while it is non-null.
    val cardState = MutableStateFlow<Any?>(null)

    /**
     * Imports the files, off the main thread. The result goes to each callback given: the blocks
     * for the card being edited, new cards, or each file's blocks with its cover; a card bag
     * archive hands on the new bag's id, null when the import failed.
     */
    fun importFile(
        importType: ImportType,
        filePaths: List<Uri>,
        onAddBlocks: ((List<InterfaceBlockType>) -> Any?)? = null,
        onAddNewCard: ((List<ArticleEntity>) -> Any?)? = null,
        onAddNewCardList: ((List<Pair<List<InterfaceBlockType>, String>>) -> Any?)? = null,
        onCardBag: ((Long?) -> Any?)? = null,
    ) {
        // The import pieces take callbacks that return nothing.
        val addBlocks: ((List<InterfaceBlockType>) -> Unit)? = onAddBlocks?.let { f -> { f(it) } }
        val addNewCard: ((List<ArticleEntity>) -> Unit)? = onAddNewCard?.let { f -> { f(it) } }
        val addNewCardList: ((List<Pair<List<InterfaceBlockType>, String>>) -> Unit)? = onAddNewCardList?.let { f -> { f(it) } }
        if (importType == ImportType.IMAGE_TYPE) {
            importImage(filePaths, addNewCard, addBlocks, addNewCardList)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            when (importType) {
                ImportType.CAMERA_TYPE -> importCameraTask(addBlocks)
                ImportType.AUDIO_TYPE ->
                    importAudioTask(filePaths, addNewCard, addBlocks, ArrayList(filePaths.map { AudioBlockData() }), addNewCardList)
                ImportType.WORD_TYPE -> ImportWordLambda(this@BaseViewModel, filePaths, null, null) { pages ->
                    ImportWordResultHandler(
                        this@BaseViewModel,
                        pages.map { (blocks, cover) -> blocks.filterIsInstance<InterfaceBlockType>() to cover },
                        addBlocks, addNewCardList, addNewCard,
                    ).run()
                }.invokeSuspend()
                ImportType.TXT_TYPE -> ImportTxtTask(this@BaseViewModel, filePaths, addBlocks, addNewCardList, addNewCard).run()
                ImportType.PDF_TYPE ->
                    ImportPdfTask(this@BaseViewModel, filePaths, ArrayList(), ArrayList(), addBlocks, addNewCardList, addNewCard).run()
                ImportType.CARD_TYPE -> filePaths.forEach { uri ->
                    BaseViewModelImportCard1(this@BaseViewModel, uri) { onAddNewCard?.invoke(it) }.run()
                }
                ImportType.CARD_BAG_TYPE -> filePaths.forEach { uri ->
                    var cardBagId: Long? = null
                    importCardBagCoroutine(this@BaseViewModel, uri) { cardBagId = it }
                    if (cardBagId == null) importCardBagErrorTask() else importCardBagSuccessTask()
                    onCardBag?.invoke(cardBagId)
                }
                ImportType.IMAGE_TYPE -> {}
            }
        }
    }

    /** One new card per entry: its blocks, and its cover image (empty for none). */
    fun toArticleEntities(pages: List<Pair<List<InterfaceBlockType>, String>>): List<ArticleEntity> = pages.map { (blocks, cover) ->
        val resource = buildCardResource(blocks, App.firstTextBlockToTitleState)
        // The card bag and order are set when the card is inserted.
        ArticleEntity(
            articleJson = blocks,
            articleName = resource.cardTitle,
            articleCover = cover,
            articleBackTips = if (App.cardTitleToBackState) BackTipsData(resource.cardTitle ?: "") else BackTipsData(),
            articleText = resource.text,
            articleImage = resource.imageNames,
            articleAudio = resource.audioNames,
            fixedPointCard = resource.fixedCardIds,
            groupId = 0L,
            order = 0,
            memoryStage = App.memoryStage
        )
    }
    fun importImage(
        uris: List<Uri>,
        onArticles: ((List<ArticleEntity>) -> Unit)? = null,
        onImages: ((List<ImageBlockData>) -> Unit)? = null,
        onPages: ((List<Pair<List<ImageBlockData>, String>>) -> Unit)? = null,
    ) {
        // Runs on the IO dispatcher, so the callbacks below are also invoked off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            tipsState.value = StringUtils.getString(R.string.import_image_tips)
            // One entry per uri, in uri order, created before either import part starts.
            val imageBlocks = ArrayList(uris.map {
                ImageBlockData()
            })
            val cardResources = ArrayList(uris.map {
                listOf(ImageBlockData()) to ""
            })
            // Two parts with start indexes 0 and 1 run concurrently on the same lists. Both are
            // awaited before any callback, and an exception from either reaches the catch (their
            // own scope fails, not the launch, so the catch can still show its message).
            try {
                coroutineScope { (0..1).map { startIndex ->
                    async {
                        importImageBatch(
                            uris,
                            startIndex,
                            onPages,
                            onArticles,
                            this@BaseViewModel,
                            imageBlocks,
                            cardResources
                        )
                    }
                }.forEach { it.await() } }

                onArticles?.invoke(
                    cardResources.map {
                        val (blocks, backgroundImage) = it
                        val resource = buildCardResource(
                            blocks,
                            false
                        )
                        // The card bag and order are set when the card is inserted.
                        ArticleEntity(
                            articleJson = blocks,
                            articleCover = backgroundImage,
                            articleText = resource.text,
                            articleImage = resource.imageNames,
                            articleAudio = resource.audioNames,
                            groupId = 0L,
                            order = 0,
                            memoryStage = App.memoryStage
                        )
                    }
                )
                onImages?.invoke(imageBlocks)
                onPages?.invoke(cardResources)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    PopupDialogManage.showToast(App.appContext.getString(R.string.import_error) + e.message)
                }
                imageBlocks.forEach { ImageSelectionUtil.deleteImageFile(it.imageName.ifEmpty { null }, true) }
                cardResources.forEach { ImageSelectionUtil.deleteImageFile(it.second.ifEmpty { null }, true) }
            } finally {
                tipsState.value = ""
            }
        }
    }


    // 返回三个Boolean值：标记元素、加粗、下划线是否选中
    suspend fun selectMarkFormatDialog(): Triple<Boolean, Boolean, Boolean> = withContext(Dispatchers.Main) {
        // The dialog is built and shown on the main thread.
        suspendCancellableCoroutine { continuation ->
            var dialog: CustomDialog? = null

            val bindView = object : OnBindView<CustomDialog>(R.layout.dialog_import_word_mark_select) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val fsUtilsE = UiUtils.getDialogImpl(dialog, v)
                    fsUtilsE?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f))

                    // 设置默认选中状态
                    v.findViewById<CheckBox>(R.id.checkbox_highlight).isChecked = true
                    v.findViewById<CheckBox>(R.id.checkbox_bold).isChecked = true
                    v.findViewById<CheckBox>(R.id.checkbox_underline).isChecked = true

                    // 使用带间隔的防抖处理
                    Util.setThrottledClickWithInterval(
                        v.findViewById<View>(R.id.replaceButton),
                        dialog.lifecycleScope,
                        500L
                    ) {
                        // 获取各选项的选中状态
                        val markElement = v.findViewById<CheckBox>(R.id.checkbox_highlight).isChecked
                        val bold = v.findViewById<CheckBox>(R.id.checkbox_bold).isChecked
                        val underline = v.findViewById<CheckBox>(R.id.checkbox_underline).isChecked

                        // Both the button and onDismiss try to resume, and resuming twice throws.
                        // After the button resumes, the dismiss that follows finds the
                        // continuation inactive.
                        if (continuation.isActive) {
                            continuation.resume(Triple(markElement, bold, underline))
                        }
                        dialog.dismiss()
                    }
                }
            }

            val callback = object : DialogLifecycleCallback<CustomDialog>() {
                override fun onDismiss(dismissedDialog: CustomDialog?) {
                    super.onDismiss(dismissedDialog)
                    // Reached only when the dialog closes without the button, e.g. on coroutine
                    // cancellation, so the caller gets all false.
                    if (continuation.isActive) {
                        // 取消时返回三个false
                        continuation.resume(Triple(false, false, false))
                    }
                    dialog = null
                }
            }

            val customDialog = CustomDialog.build()
            customDialog.setCustomView(bindView)
            customDialog.setAlign(CustomDialog.ALIGN.CENTER)
            // Back and outside taps do not close the dialog, so only the button or cancellation
            // ends it.
            customDialog.setCancelable(false)
            customDialog.setMaskColor(getThemeColor(App.currentActivity, R.attr.colorDialogMask))
            customDialog.setDialogLifecycleCallback(callback)
            dialog = customDialog

            customDialog.show()

            // Cancelling the caller closes the dialog too. onDismiss then skips the resume because
            // the continuation is no longer active.
            continuation.invokeOnCancellation {
                dialog?.dismiss()
                dialog = null
            }
        }
    }

    // The log is read on the caller's thread: the browser starts the next card's log right after.
    fun setMemoryLogEndTime(endTime: Long, endState: MemoryLogState): Job {
        val memoryLog = getMemoryLogFlow().value
        return viewModelScope.launch(Dispatchers.IO) {
            // Nothing is logged unless both startTime and cardId are set.
            memoryLog.memoryStartTime?.let { startTime ->
                memoryLog.cardId?.let { cardId ->
                    val createTime = TimeUtil.currentTimeMillis()
                    val updateTime = TimeUtil.currentTimeMillis()
                    cardRepository.insertMemoryLog(
                        CardMemoryLogEntity(0L, cardId, startTime, endTime, endState, createTime, updateTime)
                    )
                }
            }
        }
    }

    fun setTestCardEndTime(id: Long, mtState: TemporaryCardState): Job {
        val memoryLog = getMemoryLogFlow().value
        return viewModelScope.launch(Dispatchers.IO) {
            tempMemoryCardRepository.let {
                val cardId = memoryLog.cardId
                // 只结束当前记忆日志对应的卡片
                if (cardId != null && cardId == id) {
                    val startTime: Long? = memoryLog.memoryStartTime
                    it.stopLearning(
                        id = id,
                        learningStartTime = startTime ?: TimeUtil.currentTimeMillis(),
                        state = mtState,
                        endTime = TimeUtil.currentTimeMillis()
                    )
                }
            }
        }
    }

    // 每秒发送当前阶段（true 测试中，false 休息中）及剩余毫秒数
    protected val testTimeFlow: Flow<Pair<Boolean?, Long?>> = channelFlow {

        val state = testTimeState

        var isActive = true
        while (isActive) {
            val currentInfo = state.value
            if (currentInfo.testStartTime != null) {

                // interval is in minutes. With interval 25 and 10 minutes elapsed: 25 * 60000 -
                // 600000 = 900000 ms left.
                val remainTime = currentInfo.interval * 60000 - (TimeUtil.currentTimeMillis() - currentInfo.testStartTime!!)
                if (remainTime <= 0) {
                    // The test phase ended, so the rest phase starts now. continue re-reads the
                    // state without waiting, so the next value sent is the rest countdown.
                    state.value = currentInfo.copy(testStartTime = null, testPauseTime = TimeUtil.currentTimeMillis())
                    continue
                }
                trySend(Pair(true, remainTime))
            } else if (currentInfo.testPauseTime != null) {
                val remainTime = currentInfo.restTime * 60000 - (TimeUtil.currentTimeMillis() - currentInfo.testPauseTime!!)
                if (remainTime <= 0) {
                    // Rest is over, so a new test phase starts now, again without the one-second
                    // wait.
                    state.value = currentInfo.copy(testStartTime = TimeUtil.currentTimeMillis(), testPauseTime = null)
                    continue
                }
                trySend(Pair(false, remainTime))
            } else trySend(Pair(null, null))

            delay(1000.milliseconds)
        }
        awaitClose { isActive = false }
    }

    protected fun updateDoodleData(doodles: List<InterfaceDoodleItem>) {
        viewModelScope.launch {
            // copy keeps the other doodle fields, such as expansionRatio.
            doodleFlow.emit(doodleFlow.value.copy(items = doodles))
        }
    }

    fun updateDoodleRatio(ratio: Float) {
        viewModelScope.launch {
            doodleFlow.emit(doodleFlow.value.copy(expansionRatio = ratio))
        }
    }

    /** A style mark of imported text: the span's name and its [start, end) range in the text. */
    data class StyleSpan(val name: String, val start: Int, val end: Int)

    /** A paragraph of imported text with its style marks. */
    data class StyledText(val text: String, val spans: List<StyleSpan>)

    companion object {
        const val FREE_CARD_BAGS = 5
        const val FREE_CARDS = 30

        /** Turns the browse screen's highlighter on or off (its shortcut menu's highlighter item). */
        @JvmStatic
        fun toggleDoodleFlag(viewModel: BaseViewModel) {
            viewModel.doodleFlow.value = viewModel.doodleFlow.value.copy(highlighterSwitch = !viewModel.doodleFlow.value.highlighterSwitch)
        }

        /** Marks of one name that overlap or touch become one mark; the result is sorted by name, then start. */
        fun mergeSpans(spans: List<StyleSpan>): List<StyleSpan> {
            val merged = mutableListOf<StyleSpan>()
            spans.sortedWith(compareBy({ it.name }, { it.start })).forEach { span ->
                val last = merged.lastOrNull()
                if (last != null && last.name == span.name && span.start <= last.end) {
                    merged[merged.size - 1] = last.copy(end = maxOf(last.end, span.end))
                } else {
                    merged.add(span)
                }
            }
            return merged
        }

        /** Writes the image into DCIM as a JPEG and returns its name; a thumbnail is cut to 720x960 at most. Null when the data is no image. */
        fun saveImage(stream: InputStream, thumbnail: Boolean): String? {
            var bitmap = BitmapFactory.decodeStream(stream) ?: return null
            if (thumbnail) {
                val scale = minOf(720f / bitmap.width, 1f)
                val height = minOf(bitmap.height, (960f / scale).toInt())
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, height, Matrix().apply { postScale(scale, scale) }, true)
            }
            return ImageSelectionUtil.saveBitmap(bitmap)
        }

        /**
         * Imported pieces (0: StyledText, 1: image name) as blocks. Each paragraph gets the default
         * size and colour; its Bold, MulticolorUnderline and Highlight marks are kept as the editor's
         * spans when chosen (a highlight becomes a mask of the background colour).
         */
        fun convertToBlocks(
            pieces: List<Pair<Int, Any>>,
            textSize: Int,
            textColor: Int,
            underlineColor: Int,
            underlineModel: Int,
            backgroundColor: Int,
            markElement: Boolean,
            underline: Boolean,
            bold: Boolean,
        ): List<InterfaceBlockType> {
            val context = App.appContext
            return pieces.map { (type, data) ->
                if (type == 1) {
                    ImageBlockData(imageName = data as String)
                } else {
                    val styled = data as StyledText
                    val length = styled.text.length
                    val spans = mutableListOf(
                        AREditText.SpanJson("FontSize", 0, length, textSize.toLong()),
                        AREditText.SpanJson("ForegroundColor", 0, length, AreUtil.getFontColorIndex(context, textColor).toLong()),
                    )
                    styled.spans.forEach {
                        when {
                            it.name == "Bold" && bold -> AREditText.SpanJson("Bold", it.start, it.end, null)
                            it.name == "MulticolorUnderline" && underline -> AREditText.SpanJson(
                                "MulticolorUnderline", it.start, it.end,
                                AreUtil.packInts(underlineModel, AreUtil.getFontColorIndex(context, underlineColor)),
                            )
                            it.name == "Highlight" && markElement -> AREditText.SpanJson(
                                "Mask", it.start, it.end, AreUtil.getMaskColorIndex(context, backgroundColor).toLong(),
                            )
                            else -> null
                        }?.let { span -> spans.add(span) }
                    }
                    val style = Json.encodeToString(ListSerializer(AREditText.SpanJson.serializer()), spans)
                    ArticleBlockData(frontContent = "${styled.text}<--style-->$style<-->")
                }
            }
        }
    }
}
