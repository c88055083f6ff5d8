/*
 * Rebuilds the show dialog's navigation arguments from a Bundle, using a default for each missing
 * key.
 */
package club.miletor.android.blocks.fixed_Point

import android.os.Bundle

import androidx.navigation.NavArgs

data class FixedPointShowDialogFragmentArgs(
    val fixedPointJson: String,
    val showState: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FixedPointShowDialogFragmentArgs {
            // Sets the class loader before any value is read.
            bundle.setClassLoader(FixedPointShowDialogFragmentArgs::class.java.classLoader)
            val __fixedPointJson : String
            if (bundle.containsKey("fixedPointJson")) {
                __fixedPointJson = bundle.getString("fixedPointJson")
                    ?: throw IllegalArgumentException("Argument \"fixedPointJson\" is marked as non-null but was passed a null value.")
            } else {
                // A missing fixedPointJson becomes an empty string, but a key that is present with
                // a null value throws IllegalArgumentException.
                __fixedPointJson = ""
            }
            val __showState : Int
            if (bundle.containsKey("showState")) {
                __showState = bundle.getInt("showState")
            } else {
                // showState defaults to -1, so an empty bundle yields ("", -1).
                __showState = -1
            }
            return FixedPointShowDialogFragmentArgs(__fixedPointJson, __showState)
        }
    }
}
