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
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.launchAndCollectIn
import java.lang.reflect.ParameterizedType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * A fragment whose view is the binding VB, inflated from the type argument of the subclass.
 * The binding lives from onCreateView to onDestroyView.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    /** The view model of the activity, shared by all its fragments. */
    val baseViewModel: BaseViewModel by activityViewModels { AllViewModelFactory }

    val appCompatActivity: AppCompatActivity get() = requireActivity() as AppCompatActivity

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

fun Fragment.hideKeyboard() {
    val view = view ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
