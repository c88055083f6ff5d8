/*
 * Carries the dialog's single navigation argument, disToday, with a default of 0. It can be
 * rebuilt from a Bundle, and equality, hash and text form all depend on disToday alone.
 */
package club.miletor.android.filesystem.user

import android.os.Bundle
import androidx.navigation.NavArgs

data class LearningDataDialogArgs(
    val disToday: Int = 0, 
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as LearningDataDialogArgs

        return disToday == other.disToday
    }

    override fun hashCode(): Int {
        return disToday.hashCode()
    }

    override fun toString(): String {
        return "LearningDataDialogArgs(disToday=$disToday)"
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LearningDataDialogArgs {
            bundle.setClassLoader(LearningDataDialogArgs::class.java.classLoader)
            val __disToday : Int
            // A missing key falls back to 0, the same as the constructor default, so an empty
            // bundle yields disToday=0.
            if (bundle.containsKey("disToday")) {
                __disToday = bundle.getInt("disToday")
            } else {
                __disToday = 0
            }
            return LearningDataDialogArgs(disToday = __disToday)
        }

    }
}
