/*
 * Rebuilds this dialog's navigation arguments from a Bundle. fromBundle checks each key on its own
 * and falls back to a default when the key is absent.
 */
package club.miletor.android.blocks.options_utils

import android.os.Bundle
import androidx.navigation.NavArgs

data class OptionsDialogFragmentArgs(
    val currentPos: Int,
    val isCreate: Boolean = true,
    val optionsImageNames: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OptionsDialogFragmentArgs {
                    // Points the bundle at this class's loader before any value is read.
                    bundle.classLoader = OptionsDialogFragmentArgs::class.java.classLoader
                    val __currentPos : Int
                    if (bundle.containsKey("currentPos")) {
                        __currentPos = bundle.getInt("currentPos")
                    } else {
                        // A missing currentPos becomes 0, even though the constructor gives it no
                        // default.
                        __currentPos = 0
                    }
                    val __isCreate : Boolean
                    if (bundle.containsKey("isCreate")) {
                        __isCreate = bundle.getBoolean("isCreate")
                    } else {
                        // A missing isCreate becomes true, the same as the constructor default.
                        __isCreate = true
                    }
                    val __optionsImageNames : String?
                    if (bundle.containsKey("optionsImageNames")) {
                        __optionsImageNames = bundle.getString("optionsImageNames")
                        // A key that is present but holds null throws, so only a fully absent key
                        // gets the empty-string default.
                        if (__optionsImageNames == null) {
                            throw IllegalArgumentException("Argument \"optionsImageNames\" is marked as non-null but was passed a null value.")
                        }
                    } else {
                        __optionsImageNames = ""
                    }
                    // The arguments are passed by name, so their order here does not matter; an
                    // empty bundle yields (0, true, "").
                    return OptionsDialogFragmentArgs(currentPos = __currentPos, optionsImageNames = __optionsImageNames, isCreate = __isCreate
                    )
        }
    }
}
