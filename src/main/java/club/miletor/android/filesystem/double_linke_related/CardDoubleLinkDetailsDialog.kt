/*
 * Shows the double link between the two cards named by the navigation arguments fromCardId and
 * toCardId, with its creation time and text, and lets the user edit and save that text. The view
 * model owns an editing flag as a StateFlow: the confirm button saves the text and flips the flag,
 * and a collector started in onViewCreated switches the text field and the confirm and revise
 * buttons to match it. The link is read on the IO dispatcher, and all view changes are made back
 * on Main.
 */
package club.miletor.android.filesystem.double_linke_related

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.databinding.PopupDoubleLinkCommentBinding
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.ExperimentalSerializationApi
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.CardDoubleLinkClickHandler
import unnamed.ViewModelFactoryProducer

@ExperimentalSerializationApi
class CardDoubleLinkDetailsDialog : MaterialDialogFragment() {
    @JvmField val navArgs: NavArgsLazy<CardDoubleLinkDetailsDialogArgs> = navArgs()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the `!!` reads below are valid only
     * while the fragment's view exists.
     */
    @JvmField var binding: PopupDoubleLinkCommentBinding? = null

    @JvmField val viewModel = viewModels<CardDoubleLinkDetailsViewModel>(factoryProducer = ViewModelFactoryProducer(25))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PopupDoubleLinkCommentBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks are throttled to one per 500 ms. If the layout has no inner EditText, nothing is
        // saved and the editing flag stays as it is.
        binding!!.confirmButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500) {
            val editText = binding!!.linkContent.editText
            if (editText != null) {
                viewModel.value.changeDoubleLinkContent(
                    navArgs.value.fromCardId,
                    navArgs.value.toCardId,
                    content = editText.text.toString()
                )
                // This toggles the flag rather than setting it; it is pressed from editing mode,
                // so in practice it leaves editing mode.
                viewModel.value.changeEditing()
            }
        }
        // Cancel and revise share the same 500 ms throttle and pass this fragment with 0 and 1
        // respectively.
        binding!!.cancelButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500, CardDoubleLinkClickHandler(this,0)::invoke)
        binding!!.reviseButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500, CardDoubleLinkClickHandler(this,1)::invoke)
        // repeatOnLifecycle runs the block each time the view reaches STARTED and cancels it when
        // the view stops, so the link is read again after every restart. The navigation arguments
        // are read on Main inside the block.
        lifecycleScope.launch(Dispatchers.IO) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val linkEntity = viewModel.value
                    .getCardEntity(withContext(Dispatchers.Main) { navArgs.value.fromCardId}, withContext(Dispatchers.Main) { navArgs.value.toCardId })
                // If the repository returns null, the time and text stay unset and the editing
                // collector never starts.
                linkEntity?.let {
                    withContext(Dispatchers.Main){
                        // The pattern yields year-month-day hour:minute in the device locale;
                        // format accepts either a Date or a millisecond Number.
                        val createTime = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm",
                            Locale.getDefault()
                        ).format(it.createTime)
                        binding!!.linkCreateTime.text = App.appContext.getString(R.string.link_create_time_format,createTime)
                        val startContent = it.content
                        binding!!.linkContent.editText?.setText(startContent)
                        // The flag is checked first because a restart re-runs this block, and
                        // toggling an already-true flag would leave editing mode.
                        if (startContent.isEmpty() && !viewModel.value.editing.value){
                            viewModel.value.changeEditing() //若是空的就直接可以编辑
                        }
                        // collect suspends until the block is cancelled. StateFlow emits its
                        // current value first, so the buttons match the flag at once.
                        viewModel.value.editing.collect { isEditing ->
                            if (isEditing){
                                binding!!.editText.isCursorVisible = true
                                binding!!.editText.isFocusable = true
                                binding!!.editText.isFocusableInTouchMode = true
                                binding!!.confirmButton.visibility = View.VISIBLE
                                binding!!.reviseButton.visibility = View.INVISIBLE
                            }else{
                                binding!!.editText.isCursorVisible = false
                                binding!!.editText.isFocusable = false
                                binding!!.confirmButton.visibility = View.INVISIBLE
                                binding!!.reviseButton.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    @ExperimentalSerializationApi
    class CardDoubleLinkDetailsViewModel(val repository: CardRepository) : ViewModel() {
        /**
         * Starts false, so a link that already has text opens read-only.
         */
        @JvmField val editingState = MutableStateFlow(false)
        val editing: StateFlow<Boolean> = editingState
        fun changeEditing(){
            editingState.value = !editingState.value }
        /**
         * Suspends; the dialog calls it from the IO dispatcher.
         */
        suspend fun getCardEntity(fromCardId: Long, toCardId: Long) = repository.getCardDoubleLinkEntity(fromCardId, toCardId)
        fun changeDoubleLinkContent(
            fromCardId: Long,
            toCardId: Long,
            content: String
        ) {
            // Runs in viewModelScope, so the save keeps going if the dialog is dismissed, until
            // the view model is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                repository.changeDoubleLinkContent(fromCardId, toCardId, content).let {
                    // Only a result of exactly 1 counts as success. Any other value, for example
                    // 0, shows the error toast.
                    if (it == 1) {
                        withContext(Dispatchers.Main) {
                            PopupDialogManage.showToast(StringUtils.getString(R.string.alter_profile_success))
                        }
                    }else{
                        withContext(Dispatchers.Main) {
                            PopupDialogManage.showToast(StringUtils.getString(R.string.alter_profile_error))
                        }
                    }
                }
            }
        }
    }
}
