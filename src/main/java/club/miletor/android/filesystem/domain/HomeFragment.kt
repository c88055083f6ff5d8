package club.miletor.android.filesystem.domain

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.databinding.FragmentHomeBinding
import club.miletor.android.filesystem.user.loadS3Config
import club.miletor.android.getDataStore2
import club.miletor.android.importCardBagCoroutine
import club.miletor.android.importCardBagErrorTask
import club.miletor.android.importCardBagSuccessTask
import club.miletor.android.filesystem.card_bag.PackageManagePagerFragment
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.DiffFragmentStateAdapter
import club.miletor.android.utils.ResourceSelectionContract
import com.google.android.material.tabs.TabLayoutMediator
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.HomeFragmentClickHandler
import unnamed.HomeImportActionListener
import unnamed.ImportResultCallback
import unnamed.UiUtils

/**
 * The home screen: one tab per domain, each a page of its card bags, and the top bar and "+" sheet.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    val domainViewModel: DomainViewModel by viewModels { AllViewModelFactory }

    lateinit var photoSelectLauncher: ActivityResultLauncher<Pair<Boolean, Any?>>
    lateinit var audioSelectLauncher: ActivityResultLauncher<Pair<Boolean, Any?>>
    lateinit var wordSelectLauncher: ActivityResultLauncher<Array<String>>
    lateinit var txtSelectLauncher: ActivityResultLauncher<Array<String>>
    lateinit var pdfSelectLauncher: ActivityResultLauncher<Array<String>>
    lateinit var cardBagSelectLauncher: ActivityResultLauncher<Array<String>>
    lateinit var cardSelectLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the fragment starts, as the Activity Result API requires.
        photoSelectLauncher = registerForActivityResult(ResourceSelectionContract.PickMultiplePhotoContract()) { ImportResultCallback(this, 0).onActivityResult(it) }
        audioSelectLauncher = registerForActivityResult(ResourceSelectionContract.PickMultipleAudioContract()) { ImportResultCallback(this, 1).onActivityResult(it) }
        wordSelectLauncher = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { ImportResultCallback(this, 2).onActivityResult(it) }
        txtSelectLauncher = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { ImportResultCallback(this, 3).onActivityResult(it) }
        pdfSelectLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { ImportResultCallback(this, 4).onActivityResult(it) }
        cardSelectLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { ImportResultCallback(this, 5).onActivityResult(it) }
        cardBagSelectLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument(), ImportUriResultCallback(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DomainPagerAdapter(this)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.domainTabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.differ.currentList[position].name
        }.attach()
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, domainViewModel.domains) {
            adapter.differ.submitList(it)
        }

        listOf(
            binding.userButton, binding.userRemind, binding.searchButton, binding.testButton,
            binding.floatingActionButton, binding.menuButton,
        ).forEachIndexed { selector, button ->
            val handler = HomeFragmentClickHandler(this, selector.toByte())
            button.setOnClickListener { handler.invoke(it) }
        }
        binding.manageButton.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_domainManageFragment)
        }
        // The user page's "S3 shortcut" switch (is_s3_shortcut) shows the sync button, which syncs as
        // the user page's sync button does, behind the same member gate.
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, requireContext().getDataStore2().data) {
            binding.syncButton.isVisible = it[booleanPreferencesKey(getString(R.string.is_s3_shortcut))] == true
        }
        binding.syncButton.setOnClickListener {
            if (baseViewModel.userState.value.isMemberUser == true) {
                domainViewModel.viewModelScope.launch(Dispatchers.IO) { loadS3Config() }
                baseViewModel.checkUserState()
            } else {
                UiUtils.showFormattedToast(R.string.user_open_member_tips, null)
            }
        }
    }

    /**
     * Runs before a picker of the "+" sheet opens: the user's state (membership, free uses) is
     * read again, so the quota check of the import result (ImportResultCallback) sees it current.
     */
    fun prepareSelection() = baseViewModel.checkUserState()

    /** Makes a new card bag with this name in the domain, off the main thread. */
    fun addCardBag(domainId: Long, name: String) {
        domainViewModel.viewModelScope.launch(Dispatchers.IO) { domainViewModel.addCardBag(domainId, name) }
    }

    /**
     * Imports the example card bag bundled in the assets as a new card bag of the first domain
     * (drawer item 8, through ImportExampleAction); the success or failure task clears the wait
     * text shown before.
     */
    suspend fun importExampleCardBag() {
        val file = File(App.appContext.externalCacheDir, EXAMPLE_CARD_BAG)
        var cardBagId: Long? = null
        try {
            App.appContext.assets.open(EXAMPLE_CARD_BAG).use { input -> file.outputStream().use { input.copyTo(it) } }
            // A content Uri, whose name the import reads: the bag is named after the example file.
            importCardBagCoroutine(baseViewModel, FileProvider.getUriForFile(App.appContext, "club.miletor.android.fileprovider", file)) { cardBagId = it }
        } catch (e: IOException) {
            e.printStackTrace()
            baseViewModel.tipsState.value = ""
        }
        file.delete()
        if (cardBagId == null) importCardBagErrorTask() else baseViewModel.importCardBagSuccessTask()
    }

    /** The "+" sheet: each button starts one way of adding cards or card bags. */
    class AddSheetView(private val fragment: HomeFragment) : OnBindView<CustomDialog>(R.layout.popup_home_add_dialog) {
        override fun onBind(dialog: CustomDialog, v: View) {
            SHEET_BUTTONS.forEachIndexed { mode, id ->
                val listener = HomeImportActionListener(fragment, dialog, mode.toByte())
                v.findViewById<View>(id).setOnClickListener { listener.invoke(it) }
            }
        }
    }

    /** One page of card bags per domain; a page keeps its fragment while its domain stays. */
    class DomainPagerAdapter(fragment: Fragment) : DiffFragmentStateAdapter<DocManagementEntity>(
        fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle, DomainDiff,
    ) {
        override fun createFragment(position: Int): Fragment = PackageManagePagerFragment().apply {
            arguments = bundleOf("domainId" to differ.currentList[position].id)
        }

        override fun getItemId(position: Int): Long = differ.currentList[position].id

        override fun containsItem(itemId: Long): Boolean = differ.currentList.any { it.id == itemId }
    }

    private object DomainDiff : DiffUtil.ItemCallback<DocManagementEntity>() {
        override fun areItemsTheSame(oldItem: DocManagementEntity, newItem: DocManagementEntity) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: DocManagementEntity, newItem: DocManagementEntity) = oldItem == newItem
    }

    companion object {
        private const val EXAMPLE_CARD_BAG = "exampleCardBag.zip"

        // The sheet's buttons in the order of HomeImportActionListener's modes 0 to 7.
        private val SHEET_BUTTONS = listOf(
            R.id.importAudioButton, R.id.importWordButton, R.id.importTextButton, R.id.importImageButton,
            R.id.importPdfButton, R.id.importCardBagButton, R.id.importCardButton, R.id.createCardBagButton,
        )
    }
}
