/*
 * Handles the text size dialog's lifecycle for one card side. While the dialog is shown, it
 * applies each sizeFlow value to the sample text. When it is dismissed, it compares the final
 * value with the stored size and writes it only if the size changed.
 */
package club.miletor.android.filesystem.grouping

import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.CardTextSize

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.CardTextSizeUpdater
import androidx.room.util.performBlocking

class TextSizeDialogCallback(
	private val sizeFlow: MutableStateFlow<CardTextSize>,
	private val isBack: Boolean,
	private val fragment: GroupingFragment
) : DialogLifecycleCallback<CustomDialog>() {

	override fun onDismiss(dialog: CustomDialog) {
		super.onDismiss(dialog)
		val sizeIndex = this.sizeFlow.value
		val currentIndex = if (this.isBack) {
			this.fragment.groupViewModel.carBagEntity.cardBackTextSize
		} else {
			this.fragment.groupViewModel.carBagEntity.cardFrontTextSize
		}
		if (sizeIndex != currentIndex) {
			// Runs in the view model's scope on the IO dispatcher, so the write does not depend on
			// the dismissed dialog and stays off the main thread.
			this.fragment.groupViewModel.viewModelScope.launch(Dispatchers.IO) {
				val fmSystemRepository = this@TextSizeDialogCallback.fragment.groupViewModel.fmSystemRepository
				val cardBagId = this@TextSizeDialogCallback.fragment.cardBagId
				val size = this@TextSizeDialogCallback.sizeFlow.value
				val dao = fmSystemRepository.dao as FmSystemDao_Impl
				// Flag 0 writes the back text size, 1 the front text size
				if (this@TextSizeDialogCallback.isBack) {
					// performBlocking runs CardTextSizeUpdater in a writable transaction
					// (isReadOnly is false, inTransaction is true).
					performBlocking(dao.db, false, true, CardTextSizeUpdater(dao, size, cardBagId, 0.toByte()))
				} else {
					performBlocking(dao.db, false, true, CardTextSizeUpdater(dao, size, cardBagId, 1.toByte()))
				}
			}
		}
	}

	override fun onShow(dialog: CustomDialog) {
		super.onShow(dialog)
		this.lifecycleScope.launch(Dispatchers.IO) {
			// Collecting a StateFlow never finishes on its own, so updates continue until the
			// launching scope is cancelled.
			this@TextSizeDialogCallback.sizeFlow.collect { size ->
				withContext(Dispatchers.Main) {
					val textView = dialog.customView.findViewById<TextView>(R.id.sampleText)
					// The back side previews 2 sp larger: a size of 16 shows as 18 on the back and
					// 16 on the front.
					val newSize = if (this@TextSizeDialogCallback.isBack) {
						size.size + 2.0f
					} else {
						size.size.toFloat()
					}
					textView.setTextSize(newSize)
				}
			}
		}
	}
}
