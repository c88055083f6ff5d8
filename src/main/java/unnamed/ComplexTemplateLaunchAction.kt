/*
 * Starts a media picker for the row bound to holder: kind 0 uses selectImageLauncher and any other
 * kind uses selectAudioLauncher. Both launchers get a Pair of false and holder.c(), and c() is
 * read at click time rather than at construction.
 */
package unnamed

import android.view.View
import club.miletor.android.blocks.template.ComplexTemplateFragment
import com.drake.brv.BindingAdapter
import kotlin.Pair

class ComplexTemplateLaunchAction(
    private val fragment: ComplexTemplateFragment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val kind: Byte
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0.toByte() -> {
                fragment.selectImageLauncher.launch(
                    Pair(
                        false,
                        holder.c()
                    )
                )
            }
            else -> {
                fragment.selectAudioLauncher.launch(
                    Pair(
                        false,
                        holder.c()
                    )
                )
            }
        }
    }
}
