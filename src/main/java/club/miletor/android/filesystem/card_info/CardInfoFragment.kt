/*
 * Shows one card's details in a draggable bottom sheet and routes each action button to a
 * throttled click handler. onCreate stores the navigation card id in the view model and registers
 * the folder-picker launcher. onViewCreated collects the view model's card data on IO and binds
 * each emission on the main thread. After a folder is picked, savePdfUriAndExport saves its URI,
 * opens the PDF export dialog for this single card, then dismisses the sheet.
 */
package club.miletor.android.filesystem.card_info

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.UiThread
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.databinding.PopupCardInfoDialogBinding
import club.miletor.android.getDataStore2
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlin.time.Duration.Companion.milliseconds
import unnamed.CardInfoActionFunction

@ExperimentalSerializationApi
class CardInfoFragment : BaseBottomDialogFragment<PopupCardInfoDialogBinding>() {

    /**
     * Gives the card id that onCreate and savePdfUriAndExport read.
     */
    val args: CardInfoFragmentArgs by navArgs()

    /**
     * The JVM getter name keeps this property apart from the separate getViewModel() that
     * savePdfUriAndExport calls.
     */
    @get:JvmName("getCardInfoViewModel")
    val viewModel: CardInfoViewModel by viewModels { AllViewModelFactory }

    /**
     * Assigned only in onCreate, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var openDocumentTreeLauncher: ActivityResultLauncher<Uri?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDirty = true
        isDraggable = true
        // The id reaches the view model before any view exists, so it is set before onViewCreated
        // starts collecting cardInfoData.
        viewModel.cachedId = args.cardId

        // Activity-result launchers must be registered before the fragment reaches STARTED, so
        // this stays in onCreate rather than onViewCreated.
        // CardInfoUriCallback keeps access to the picked folder and runs savePdfUriAndExport on IO.
        openDocumentTreeLauncher = registerForActivityResult(
            ActivityResultContracts.OpenDocumentTree(), CardInfoUriCallback(this)
        )
    }

    /** Lowers the sheet to its collapsed height (the export's wait text shows above it). */
    fun activeCollapse() {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /** Remember the chosen folder, then open the PDF export dialog for this card. */
    suspend fun savePdfUriAndExport(uri: Uri) {
        // Waits before touching the data store, so everything below starts at least 888 ms after
        // the call.
        delay(888.milliseconds)
        // The URI is written as a string under the key named by the pdf_save_uri resource,
        // replacing any earlier value.
        App.appContext.getDataStore2().edit {
            it[stringPreferencesKey(getString(R.string.pdf_save_uri))] = uri.toString()
        }
        // If no article matches the id, the method ends here: the URI stays saved, but no export
        // dialog opens and the sheet is not dismissed.
        val article = getViewModel().cardRepository.getArticleById(args.cardId)
            ?: return
        // An unnamed card uses its formatted creation time as the export name.
        val articleName = article.articleName ?: TimeUtil.formatDateTime(article.createTime)
        // The export dialog takes a list of ids, so this single card is wrapped in a one-element
        // list.
        val ids = listOf(args.cardId)
        // The two withContext arguments run in order on the main thread before this call, because
        // the nav controller and current activity are read there.
        PopupDialogManage.exportPdfWithCardConfigDialog(
            articleName,
            ids,
            uri,
            getViewModel(),
            withContext(Dispatchers.Main) { findNavController() },
            withContext(Dispatchers.Main) { App.currentActivity })
        // Dismisses only after exportPdfWithCardConfigDialog returns, switching to Main since this
        // method may run on IO.
        withContext(Dispatchers.Main) { dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs on IO, and each emission switches to Main because bindCardInfo writes to
        // views.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.cardInfoData.collect { data ->
                withContext(Dispatchers.Main) { bindCardInfo(data) }
            }
        }

        // All nine buttons use the same helper with a 500 ms interval and the viewLifecycleOwner
        // scope. Each takes either a CardInfoClickHandler or a CardInfoActionFunction with an
        // index, and those classes interpret the index.
        Util.setThrottledClickWithInterval(
            binding.cardBagButton,
            viewLifecycleOwner.lifecycleScope,
            500L,
            CardInfoClickHandler(this, 0)
        )

        Util.setThrottledClickWithInterval(
            binding.groupButton,
            viewLifecycleOwner.lifecycleScope,
            500L,
            CardInfoClickHandler(this, 1)
        )

        Util.setThrottledClickWithInterval(
            binding.memoryStateButton,
            viewLifecycleOwner.lifecycleScope,
            500L,
            CardInfoActionFunction(this, 1)
        )

        Util.setThrottledClickWithInterval(
            binding.memoryLevelButton,
            viewLifecycleOwner.lifecycleScope,
            500L,
            CardInfoActionFunction(this, 2)
        )

        Util.setThrottledClickWithInterval(
            binding.searchButton,
            viewLifecycleOwner.lifecycleScope,
            500L,
            CardInfoActionFunction(this, 3)
        )

        Util.setThrottledClickWithInterval(
            binding.copyCardButton,
            viewLifecycleOwner.lifecycleScope,
            500L,
            CardInfoClickHandler(this, 2)
        )

        Util.setThrottledClickWithInterval(
            binding.exportButton,
            viewLifecycleOwner.lifecycleScope,
            500L,
            CardInfoClickHandler(this, 3)
        )

        Util.setThrottledClickWithInterval(
            binding.exportPdfButton,
            viewLifecycleOwner.lifecycleScope,
            500L,
            CardInfoClickHandler(this, 4)
        )

        Util.setThrottledClickWithInterval(
            binding.deleteCardButton,
            viewLifecycleOwner.lifecycleScope,
            500L,
            CardInfoActionFunction(this, 0)
        )
    }

    @UiThread
    private fun bindCardInfo(article: CardInfoViewModel.CardInfoData) {
        binding.cardBagName.text = article.cardBagName
        binding.groupName.text = article.cardGroupName
        binding.memoryStateText.text = article.memoryStateStr
        binding.memoryLevelText.text = article.memoryLevelStr
        binding.creatorTimeText.text = article.cardCreateTime
        binding.blockSumText.text = article.statistics
    }
}
