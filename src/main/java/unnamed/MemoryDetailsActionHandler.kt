/*
 * Handles three kinds of events for MemoryDetailsFragment, chosen by type. Type 0 writes a new
 * memoryName and every type other than 0 and 1 writes memoryIntro into
 * memoryViewModel.mutableStateFlow, while type 1 shows a settings popup menu anchored on a view.
 * Text edits take effect only while the pair's second is true. Each edit copies the pair and its
 * first, so all other fields keep their values.
 */
package unnamed

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu

import club.miletor.android.R
import club.miletor.android.filesystem.memory.MemoryDetailsFragment

class MemoryDetailsActionHandler (
    val fragment: MemoryDetailsFragment,
    val type: Byte
) : (Any?) -> Any  {
    override fun invoke(dataObject: Any?): Any {
        return when(type){
            0.toByte() -> {
                fragment.apply {
                    (dataObject as String).let {
                        // A false or null second leaves the state untouched, and the branch still
                        // returns true.
                        if (memoryViewModel.mutableStateFlow.value.second==true) {
                            if (memoryViewModel.mutableStateFlow.value.first.memoryName != it) {
                                memoryViewModel.mutableStateFlow.value = memoryViewModel.mutableStateFlow.value.copy(
                                    first = memoryViewModel.mutableStateFlow.value.first.copy(memoryName = it)
                                )
                            }
                        }
                    }
                }
                true
            }

            1.toByte()-> {
                fragment.apply {
                    val view = dataObject as View
                    // This check reads stateFlow rather than mutableStateFlow. return@apply leaves
                    // only the apply block, so a true second skips the menu and the branch still
                    // yields Unit.
                    if (memoryViewModel.stateFlow.value.second==true){
                        return@apply
                    }
                    view.run {
                        PopupMenu(
                            this@apply.context,
                            this,
                            Gravity.END
                        ).run {
                            this.menuInflater.inflate(R.menu.memory_model_set_menu,menu)
                            // The delete item is hidden when the current model is a default one.
                            menu.findItem(R.id.delete).isVisible=!(memoryViewModel.stateFlow.value.first.isDefault)
                            // forceShowIcon runs only on API 29 and above. Inside this apply, this
                            // is the SDK Int, so this@run is needed to name the PopupMenu.
                            android.os.Build.VERSION.SDK_INT.takeIf { it >= Build.VERSION_CODES.Q }?.apply {
                                ApiCompat.forceShowIcon(this@run)
                            }
                            setOnMenuItemClickListener(
                                FragmentMenuItemClickListener(
                                    this@apply,
                                    3
                                )
                            )
                            show()
                        }
                    }
                }
                Unit
            }
            else -> {
                fragment.apply {
                    (dataObject as String).let {
                        if (memoryViewModel.mutableStateFlow.value.second==true){
                            if (memoryViewModel.mutableStateFlow.value.first.memoryIntro != it) {
                                memoryViewModel.mutableStateFlow.value = memoryViewModel.mutableStateFlow.value.copy(
                                    first = memoryViewModel.mutableStateFlow.value.first.copy(memoryIntro = it)
                                )
                            }
                        }
                    }
                }
                true
            }
        }
    }
}
