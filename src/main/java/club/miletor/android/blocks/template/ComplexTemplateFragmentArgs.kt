/*
 * Rebuilds the complex-template screen's navigation arguments from a Bundle, filling a default for
 * each key that is absent. A missing isPrefabricated gives false, a missing template_json gives
 * "", and a missing position gives -1.
 */
package club.miletor.android.blocks.template

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class ComplexTemplateFragmentArgs(
    val isPrefabricated: Boolean,
    val templateJson: String,
    val position: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ComplexTemplateFragmentArgs {
            val isPrefabricated: Boolean
            // Presence of this key is checked through UiUtils.hasBundleKey with the args class,
            // while the other two keys use Bundle.containsKey.
            if (UiUtils.hasBundleKey(
                    bundle,
                    ComplexTemplateFragmentArgs::class.java,
                    "isPrefabricated"
                )
            ) {
                isPrefabricated = bundle.getBoolean("isPrefabricated")
            } else {
                isPrefabricated = false
            }
            val templateJson: String
            // A key that is present but holds null is rejected with IllegalArgumentException
            // rather than defaulted to "".
            if (bundle.containsKey("template_json")) {
                templateJson = bundle.getString("template_json")
                    ?: throw IllegalArgumentException("Argument \"template_json\" is marked as non-null but was passed a null value.")
            } else {
                templateJson = ""
            }
            // -1 means no position was passed, since getInt alone would return 0 for a missing
            // key.
            val position =
                if (bundle.containsKey("position")) bundle.getInt("position") else -1
            return ComplexTemplateFragmentArgs(position = position, templateJson = templateJson, isPrefabricated = isPrefabricated)
        }
    }
}
