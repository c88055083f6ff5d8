package club.miletor.android

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import club.miletor.android.database.entitys.NewCardLearningMode
import club.miletor.android.database.entitys.TemporaryCard
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.launchAndCollectIn
import java.lang.reflect.ParameterizedType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A fragment whose view is the binding VB, inflated from the type argument of the subclass.
 * The binding lives from onCreateView to onDestroyView.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    // View models asked for without a factory (by viewModels(), by activityViewModels()) come from the app's one factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = AllViewModelFactory

    /** The view model of the activity, shared by all its fragments. */
    val baseViewModel: BaseViewModel by activityViewModels { AllViewModelFactory }

    val appCompatActivity: AppCompatActivity get() = requireActivity() as AppCompatActivity

    /** Screens that set up more of their views after onViewCreated override it. */
    open fun onSetupUi() {}

    /** The screen's title; screens that have one override it. */
    open fun getTitle(): String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var type: Class<*> = javaClass
        while (type.genericSuperclass !is ParameterizedType || (type.genericSuperclass as ParameterizedType).rawType != BaseFragment::class.java) {
            type = type.superclass
        }
        val bindingClass = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        @Suppress("UNCHECKED_CAST")
        _binding = inflate.invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun <T> launchAndCollectIn(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<T>,
        context: CoroutineContext = Dispatchers.Main,
        action: suspend CoroutineScope.(T) -> Unit,
    ) {
        owner.launchAndCollectIn(flow, state, context, action)
    }

    /**
     * Starts learning the card bag from the screen [destinationId]. In the optional mode the user
     * first picks the new cards; otherwise the memory list is filled with the bag's due and new
     * cards, in the bag's order, and the memory screen opens.
     */
    fun openCardBag(cardBagId: Long, mode: NewCardLearningMode, destinationId: Int) {
        val navController = findNavController()
        if (navController.currentDestination?.id != destinationId) return
        val viewModel = baseViewModel
        if (mode is NewCardLearningMode.NewCardOptional) {
            // The picking dialog starts with no card chosen.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                InitSelectCardTask(viewModel).run()
                withContext(Dispatchers.Main) {
                    if (navController.currentDestination?.id == destinationId) {
                        navController.navigate(HomeNavDirections.actionGlobalSelectMemoryNewCardDialog(cardBagId))
                    }
                }
            }
            return
        }
        val penColor = getThemeColor(requireContext(), R.attr.ColorDoodle_1)
        val emptyText = getString(R.string.cards_to_study_empty)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val ids = viewModel.fmSystemRepository.getCardMemorySortIds(cardBagId, null)
            if (ids.isEmpty()) {
                withContext(Dispatchers.Main) { PopupDialogManage.showToast(emptyText) }
                return@launch
            }
            viewModel.tempMemoryCardRepository.temporaryMemoryDao.clearAll()
            viewModel.tempMemoryCardRepository.temporaryMemoryDao.insertAll(ArrayList(ids.mapIndexed { i, id -> TemporaryCard(i, id) }))
            viewModel.resetDoodlePen(penColor)
            viewModel.lastId = -1L
            withContext(Dispatchers.Main) {
                if (navController.currentDestination?.id == destinationId) {
                    navController.navigate(
                        HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_MEMORY_CARD, cardBagId, "", 0, 0, false, "", 0x7C)
                    )
                }
            }
        }
    }

    fun toast(resId: Int) {
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
    }
}

/** Runs the action only while the destination with this id is the current one. */
fun Fragment.runIfCurrentDestination(destinationId: Int, action: () -> Unit) {
    if (findNavController().currentDestination?.id == destinationId) {
        action()
    }
}

/** Shows the activity's wait dialog with the text (the activity's BaseViewModel.tipsState). */
fun showLoading(fragment: Fragment, text: String) {
    ViewModelProvider(fragment.requireActivity(), AllViewModelFactory)[BaseViewModel::class.java].tipsState.value = text
}

fun hideLoading(fragment: Fragment) = showLoading(fragment, "")

fun Fragment.hideKeyboard() {
    val view = view ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
