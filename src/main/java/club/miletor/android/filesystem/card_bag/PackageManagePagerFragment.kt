/*
 * Shows one domain's card bags in a hover grid and runs bag-level actions: adding cards from
 * picked photos or dropped cards, merging a bag's cards into one, exporting a bag to PDF, saving
 * it into a picked directory, and copying it when the modify dialog asks. The bag being acted on
 * travels through cardBagViewModel.cardBagNow, which a caller sets before it launches a picker or
 * export and which the callbacks read and, on some paths, clear. The result launchers are
 * registered in onCreate before super.onCreate. Repository work runs on the IO dispatcher and
 * reports progress through baseViewModel.tipsState, which addCard and mergeCardBagWithCard reset
 * to empty on every return path.
 */
package club.miletor.android.filesystem.card_bag

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.BaseViewModel
import club.miletor.android.HomeNavDirections
import club.miletor.android.ModifyData
import club.miletor.android.R
import club.miletor.android.getColumnCount
import club.miletor.android.runIfCurrentDestination
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.Type
import club.miletor.android.databinding.FragmentPackageManageBinding
import club.miletor.android.filesystem.ModifyManageViewModel
import club.miletor.android.filesystem.domain.DomainViewModel
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.ResourceSelectionContract
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import club.miletor.android.utils.launchAndCollectIn
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.TaggedCallbackAdapter

class PackageManagePagerFragment: BaseFragment<FragmentPackageManageBinding>() {
    /**
     * Fragment-scoped state shared by the callbacks below: domainId picks the page's bags,
     * cardBagNow names the bag an action targets, and pendingShareId and pendingCardId carry ids
     * into the save and copy steps.
     */
    val cardBagViewModel by viewModels<CardBagViewModel>(factoryProducer = { AllViewModelFactory })
    /**
     * Assigned in onCreate, so none of these may be launched before this fragment has been
     * created.
     */
    lateinit var photoPickerLauncher : ActivityResultLauncher<Pair<Boolean, Any?>>
    lateinit var exportDirectoryLauncher : ActivityResultLauncher<Uri?>
    lateinit var importDirectoryLauncher : ActivityResultLauncher<Uri?>
    private val domainViewModelLazy by viewModels<DomainViewModel>({ requireParentFragment() }) { AllViewModelFactory }
    /**
     * Activity-scoped, so it is the same instance the modify dialog writes copy requests to.
     */
    private val manageViewModel by activityViewModels<ModifyManageViewModel>()

