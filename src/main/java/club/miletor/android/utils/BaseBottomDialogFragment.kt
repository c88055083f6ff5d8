/*
 * Base for bottom-sheet dialogs whose view binding type T is inflated by reflection from the
 * concrete subclass through BindingHelper. onCreateDialog styles the dialog and attaches a
 * BottomSheetShowListener. onViewCreated opens the sheet fully expanded. onStart runs a 300 ms
 * decor-view animation whose end action calls onInitialize. While pageName is set, onResume and
 * onPause report page start and end to Umeng analytics.
 */
package club.miletor.android.utils

import androidx.lifecycle.ViewModelProvider
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewbinding.ViewBinding
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.umeng.analytics.MobclickAgent
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.BottomSheetShowListener

@ExperimentalSerializationApi
abstract class BaseBottomDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: T? = null
    // Set from onCreateView to onDestroyView.
    val binding: T get() = _binding!!

    // View models asked for without a factory (by viewModels(), by activityViewModels()) come from the app's one factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = AllViewModelFactory

    var isDraggable = true // 是否允许上下拖动

    var isFullscreen = true // 最顶上是否可以状态栏


    // 与宿主 Activity 共享的 ViewModel
    private val sharedViewModel by activityViewModels<BaseViewModel>(
        factoryProducer = { AllViewModelFactory }
    )


    /**
     * Returns the Activity-scoped BaseViewModel, which is created lazily on first access, so call
     * it only while the fragment is attached.
     */
    fun getViewModel() = sharedViewModel


    var isDirty = false

    open val pageName: String? = null


    /**
     * Empty hook run when the onStart animation ends, so it may run again on each start.
     */
    open fun onInitialize() {


    }


    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog because the dialog is built with the theme
        // in effect at that moment.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(
            BottomSheetShowListener(
                dialog as BottomSheetDialog, this
            )
        )
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        @Suppress("UNCHECKED_CAST")
        _binding = BindingHelper.createBinding(javaClass, layoutInflater) as T

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the getter fails once the view is gone rather than keeping
        // destroyed views.
        _binding = null
    }

    final override fun onPause() {
        super.onPause()
        pageName?.let { MobclickAgent.onPageEnd(it) }
    }

    override fun onResume() {
        super.onResume()
        pageName?.let { MobclickAgent.onPageStart(it) }

    }


    final override fun onStart() {
        super.onStart()
        dialog?.window?.decorView?.animate()?.apply {
            duration = 300
            interpolator = FastOutSlowInInterpolator()
            withEndAction {
                // 属性动画执行结束，回调
                onInitialize()
            }
        }?.start()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, and the expansion is skipped
        // then.
        dialog?.let {
            (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

}
