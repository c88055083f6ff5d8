/*
 * A bottom dialog for viewing and editing one card's annotations, with the card chosen by the
 * navigation argument cardId. Every edit (append, tap-to-delete or clear) builds the new whole
 * list from what the adapter shows, puts that list on screen, then writes it to the card
 * repository from an IO coroutine. While the view is started, a repository flow for the card
 * replaces the shown list on each emission and ends the loading hint.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import club.miletor.android.R
import club.miletor.android.database.entitys.AnnotationData
import club.miletor.android.databinding.PopupAnnotationDialogBinding
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.Util
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.TouchListener

@ExperimentalSerializationApi
class CardAnnotationDialog :
    BaseBottomDialogFragment<PopupAnnotationDialogBinding>() {

    /**
     * Coroutines that run on Dispatchers.IO read cardId from this inside
     * withContext(Dispatchers.Main) first.
     */
    private val navArgs: CardAnnotationDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isDirty = true
        isDraggable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading hint stays up until the repository flow collected below first emits.
        binding!!.hintLayout.startLoading(getString(R.string.wait_dialog_text))

        binding!!.editText.setOnTouchListener(TouchListener(0))
        binding!!.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Sending is enabled only when the text still holds something after trimming
                // newlines, spaces, tabs and carriage returns at both ends. For example, " \n"
                // trims to "" and disables it, while " a " trims to "a" and enables it.
                binding!!.sendButton.isEnabled = s.toString().trim('\n', ' ', '\t', '\r').isNotEmpty()
            }
        })

        // Clearing stores an empty annotation list for the card and empties the list on screen
        // at once, so a tap before the repository emits again starts from it.
        Util.setThrottledClickWithInterval(binding!!.clearAnnotationButton, viewLifecycleOwner.lifecycleScope, 500L) {
            binding!!.recyclerView.bindingAdapter.models = ArrayList<AnnotationData>()
            lifecycleScope.launch(Dispatchers.IO) {
                val repository = getViewModel().cardRepository
                val cardId = withContext(Dispatchers.Main) { navArgs.cardId }
                repository.updateAnnotationList(cardId, emptyList())
            }
        }

        // The new entry goes after the shown ones, so the saved order is the order in which
        // entries were added. With two entries shown, the trimmed text becomes the third.
        Util.setThrottledClickWithInterval(binding!!.sendButton, lifecycleScope, 500L) {
            val annotations = ArrayList<AnnotationData>()
            // If the adapter has no models yet, the loop is skipped and the list starts empty. The
            // cast relies on AnnotationData being the only model type, which matches the single
            // addType below.
            binding!!.recyclerView.bindingAdapter.models?.forEach { annotations.add(it as AnnotationData) }
            annotations.add(AnnotationData(binding!!.editText.text.toString().trim('\n', ' ', '\t', '\r')))
            // The list on screen shows the new entry at once, so a tap before the repository
            // emits again starts from it.
            binding!!.recyclerView.bindingAdapter.models = ArrayList(annotations)
            // The repository gets the list built here, while the adapter holds its own copy made
            // just above.
            lifecycleScope.launch(Dispatchers.IO) {
                val repository = getViewModel().cardRepository
                val cardId = withContext(Dispatchers.Main) { navArgs.cardId }
                repository.updateAnnotationList(cardId, annotations)
            }
        }

        binding!!.recyclerView.linear().setup {
            addType<AnnotationData>(R.layout.annotation_item)

            onBind {
                findView<TextView>(R.id.label).text = getModel<AnnotationData>().content
            }

            // Tapping an entry's label deletes that entry. modelPosition gives its index in the
            // shown list.
            R.id.label.onClick {
                val annotations = ArrayList<AnnotationData>()
                models?.forEach { annotations.add(it as AnnotationData) }
                // Drop the tapped entry from a copy of the shown list and save the whole
                // remainder. The list on screen shows the remainder at once, so a further tap
                // before the repository emits again starts from it.
                annotations.removeAt(modelPosition)
                models = ArrayList(annotations)
                lifecycleScope.launch(Dispatchers.IO) {
                    val repository = getViewModel().cardRepository
                    val cardId = withContext(Dispatchers.Main) { navArgs.cardId }
                    repository.updateAnnotationList(cardId, annotations)
                }
            }
        }

        // Collection restarts each time the view reaches STARTED. Each emission replaces the
        // adapter's models wholesale, including any list that an edit put on screen in the
        // meantime.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val repository = getViewModel().cardRepository
                val cardId = withContext(Dispatchers.Main) { navArgs.cardId }
                repository.getCardAnnotationList(cardId)
                    .collect { annotationList ->
                        withContext(Dispatchers.Main) {
                            // An empty list stops loading with the empty-annotation text. Any
                            // other list stops it with null.
                            binding!!.hintLayout.stopLoading(if (annotationList.isEmpty()) getString(R.string.browse_card_annotation_empty) else null)
                            binding!!.recyclerView.bindingAdapter.models = annotationList
                        }
                    }
            }
        }
    }

    /** Stores the annotation list as the card's whole list (an empty one clears them). */
    suspend fun saveAnnotations(annotations: List<AnnotationData>) {
        // The same repository call as the click handlers, with cardId read on the main thread
        // first.
        val cardId = withContext(Dispatchers.Main) { navArgs.cardId }
        getViewModel().cardRepository.updateAnnotationList(cardId, annotations)
    }
}