    override fun onCreate(savedInstanceState: Bundle?){
        // A Bundle returns 0 for a missing key, so domainId is null only when the fragment has no
        // arguments at all.
        cardBagViewModel.domainId = arguments?.getLong("domainId")

        photoPickerLauncher = registerForActivityResult(ResourceSelectionContract.PickMultiplePhotoContract()) { result ->
            result ?: return@registerForActivityResult
            // A pick from a tile's cover (CoverClickHandler) carries its card bag's id: the photo
            // becomes that bag's cover.
            if (result.second != null) return@registerForActivityResult TaggedCallbackAdapter(this, 0).onActivityResult(result)
            // The bag was chosen before the picker opened; without one the picked photos are
            // dropped.
            val cardBagId = cardBagViewModel.cardBagNow ?: return@registerForActivityResult
            // result.first is handed to addCard as the list of picked items, which it reads as
            // Uris.
            addCard(cardBagId, result.first)
        }
        // The picked directory keeps its access and is stored as the PDF location before the export.
        exportDirectoryLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), UriPermissionCallback(this, 0))
        importDirectoryLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()){ result ->
            result ?: return@registerForActivityResult
            val cardBagId = cardBagViewModel.cardBagNow ?: return@registerForActivityResult
            // The card bag is exported into the picked directory, which is kept for the next export.
            cardBagViewModel.pendingShareId = cardBagId
            // The id has already been copied into pendingShareId, because cardBagNow is cleared on
            // the next line while this save is still running on IO.
            lifecycleScope.launch(Dispatchers.IO) { CardBagUriSaveAction(this@PackageManagePagerFragment, result).run() }
            // 每次改完 import 之后都需要把 card bag now 设置为 null，防止污染下一次操作
            cardBagViewModel.cardBagNow = null
        }
        // The launchers are registered before the base class's creation runs, while the fragment
        // is still in its created phase.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.hintLayout.run {
            // The loading hint stays up until the first card bag list arrives and the collector
            // hides it.
            startLoading("")
            hintText.textSize = 10f
        }

        // Collection runs only while the view is RESUMED, and each list is handed to the adapter
        // on Main; the cast skips a list if the adapter is not a CardBagListAdapter.
        cardBagViewModel.getAllCardBagList().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED, Dispatchers.IO) { cardBagList ->
            withContext(Dispatchers.Main) {
                binding.hintLayout.visibility = View.GONE
                (binding.cardBagRV.adapter as? CardBagListAdapter)?.submitList(cardBagList)
            }
        }

        // The domain chosen in the modify dialog for a card bag's copy; the page of the bag's domain makes it.
        manageViewModel.copyCardBagFlow.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED, Dispatchers.IO) { (cardBag, target) ->
            if (cardBag.domainId != cardBagViewModel.domainId) return@launchAndCollectIn
            // The target is stored in the view model before the copy runs, so the copy reads it
            // from there rather than from an argument.
            cardBagViewModel.pendingCardId = target
            copyCardBagToTarget(cardBag)
        }

        // Launched on the view's lifecycle scope on Main, so the grid's column count comes from
        // the current context each time the view is made.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.cardBagRV.layoutManager = HoverGridLayoutManager(requireContext(), getColumnCount(requireContext()))
            binding.cardBagRV.adapter = CardBagListAdapter(this@PackageManagePagerFragment)
        }
    }

    /** Opens the modify dialog on this data (the card bag's move or merge target list); callable off the main thread. */
    fun submitModify(modifyData: ModifyData) {
        // The state is stored first so it is in place when the dialog opens; it is stored even
        // when the navigation below is skipped.
        baseViewModel.setModifyState(modifyData, "")
        lifecycleScope.launch(Dispatchers.Main) {
            // Navigation happens only while home is the current destination, so a call from
            // elsewhere leaves the screen unchanged.
            runIfCurrentDestination(R.id.homeFragment) {
                findNavController().navigate(HomeNavDirections.actionGlobalModifyManageDialog())
            }
        }
    }

    /**
     * 如果收到了一个卡包就使用 cardBagViewModel.cardBagNow 来定位卡包
     *
     * */
    suspend fun exportPdfWithCardBag(childDirectoryUri: Uri, baseViewModel: BaseViewModel): Boolean {
        val exportTips = StringUtils.getString(R.string.export_pdf_tips)
        val fmRepository = baseViewModel.fmSystemRepository
        baseViewModel.tipsState.value = exportTips
        // On this and the other false returns cardBagNow keeps its value; it is cleared only after
        // the dialog call succeeds.
        val cardBagId = cardBagViewModel.cardBagNow ?: return false
        val articleList = fmRepository.getArticleIds(cardBagId)
        if(articleList.isEmpty()){
            withContext(Dispatchers.Main){
                ToastUtils.showShort(R.string.export_pdf_empty_tips)
            }
            return false
        }
        // getDocManagement looks the bag up as a Pocket type; a bag with no such entry aborts the
        // export.
        val chain = fmRepository.dao.getDocManagement(cardBagViewModel.cardBagNow ?: return false, Type.Pocket) ?: return false
        val title = chain.name
        // 卡包没有名字时用当前时间作为文件名
        val mhtFileName = title.takeIf { it.isNotEmpty() } ?: TimeUtil.formatDateTime(getTimeMillis())
        // The NavController and the top activity are read on Main because this suspend function
        // may run on a background dispatcher.
        val navController = withContext(Dispatchers.Main) {
            findNavController()
        }
        val context = withContext(Dispatchers.Main) {
            ActivityUtils.getTopActivity()
        }
        PopupDialogManage.exportPdfWithCardConfigDialog(mhtFileName, articleList, childDirectoryUri, baseViewModel, navController, context)
        // Cleared so the next export or pick does not reuse this bag.
        cardBagViewModel.cardBagNow = null
        return true
    }

    /**
     * 把卡包中的一组卡片合并为一张卡片，放入该卡包并删除原来的卡片
     * @param cardBagId 需要合并的卡包 ID
     * @param hasChildren 是否把书包中子目录的内容也合并过去
     * */
    suspend fun mergeCardBagWithCard(cardBagId : Long, hasChildren : Boolean) {
        baseViewModel.tipsState.value = getString(R.string.merge_card_start_tips)
        // The bag's own entry id becomes the group of the merged card; with no entry the progress
        // text is reset and nothing changes.
        val parentTopic = cardBagViewModel.fmSystemRepository.findDocManagement(cardBagId)?.id ?: run {
            baseViewModel.tipsState.value = ""
            return
        }
        /**
         * 如果能合并子目录那就把每个子目录下的卡片合并到一个列表中
         *
         * */
        val articleIdList = if(hasChildren){
            val fmRepository = baseViewModel.fmSystemRepository
            // Each child entry of the bag gives its own id list, and Util.mergeLists joins them
            // into one.
            fmRepository.dao.getChildDocManagementList(cardBagId).map { sonDocumentManagementEntity ->
                fmRepository.getChildArticleIds(cardBagId, sonDocumentManagementEntity.id)
            }.let {
                Util.mergeLists(*it.toTypedArray())
            }
        }else{
            baseViewModel.fmSystemRepository.getArticleIds(cardBagId)
        }
        // Fewer than two cards leaves nothing to merge: with one card, the merge would only copy
        // it and delete the original.
        if (articleIdList.size < 2) {
            baseViewModel.tipsState.value = ""
            return
        }
        val cardResourceBlockList = ArrayList<InterfaceBlockType>()
        articleIdList.forEachIndexed { index, articleId ->
            val articleEntity = baseViewModel.cardRepository.getArticleById(articleId) ?: return@forEachIndexed
            val blockList = articleEntity.articleJson ?: return@forEachIndexed
            blockList.forEachIndexed { blockIndex, block ->
                baseViewModel.tipsState.value = "${index + 1}/${articleIdList.size}:$blockIndex"
                // Blocks whose copyBlock returns null are left out of the merged card.
                block.copyBlock()?.let { cardResourceBlockList.add(it) }
            }
        }
        baseViewModel.tipsState.value = getString(R.string.merge_card_data_collation_tips)
        // The title, text and media names are derived from the collected blocks in order, so the
        // first card's blocks lead the merged card.
        val cardResourceData = buildCardResource(cardResourceBlockList, App.firstTextBlockToTitleState)
        // When the title goes on the back, the tip text is the card title, or empty when there is
        // none.
        val learnHistory = if(App.cardTitleToBackState){ BackTipsData(text = cardResourceData.cardTitle ?: "") }else BackTipsData()
        val articleEntity = ArticleEntity(
            articleJson = cardResourceBlockList,
            articleName = cardResourceData.cardTitle,
            articleBackTips = learnHistory,
            articleText = cardResourceData.text,
            articleImage = cardResourceData.imageNames,
            articleAudio = cardResourceData.audioNames,
            fixedPointCard = cardResourceData.fixedCardIds,
            groupId = parentTopic,
            order = 0,
            memoryStage = App.memoryStage
        )
        // The merged card is inserted at position 0 before the originals are deleted, so if the
        // insert throws, the source cards are kept.
        baseViewModel.cardRepository.insertArticle(articleEntity, parentTopic, 0)
        baseViewModel.cardRepository.deleteArticles(articleIdList)
        baseViewModel.tipsState.value = ""
        withContext(Dispatchers.Main) {
            Toast.makeText(requireContext(), R.string.merge_card_success_tips, Toast.LENGTH_SHORT).show()
        }
        // Marks the user's data as edited after the merge.
        UserData.changeLastEditTime(App.appContext)
    }

    /**
     * 把此卡片添加到卡包中
     * */
    fun addCard(cardBagId : Long, uriList : List<*>){
        /**
         * 把他直接添加到书包中
         *
         * */
        baseViewModel.viewModelScope.launch(Dispatchers.IO) {
            // Runs in baseViewModel's scope rather than the fragment's view scope.
            baseViewModel.tipsState.value = getString(R.string.start_add_temp_card)
            // A drop on the tile (PackageListConsumer) hands in the cards that its import made: they
            // join the bag's default group as they are (where mergeCardBagWithCard finds the bag's cards).
            if (uriList.firstOrNull() is ArticleEntity) {
                val groupId = baseViewModel.fmSystemRepository.findDocManagement(cardBagId)?.id
                // Dropped cards go in with a null position, unlike new cards, which go to 0; when
                // the bag has no group entry nothing is inserted.
                if (groupId != null) uriList.forEach { baseViewModel.cardRepository.insertArticle(it as ArticleEntity, groupId, null) }
                baseViewModel.tipsState.value = ""
                return@launch
            }
            // Non-Uri items are ignored, but the progress count uses the whole list: three Uris
            // where one cannot be read still show 1/3, 2/3, 3/3 and give two blocks.
            val blockType = uriList.filterIsInstance<Uri>().mapIndexed{ index : Int, it : Uri ->
                baseViewModel.tipsState.value = "${index + 1}/${uriList.size}"
                InterfaceBlockType.fromUri(it)
            }.filterNotNull()
            val name = baseViewModel.fmSystemRepository.getDocName(cardBagId) ?: run {
                baseViewModel.tipsState.value = ""
                return@launch
            }
            val groupId = baseViewModel.fmSystemRepository.findDocManagement(cardBagId)?.id ?: run {
                baseViewModel.tipsState.value = ""
                return@launch
            }
            // An empty or wholly unreadable pick makes no card; the bag's name and group must
            // still be found before this check is reached.
            val cardResourceData = blockType.takeIf { it.isNotEmpty() }?.let {
                buildCardResource(it.toMutableList(), App.firstTextBlockToTitleState)
            } ?: run {
                baseViewModel.tipsState.value = ""
                return@launch
            }
            // The new card's title is always the card bag's name, whatever buildCardResource
            // derived.
            val cardTitle = name
            baseViewModel.tipsState.value = getString(R.string.start_add_data_new_card)
            // BackTipsData gets the bag's name positionally only when titles go on the back;
            // otherwise it uses its defaults.
            val learnHistoryData = if(App.cardTitleToBackState){ BackTipsData(cardTitle) }else BackTipsData()
            val articleEntity = ArticleEntity(
                articleJson = blockType,
                articleName = cardTitle,
                articleBackTips = learnHistoryData,
                articleText = cardResourceData.text,
                articleImage = cardResourceData.imageNames,
                articleAudio = cardResourceData.audioNames,
                fixedPointCard = cardResourceData.fixedCardIds,
                groupId = groupId,
                order = 0,
                memoryStage = App.memoryStage
            )
            // The new card goes to position 0 of the bag's group.
            baseViewModel.cardRepository.insertArticle(articleEntity, groupId, 0)
            baseViewModel.tipsState.value = ""
        }
    }

    /** The bag chosen for a test holds no cards. */
    fun showEmptyCardBagTest() = PopupDialogManage.showToast(getString(R.string.card_test_no_cards_to_practice))

    /** The bag's cards are in the test now: opens the test screen (from home only). */
    fun showFullCardBagTest() = runIfCurrentDestination(R.id.homeFragment) {
        // The action is taken from the home destination, which is why the guard requires home to
        // be current.
        findNavController().navigate(R.id.action_homeFragment_to_cardTestFragment)
    }
}
