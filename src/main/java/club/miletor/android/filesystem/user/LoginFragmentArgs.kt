/*
 * Navigation arguments for the login screen, carrying isFirst as a string that defaults to
 * "false". fromBundle uses the default when the key is missing and throws when the key is present
 * with a null value.
 */
package club.miletor.android.filesystem.user

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val isFirst: String = "false"
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __isFirst: String?
            @Suppress("AssignedValueIsNeverRead")
            if (bundle.containsKey("isFirst")) {
                __isFirst = bundle.getString("isFirst")
                    ?: throw IllegalArgumentException("Argument \"isFirst\" is marked as non-null but was passed a null value.")
            } else {
                __isFirst = "false"
            }
            return LoginFragmentArgs(isFirst = __isFirst)
        }
    }
}
