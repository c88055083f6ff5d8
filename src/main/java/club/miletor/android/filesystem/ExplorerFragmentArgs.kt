/*
 * Holds the browser's one required argument and rebuilds it from a navigation Bundle.
 */
package club.miletor.android.filesystem

import android.os.Bundle
import androidx.navigation.NavArgs

/** The argument of home_nav's explorerFragment: the page the in-app browser opens. */
data class ExplorerFragmentArgs(@JvmField val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExplorerFragmentArgs {
            // Set before reading so bundled values unparcel with the app's classes.
            bundle.classLoader = ExplorerFragmentArgs::class.java.classLoader
            // An absent or null url stops here with an exception.
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:nullable=\"true\" default value.")
            return ExplorerFragmentArgs(url)
        }
    }
}
