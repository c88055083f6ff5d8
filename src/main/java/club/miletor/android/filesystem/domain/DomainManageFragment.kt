/*
 * Domain rows are shown only from the domains flow, and every add, rename, delete and reorder is
 * written to the store on the view model's scope on the IO dispatcher, so the list changes when
 * that flow emits again, not through local edits of the adapter. The add button feeds
 * DomainInputAction, the row buttons feed DomainManageHandler, and a finished drag feeds
 * DomainTouchCallback.
 */
package club.miletor.android.filesystem.domain

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.databinding.FragmentDomanManageBinding
import club.miletor.android.filesystem.DefaultItemTouchCallback
import club.miletor.android.runIfCurrentDestination
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DomainManageHandler

/**
 * The domain (category) list: add, rename, delete and drag to reorder. A row's edit button renames
 * and its delete button deletes it, through DomainManageHandler.
 */
class DomainManageFragment : BaseFragment<FragmentDomanManageBinding>() {
    /**
     * Built through AllViewModelFactory, since the view model takes three repositories in its
     * constructor.
     */
    val viewModel: DomainViewModel by viewModels { AllViewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener {
            runIfCurrentDestination(R.id.domainManageFragment) { findNavController().popBackStack() }
        }
        Util.setThrottledClick(binding.addGroupButton, viewLifecycleOwner.lifecycleScope) {
            // DomainInputAction with type 0 refuses an empty name with a toast, and calls
            // addDomain for any other name.
            PopupDialogManage.showInputDialog(
                getString(R.string.domain_manage_add_text),
                onPositiveListener = DomainInputAction(this, 0.toByte())
            )
        }
        binding.domainRecyclerView.linear().setup {
            addType<ViewData>(R.layout.domain_manage_item)
            onBind {
                itemView.findViewById<TextView>(R.id.name).text = getModel<ViewData>().name
                val scope = viewLifecycleOwner.lifecycleScope
                Util.setThrottledClick(itemView.findViewById(R.id.editButton), scope) {
                    // Listeners are set again on each bind, so a recycled row's buttons act on the
                    // model bound to it now; selector 0 is edit and 1 is delete.
                    DomainManageHandler(this@DomainManageFragment, adapter, this, 0).invoke(it)
                }
                Util.setThrottledClick(itemView.findViewById(R.id.deleteButton), scope) {
                    DomainManageHandler(this@DomainManageFragment, adapter, this, 1).invoke(it)
                }
            }
            itemDifferCallback = DomainDiffCallback()
            // Dragging is handled here, and each finished drop reaches DomainTouchCallback.onDrag
            // with the two rows' models.
            itemTouchHelper = ItemTouchHelper(DomainTouchCallback(this@DomainManageFragment))
        }
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collection restarts each time the view reaches STARTED, and each emission
                // replaces the whole models list.
                viewModel.domains.collect { domains ->
                    binding.domainRecyclerView.models = domains.map { domain ->
                        ViewData(domain.id, domain.name).apply {
                            // Rows move only up and down; no swipe direction is set.
                            itemOrientationDrag = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        }
                    }
                }
            }
        }
    }

    /** Adds a domain after the last one. */
    fun addDomain(name: String) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val dao = viewModel.fmSystemRepository.dao
            // The new order is one past the highest existing order: orders 0, 3 and 5 give 6, and
            // an empty list gives -1 + 1 = 0.
            val order = (dao.getCateList().maxOfOrNull { it.order } ?: -1) + 1
            dao.insertDocManagement(DocManagementEntity(order = order, category = Type.Category, name = name))
        }
    }

    /** Gives the domain of this row a new name. */
    fun renameDomain(data: ViewData, name: String) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val dao = viewModel.fmSystemRepository.dao
            // A domain that is already gone, for example deleted meanwhile, ends the rename
            // without any message.
            val entity = dao.getDocManagement(data.id, Type.Category) ?: return@launch
            // The update time is refreshed along with the name.
            dao.updateDocManagement(entity.copy(name = name, updateTime = TimeUtil.currentTimeMillis()))
        }
    }

    /** Deletes the domain of this row with its card bags, groups and cards; the last one stays. */
    fun deleteDomain(data: ViewData) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                val entity = viewModel.fmSystemRepository.dao.getDocManagement(data.id, Type.Category)
                    ?: return@launch
                // A failure of the delete is caught and its message is shown as a toast, or an
                // empty toast when the exception has no message.
                viewModel.fmSystemRepository.deleteFms(entity)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { PopupDialogManage.showToast(e.message ?: "") }
            }
        }
    }

    /** Rows are the same domain when their ids match. */
    class DomainDiffCallback : ItemDifferCallback {
        /**
         * The casts hold because ViewData is the only type registered with this list.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            (oldItem as ViewData).id == (newItem as ViewData).id
    }

    /** A dropped row takes the place of the domain it was dropped on. */
    class DomainTouchCallback(private val fragment: DomainManageFragment) : DefaultItemTouchCallback() {
        override fun onDrag(from: Any, to: Any) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                try {
                    // The ids of the dragged row and the target row go to the repository, which
                    // does the reordering for Type.Category.
                    viewModel.fmSystemRepository.reorderingFmsSystem(
                        (from as ViewData).id, (to as ViewData).id, Type.Category
                    )
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { PopupDialogManage.showToast(e.message ?: "") }
                }
            }
        }
    }
}
