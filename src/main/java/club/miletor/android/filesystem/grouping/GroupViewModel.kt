/*
 * Backs the grouping screen of a card bag. The selection (bag, labels, group, filter bits, test
 * flag) and the search text live in state flows, and each distinct pair of them builds a fresh
 * paged list of cards. Multi-select mode tracks chosen cards through multipleCardRepository,
 * applies star, quick-access, test, delete and copy operations to them, and then leaves
 * multi-select. Card-back edits in backTipsAccept change in memory at once, while replaced media
 * files are cleaned up on the IO dispatcher. Sharing packs chosen cards as JSON plus their images
 * and audio into a zip in the external cache directory, and observeSelectData must be collected so
 * carBagEntity is set before multi-select is persisted.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.AudioStateListen
import android.net.Uri
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ShardCard
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MemoryRepository
import club.miletor.android.repository.MultipleCardRepository
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.TimeUtil
import com.blankj.utilcode.util.StringUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

/**
 * Implements AudioStateListen so that playback changes end activity timing and can clear
 * multiSelectState.
 */
class GroupViewModel(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
    val memoryRepository: MemoryRepository,
    val multipleCardRepository: MultipleCardRepository
) : ViewModel(), AudioStateListen {
    /**
     * Cleared when playback goes idle or ends; multiSelectFlow is the separate flag that is
     * persisted per card bag and checked by multiSelectInverse.
     */
    val multiSelectState = MutableStateFlow(false)
    private val multiSelectFlow = lazy { MutableStateFlow(false) }
    /**
     * Reading the lazy's value here creates the flow during construction, so this read-only view
     * and changeGroupMultiSelectState share one instance.
     */
    val multiSelectFlowReadOnly = multiSelectFlow.value.asStateFlow()
    /**
     * Holds false until a search text is set, then that String; filterState and the paging source
     * read any non-String as an empty search.
     */
    private val groupStateFlow = lazy { MutableStateFlow<Any>(false) }
    private val groupFlow = groupStateFlow.value
        .map { state -> state }
        .distinctUntilChanged()
    /** The grid's search text (the group state while it holds one); a tapped card's browser highlights it. */
    val filterState: StateFlow<String> = groupStateFlow.value.map { it as? String ?: "" }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * 该项与卡包页预览标选状态有关
     */
    data class GroupingSelectData(
        val cardBagId: Long = 0,
        val selectLabelList: Set<Long> = setOf(),
        val selectGroupId: Long? = null,
        /**
         * 过滤标记，默认0
         */
        val filterTag: Byte = 0,
        val pageSize: Int = 8,
        val isTest: Boolean? = null,
        val memoryEndTime: Long? = null,
        val forceRefresh: Int = 0,
    )

    /**
     * Starts as GroupingSelectData(): no bag (id 0), no labels or group, filter 0, pages of 8.
     */
    private val selectDataFlow = lazy { MutableStateFlow(GroupingSelectData()) }

    /**
     * A new selection or a new search text (the group state) rebuilds the pager. Changing
     * forceRefresh makes an otherwise equal selection distinct and forces a reload.
     */
    val groupWithGroupingCards = combine(
        getMutableSelectData(),
        groupFlow
    ) {
        selectData,
        search
        ->
        selectData to search
    }
        .distinctUntilChanged()
        .map { it.first }
        .flatMapLatest {
            // The search is read from the group state when each paging source is created; the
            // combined pair only decides when a new pager is built. initialLoadSize is twice the
            // page size, so with the default 8 the first load asks for 16 cards and later loads
            // for 8.
            val newPager = Pager(
                config = PagingConfig(
                    pageSize = it.pageSize,
                    initialLoadSize = it.pageSize * 2
                ),
                pagingSourceFactory = {
                    // Label 0 stands for the starred cards and -1 for today's reviews; the search
                    // text is the group state when it holds one, matched anywhere in a card's name
                    // or text.
                    fmSystemRepository.createFullGroupingPagingSource(
                        it.cardBagId,
                        it.filterTag,
                        it.selectLabelList.filter { id -> id != 0L && id != -1L },
                        it.selectGroupId,
                        it.selectLabelList.contains(0L),
                        getGroupStateFlow().value as? String ?: "",
                        it.isTest,
                        it.memoryEndTime,
                    )
                }
            )
            // flatMapLatest drops the previous pager's flow when a new one arrives, and cachedIn
            // keeps loaded pages in viewModelScope so a new collector gets them without reloading.
            newPager.flow
        }
        .cachedIn(viewModelScope)

    /**
     * 卡片id与卡背数据，id 为 0 时未触发卡背
     */
    val backTipsAccept = MutableStateFlow(Pair(0L, BackTipsData()))

    init {
        // Hands the view model's scope and the IO dispatcher to createAudioStateListen, so state
        // changes reach onStateChanged.
        createAudioStateListen(viewModelScope, Dispatchers.IO)
    }

    /**
     * Buffering and metadata updates are ignored; every other state ends activity timing and
     * inserts an empty entry through multipleCardRepository, and idle or ended playback also
     * clears multiSelectState.
     */
    override suspend fun onStateChanged(state: AudioState) {
        when (state) {
            AudioState.BUFFERING -> return
            AudioState.METADATA_CHANGED -> return
            else -> {}
        }
        recordActiveTime(false)
        multipleCardRepository.insertEmptyCard()
        if(state == AudioState.IDLE || state == AudioState.ENDED) {
            multiSelectState.value = false
        }
    }

    fun getGroupStateFlow(): StateFlow<Any> {
        return groupStateFlow.value
    }

    fun getSelectData() : StateFlow<GroupingSelectData>{
        return selectDataFlow.value.asStateFlow()
    }

    /**
     * No-op when no card back is open (id 0) or the name is unchanged. The new name is shown at
     * once; on IO the saved card is loaded and the previous name's file is deleted only if the
     * card does not hold it. Example: saved "a", pick "b", then "c": at the second pick the old
     * name "b" differs from the saved "a", so b's file is deleted and a's stays.
     */
    fun changeCardBackAudio(audioUri: String){
        val tips = backTipsAccept.value
        if(tips.first == 0L){
            return // 未触发卡背
        }
        val back = tips.second
        if(back.audioName == audioUri){
            return // audioName 未改变
        }
        val oldAudio = back.audioName
        backTipsAccept.value = tips.copy(second = back.copy(audioName = audioUri))
        viewModelScope.launch(Dispatchers.IO) {
            val entity = cardRepository.getArticleById(tips.first)
            if(entity != null){
                val currentAudio = entity.articleBackTips.audioName
                // 旧音频未被卡片保存时删除
                if(currentAudio != oldAudio && oldAudio.isNotEmpty()){
                    AudioSelectionUtil.deleteMusicFile(oldAudio, true)
                }
            }
        }
    }

    /**
     * Same steps as changeCardBackAudio, applied to the back image.
     */
    fun changeCardBackImage(imageUri: String){
        val tips = backTipsAccept.value
        if(tips.first == 0L){
            return // 未触发卡背
        }
        val back = tips.second
        if(back.imageName == imageUri){
            return // imageName 未改变
        }
        val im = back.imageName
        backTipsAccept.value = tips.copy(second = back.copy(imageName = imageUri))
        viewModelScope.launch(Dispatchers.IO) {
            val entity = cardRepository.getArticleById(tips.first)
            if(entity != null){
                val currentImage = entity.articleBackTips.imageName
                // A card not found, or an old name that is empty or still saved on the card,
                // leaves every file in place.
                if(currentImage != im && im.isNotEmpty()){
                    ImageSelectionUtil.deleteImageFile(im, true)
                }
            }
        }
    }

    /**
     * Changes only the in-memory card back; no file or database work follows, unlike the audio and
     * image setters.
     */
    fun setCardBackTitle(title: String){
        val tips = backTipsAccept.value
        if(tips.first == 0L){
            return
        }
        if(tips.second.text == title){
            return
        }
        backTipsAccept.value = tips.copy(second = tips.second.copy(text = title))
    }

    /**
     * Writes and persists only on a real change. The coroutine re-reads the flag when it runs, so
     * rapid toggles store the latest value. carBagEntity must already be set by observeSelectData;
     * reading the lateinit before that throws.
     */
    fun changeGroupMultiSelectState(state: Boolean){
        val current = multiSelectFlow.value
        if(current.value != state){
            current.value = state
            viewModelScope.launch(Dispatchers.IO) {
                cardRepository.dao.changeCardBagMulti(multiSelectFlow.value.value, carBagEntity.id)
            }
        }
    }

    /** Updates the exercise selection data. */
    fun setSelectFlag(isTest: Boolean?) {
        val mutableData = getMutableSelectData()
        val dataValue = mutableData.value
        val currentIsTest = dataValue.isTest
        // Passing the current value again clears it: with isTest true, setSelectFlag(true) gives
        // null, while setSelectFlag(false) gives false.
        val newIsTest = if (isTest == currentIsTest) null else isTest
        mutableData.value = dataValue.copy(isTest = newIsTest)
    }

    fun getMutableSelectData() : MutableStateFlow<GroupingSelectData>{
        return selectDataFlow.value
    }
    fun getMutableGroupState(): MutableStateFlow<Any>{
        return groupStateFlow.value
    }

    /**
     * 设置分组id
     */
    fun setSelectGroupId(groupId: Long?){
        // Reads through selectDataFlow, which is the same flow getMutableSelectData returns.
        getMutableSelectData().value = selectDataFlow.value.value.copy(
            selectGroupId = groupId
        )
    }

    /**
     * 设置过滤标签
     * 0: 清空
     * 其他: 与当前标签按位异或
     */
    fun setFilterTag(tag: Byte){
        val mutableData = getMutableSelectData()

        // 获取当前数据
        val currentData = mutableData.value
        // Tag 0 gives 0 xor 0, clearing every bit; otherwise bits flip. Example: current 3, tag 1
        // gives 2, and tag 1 again gives 3.
        val newFilterTag = (tag.toInt() xor (if (tag == 0.toByte()) tag else currentData.filterTag).toInt()).toByte()
        mutableData.value = currentData.copy(
            filterTag = newFilterTag
        )
    }

    /** 切换标签的选中状态。 */
    fun toggleLabel(labelId: Long) {
        val mutableData = getMutableSelectData()
        val currentData = mutableData.value
        val currentSelected = currentData.selectLabelList.toMutableList()

        // remove returns true only if the id was present, so a present id is dropped and an absent
        // one added.
        val nowSelect = currentSelected.remove(labelId)

        if (!nowSelect) {
            currentSelected.add(labelId)
        }

        val currentState = getMutableSelectData().value
        val set = currentSelected.toSet()
        // 选中 -1 时以当天范围的结束时间为记忆截止时间
        val endTime = currentSelected.firstOrNull { it == -1L }?.let {
            TimeUtil.getDayRange(0).second
        }

        // memoryEndTime becomes null whenever -1 is not selected, and is recomputed at the moment
        // of each toggle while it is.
        mutableData.value = currentState.copy(
            selectLabelList = set,
            memoryEndTime = endTime,
        )
    }

    /** 记录上次活动的开始时间。 */
    internal var activeStartTime = 0L
    internal var lastActiveTime = TimeUtil.currentTimeMillis()
    var isPaused = false

    /**
     * 更新活动时间戳。isActive 为 true 时记录开始时间；否则清空开始时间。
     */
    fun recordActiveTime(isActive: Boolean) {
        if (isActive) {
            // 活动开始，记录开始时间
            activeStartTime = TimeUtil.currentTimeMillis()
            // When activity begins, the start and last activity share one timestamp.
            lastActiveTime = activeStartTime
        } else {
            // 活动结束，重置开始时间以停止计时
            activeStartTime = 0L
            lastActiveTime = TimeUtil.currentTimeMillis()
        }
    }

    /**
     * Holds the progress text while shareCard runs; it returns to empty when the share finishes or
     * fails.
     */
    val shareTips = MutableStateFlow("")
    val shareTipsState: StateFlow<String> = shareTips
    /**
     * Set by observeSelectData; changeGroupMultiSelectState reads its id.
     */
    lateinit var carBagEntity: DocManagementEntity
    var dialog: CustomDialog?= null
    /**
     * Returns the zip of the given cards, or null if any step throws. Each card contributes its
     * cover, front images and audio, and back audio and image, resolved to files and tagged 1 for
     * image or 2 for audio.
     */
    suspend fun shareCard(shareList: List<Long>): File?{
        shareTips.value = StringUtils.getString(R.string.share_card_tips)
        // The second value tags the file kind (1 image, 2 audio, 0 the JSON data); the zip loop
        // ignores it.
        val metadada = mutableListOf<Pair<File, Int>>()
        try{
            val listCard = cardRepository.getArticlesByIds(shareList).map {
                // The image and sound names of the front travel beside the card, one per line.
                ShardCard(it.id, it.articleName, it.articleJson, it.articleCover, it.articleBackTips, it.articleText,
                    it.articleImage, it.articleAudio, it.isTop, it.groupId, it.order, it.annotation, it.exclMaskColor)
            }
            for(item in listCard){
                val card = item.articleCover
                val back = item.articleBackTips
                if(card.isNotEmpty()){
                    metadada.add(
                        Pair(
                        File(ImageSelectionUtil.resolveImagePath(card).toString()), 1
                        )
                    )
                }
                // split on "" yields one empty element, so cards with no front media add nothing,
                // and blank lines are skipped.
                val front = item.placeholderText.split("\n")
                for (e in front){
                    if(e.isEmpty()) continue
                    else metadada.add(
                        Pair(
                            File(ImageSelectionUtil.resolveImagePath(e).toString()), 1
                        )
                    )
                }
                val frontAudio = item.placeholderHint.split("\n")
                for (e in frontAudio){
                    if(e.isEmpty()) continue
                    metadada.add(
                        Pair(
                            File(AudioSelectionUtil.resolveMusicPath(e).toString()), 2
                        )
                    )
                }
                val audio = back.audioName
                if(audio.isNotEmpty()){
                    metadada.add(
                        Pair(
                            File(AudioSelectionUtil.resolveMusicPath(audio).toString()), 2
                        )
                    )
                }
                val image = back.imageName
                if(image.isNotEmpty()){
                    metadada.add(
                        Pair(
                            File(ImageSelectionUtil.resolveImagePath(image).toString()), 1
                        )
                    )
                }

            }
            // Serialize shardCards to JSON and save it to externalCacheDir
            val itemListShard = App.json.encodeToString<List<ShardCard>>(listCard)
            // The JSON file sits in the external cache directory under a string-resource name; one
            // left by an earlier share is deleted and recreated.
            val shareData = File(
                App.appContext.externalCacheDir,
                "/${App.appContext.getString(R.string.share_card_data)}"
            ).let {
                if (it.exists())it.delete()
                it.createNewFile()
                // The file write runs on IO, whatever dispatcher the caller uses.
                withContext(Dispatchers.IO){
                    it.writeText(itemListShard)
                }
                it
            }

            // The data file is added after all media, so any media entry with the same name is
            // zipped first and the data file is then left out.
            metadada.add(
                Pair(shareData, 0)
            )

            // A fixed archive name, so each share replaces the previous archive.
            return File(App.appContext.externalCacheDir, "shardCard.zip").let {
                if(it.exists()) it.delete()
                it.createNewFile()
                withContext(Dispatchers.IO){
                    ZipOutputStream(FileOutputStream(it)).use { zip ->
                        val entryNames = mutableSetOf<String>()
                        for ((file, _) in metadada) {
                            // Files that are listed but missing on disk are left out of the
                            // archive instead of failing it. A name already added is written once.
                            if (!file.exists() || !entryNames.add(file.name)) continue
                            zip.putNextEntry(ZipEntry(file.name))
                            // Entries are flat, keyed by file name only: two cards sharing a cover
                            // yield a single entry.
                            file.inputStream().use { input -> input.copyTo(zip) }
                            zip.closeEntry()
                        }
                    }
                }
                it
            }

        }catch (e: Exception){

        } finally {
            // Runs on success and failure alike, so the progress text never stays shown.
            shareTips.value = ""
        }
        // Reached only after an exception is caught, because the try block returns the zip on
        // success.
        return null
    }

    val isLoading = MutableStateFlow(false)

    /** The card bag's labels (its groups), as the grouping screen last received them. */
    val labels = MutableStateFlow<List<DocManagementEntity>>(emptyList())

    fun updateLabels(list: List<DocManagementEntity>) {
        labels.value = list
    }

    /** Keeps carBagEntity on the selected card bag for as long as the caller collects. */
    suspend fun observeSelectData() {
        // collectLatest cancels the inner collection when the bag id changes; null emissions keep
        // the previous entity. Suspends for as long as the caller collects.
        getSelectData().map { it.cardBagId }.distinctUntilChanged().collectLatest { id ->
            fmSystemRepository.observeManagementByType(id, Type.Pocket).collect { if (it != null) carBagEntity = it }
        }
    }

    /** The cards chosen in multi-select; an id of 0 only marks a refresh. */
    fun selectedCardIds(): List<Long> = multipleCardRepository.getAllCards().map { it.cardId }.filter { it != 0L }

    fun changeGroupMultiSelectCardId(cardId: Long) {
        viewModelScope.launch(Dispatchers.IO) { ChangeGroupMultiSelectCardIdAction(this@GroupViewModel, cardId)() }
    }

    /** Leaves multi-select and forgets the chosen cards. */
    fun multiSelectExit() {
        // The flag changes first, on the caller's thread, before the action runs on IO.
        changeGroupMultiSelectState(false)
        viewModelScope.launch(Dispatchers.IO) { ChangeGroupMultiSelectStateAction(this@GroupViewModel)() }
    }

    /** Chooses the cards of the current list that are not chosen, and only those. */
    fun multiSelectInverse() {
        // Does nothing outside multi-select mode.
        if (multiSelectFlowReadOnly.value) viewModelScope.launch(Dispatchers.IO) { InverseMultiSelectCardJob(this@GroupViewModel).run() }
    }

    // Star, quick access and test of the chosen cards: set when one of them lacks it, else cleared.
    fun starList() = updateChosenCards({ it.isStar }) { ids, flag -> cardRepository.dao.updateStar(ids, flag) }

    fun rapidAccessList() = updateChosenCards({ it.isRapidAccess }) { ids, flag -> cardRepository.dao.updateRapidAccess(ids, flag) }

    fun setTest() = updateChosenCards({ it.isTest }) { ids, flag -> cardRepository.updateTestFlag(ids, flag) }

    /**
     * The flag is true when any chosen card lacks the property. Example: three chosen, two
     * starred, so the flag is true and all become starred; with all three starred it is false and
     * all are cleared. With nothing chosen, any is false and the update gets an empty list. The
     * update's count is ignored.
     */
    private fun updateChosenCards(isSet: (ArticleEntity) -> Boolean, update: (List<Long>, Boolean) -> Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val ids = selectedCardIds()
            update(ids, cardRepository.getArticlesByIds(ids).any { !isSet(it) })
            // multiSelectExit changes state and launches work, so it is run back on the main
            // dispatcher.
            withContext(Dispatchers.Main) { multiSelectExit() }
        }
    }

    /** Deletes the cards and leaves multi-select, as GroupDeleteAction does. */
    fun deleteCards(list: List<GroupingRVAdapter.GroupCardData>) {
        // Deletion runs on IO while the flag clears at once; unlike multiSelectExit,
        // ChangeGroupMultiSelectStateAction is not run here.
        viewModelScope.launch(Dispatchers.IO) { cardRepository.deleteArticles(list.map { it.cardData.cardId }) }
        changeGroupMultiSelectState(false)
    }

    /** Copies the dropped cards into the selected group, else into the card bag's default group. */
    suspend fun addCardDrag(list: List<GroupingRVAdapter.GroupCardData>) {
        // Uses the selected group, else the group findDocManagement returns for the bag; if both
        // are null, nothing is copied.
        val groupId = getSelectData().value.let { it.selectGroupId ?: fmSystemRepository.findDocManagement(it.cardBagId)?.id } ?: return
        cardRepository.dao.copyCard(list.map { it.cardData.cardId }, false, groupId)
    }

    /**
     * A card dropped on [dstItem] (11 and a card id, else a group id): null merges it into that
     * card; false puts it before the card and true after it, in the list's order, newest first.
     */
    suspend fun onDrag(fragment: GroupingFragment, srcCardId: Long, dstItem: Pair<Int, Long>, dragPosType: Boolean?) {
        // A missing source card, or a missing target card when the first value is 11, ends the
        // drag without change. A non-card target moves the card into that group.
        val src = cardRepository.getArticleById(srcCardId) ?: return
        val dst = if (dstItem.first == 11) cardRepository.getArticleById(dstItem.second) ?: return else null
        when {
            dst == null -> cardRepository.dao.updateArticle(src.copy(groupId = dstItem.second))
            // The dragged card's blocks are copied into the card under it (MergeDraggedCardsAction).
            dragPosType == null -> MergeDraggedCardsAction(fragment, src.id, null to dst.id)()
            else -> {
                val cards = cardRepository.dao.getArticlesById(dst.groupId).filter { it.id != src.id }
                    .sortedByDescending { it.order }.toMutableList()
                cards.add(cards.indexOfFirst { it.id == dst.id } + if (dragPosType) 1 else 0, src.copy(groupId = dst.groupId))
                // Orders are rewritten from size down to 1 for every card in the group. Example:
                // A, B, C with orders 5, 4, 3, and D dropped before B: the list becomes A, D, B, C
                // with orders 4, 3, 2, 1; dropped after B: A, B, D, C.
                cards.forEachIndexed { index, card -> cardRepository.dao.updateArticle(card.copy(order = cards.size - index)) }
            }
        }
    }

    /** One new card per picked photo (1) or sound (2), in the selected group, else the card bag's default group. */
    suspend fun addBlockWithCard(resourceType: Long, list: List<Uri>) {
        // Same group choice as addCardDrag; with no group found, no card is created. A URI that
        // fromUri cannot turn into a block is skipped alone.
        val groupId = getSelectData().value.let { it.selectGroupId ?: fmSystemRepository.findDocManagement(it.cardBagId)?.id } ?: return
        list.forEach { uri ->
            val block = InterfaceBlockType.fromUri(uri) ?: return@forEach
            // The title, text and media name lists come from the single block, with
            // App.firstTextBlockToTitleState passed to buildCardResource.
            val resource = buildCardResource(listOf(block), App.firstTextBlockToTitleState)
            // The entity carries groupId 0 and order 0; the target group is passed to
            // insertArticle beside it.
            cardRepository.insertArticle(
                ArticleEntity(
                    articleJson = listOf(block), articleName = resource.cardTitle, articleText = resource.text,
                    articleImage = resource.imageNames, articleAudio = resource.audioNames,
                    groupId = 0L, order = 0, memoryStage = App.memoryStage
                ), groupId
            )
        }
    }

    val latestGroupFlow = selectDataFlow.value
        .flatMapLatest { selectData ->
            if (selectData.cardBagId != 0L) {
                // With no bag, or no selected group, the flow switches to an empty one, and
                // flatMapLatest cancels the previous group's flow.
                selectData.selectGroupId?.let { cardRepository.getFirstGroupByGroupId(it) } ?: emptyFlow()
            } else {
                emptyFlow() // 没有选中的卡包时返回空流
            }
        }

    /** The back audio of the shown cards, for the playlist button; follows the selection and the search text. */
    val audioItems = combine(getMutableSelectData(), groupFlow) { selectData, _ -> selectData }
        .flatMapLatest { selectData -> flow { groupViewModelSpecialFlatMapLatest(this, selectData, this@GroupViewModel) } }
}
