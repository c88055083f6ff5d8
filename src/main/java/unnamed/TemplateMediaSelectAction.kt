package unnamed

import android.view.View
import club.miletor.android.blocks.template.ComplexTemplateFragment
import com.drake.brv.BindingAdapter

/**
 * Opens the picker of a template row: kind 1 the audio picker, any other kind the photo picker.
 * The row position travels with the request and comes back with the picked file.
 */
class TemplateMediaSelectAction(
    private val fragment: ComplexTemplateFragment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val launcher = if (kind == 1) fragment.audioPickerLauncher else fragment.photoPickerLauncher
        launcher.launch(Pair(false, holder.modelPosition))
    }
}
