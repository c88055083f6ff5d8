/*
 * Rebuilds the dialog's navigation arguments from a Bundle, using position 0 and create mode
 * whenever the matching key is absent.
 */
package club.miletor.android.blocks.external_link_utils

import android.os.Bundle

import androidx.navigation.NavArgs

import unnamed.UiUtils

data class ExternalLinkDialogFragmentArgs(
    val currentPos: Int = 0, val isCreate: Boolean = true
) : NavArgs {
    @Suppress("unchecked_cast", "deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExternalLinkDialogFragmentArgs {
            // currentPos is read only when UiUtils.hasBundleKey agrees, and isCreate only when the
            // Bundle contains it.
            return ExternalLinkDialogFragmentArgs(
                if (UiUtils.hasBundleKey(bundle, ExternalLinkDialogFragmentArgs::class.java, "currentPos")) bundle.getInt("currentPos") else 0,
                if (bundle.containsKey("isCreate")) bundle.getBoolean("isCreate") else true
            )
        }
    }
}
