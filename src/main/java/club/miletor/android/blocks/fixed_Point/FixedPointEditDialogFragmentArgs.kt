/*
 * Rebuilds the edit dialog's navigation arguments from a Bundle by reading each of the seven keys
 * only when it is present and otherwise using a fixed default. A missing fixedStr becomes an empty
 * string. A fixedStr key that is present but holds null throws IllegalArgumentException, so the
 * field is never null. The result is a data class, so equals, hashCode and copy follow Kotlin's
 * data class rules.
 */
package club.miletor.android.blocks.fixed_Point

import android.os.Bundle

import androidx.navigation.NavArgs

data class FixedPointEditDialogFragmentArgs(
    val groupId: Long,
    val cardId: Long,
    val position: Int,
    val fixedId: Int,
    val fixedColor: Int,
    val fixedStr: String,
    val isQuick : Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FixedPointEditDialogFragmentArgs {
            // Points the bundle at this class's loader before any key is read.
            bundle.setClassLoader(FixedPointEditDialogFragmentArgs::class.java.classLoader)
            val __groupId : Long
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getLong("groupId")
            } else {
                __groupId = 0L
            }
            val __cardId : Long
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getLong("cardId")
            } else {
                __cardId = 0L
            }
            val __position : Int
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                // position and fixedId default to -1, while groupId, cardId and fixedColor default
                // to 0, so an empty bundle yields (0, 0, -1, -1, 0, "", false).
                __position = -1
            }
            val __fixedId : Int
            if (bundle.containsKey("fixedId")) {
                __fixedId = bundle.getInt("fixedId")
            } else {
                __fixedId = -1
            }
            val __fixedColor : Int
            if (bundle.containsKey("fixedColor")) {
                __fixedColor = bundle.getInt("fixedColor")
            } else {
                __fixedColor = 0
            }
            val __fixedStr : String
            if (bundle.containsKey("fixedStr")) {
                __fixedStr = bundle.getString("fixedStr")
                    ?: throw IllegalArgumentException("Argument \"fixedStr\" is marked as non-null but was passed a null value.")
            } else {
                __fixedStr = ""
            }
            val __isQuick : Boolean
            if (bundle.containsKey("isQuick")) {
                __isQuick = bundle.getBoolean("isQuick")
            } else {
                __isQuick = false
            }
            return FixedPointEditDialogFragmentArgs(__groupId, __cardId, __position, __fixedId, __fixedColor, __fixedStr, __isQuick)
        }
    }
}
