package unnamed

import android.widget.Toast
import club.miletor.android.App

object CoroutineGuard {
    /** A view binding found no view under a required id. */
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun showToast(message: String) {
        Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show()
    }
}
