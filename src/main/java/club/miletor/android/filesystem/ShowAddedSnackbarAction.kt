/*
 * Shows a long snackbar on the fragment's card list reporting a successful add, with an undo
 * action handled by ItemClickListener for targetId.
 */
package club.miletor.android.filesystem

import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.databinding.PopupSelectCardManageBinding
import com.google.android.material.snackbar.Snackbar

/**
 * 展示添加成功 Snackbar 提示，支持"撤销"操作。
 *
 * @param targetId Snackbar 撤销操作的回调参数
 */
internal class ShowAddedSnackbarAction(
    private val fragment: SelectDialogFragment,
    private val anchorView: RecyclerView,
    private val targetId: Long
) {

    fun run() {
        val binding = fragment.binding
        // The snackbar attaches to binding.cardRv while its text is read through anchorView's
        // context.
        val snackbar = Snackbar.make(
            binding.cardRv,
            anchorView.context.getString(R.string.added_successfully),
            Snackbar.LENGTH_LONG
        )
        // The action label comes from the snackbar's own context after it is made.
        snackbar.setAction(
            snackbar.context.getString(R.string.undo_text),
            ItemClickListener(fragment, targetId)
        )
        snackbar.show()
    }
}
