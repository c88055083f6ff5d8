/*
 * Carries the six arguments of the LaTeX edit dialog and rebuilds them from a navigation Bundle.
 * Each key that is missing falls back to its own default rather than failing.
 */
package club.miletor.android.blocks.latex_utils

import android.os.Bundle
import androidx.navigation.NavArgs

data class LaTexEditDialogFragmentArgs(
    @JvmField
    val position: Int,
    @JvmField
    val isQuick: Boolean,
    @JvmField
    val latexStr: String,
    @JvmField
    val latexColor: Int,
    @JvmField
    val latexSizeSp: Int,
    @JvmField
    val latexCenter: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LaTexEditDialogFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(LaTexEditDialogFragmentArgs::class.java.classLoader)
            // Defaults differ by field. An empty bundle yields position 0, isQuick false, latexStr
            // "", colour 0, size 0 and latexCenter true. A "latexStr" key that is present but
            // holds null throws IllegalArgumentException instead of using "".
            return LaTexEditDialogFragmentArgs(
                position = if (bundle.containsKey("position")) bundle.getInt(
                    "position"
                ) else 0,
                isQuick = if (bundle.containsKey("isQuick")) bundle.getBoolean("isQuick") else false,
                latexStr = if (bundle.containsKey("latexStr")) bundle.getString("latexStr")
                    ?: throw IllegalArgumentException("Argument \"latexStr\" is marked as non-null but was passed a null value.") else "",
                latexColor = if (bundle.containsKey("latexColor")) bundle.getInt("latexColor") else 0,
                latexSizeSp = if (bundle.containsKey("latexSizeSp")) bundle.getInt("latexSizeSp") else 0,
                latexCenter = if (bundle.containsKey("latexCenter")) bundle.getBoolean("latexCenter") else true,
            )
        }
    }
}
