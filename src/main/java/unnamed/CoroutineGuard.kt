package unnamed

import android.os.Handler
import android.os.Looper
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

    /** Shows an error message as a toast from any thread: it is posted to the main thread. */
    @JvmStatic
    fun showError(message: String) {
        Handler(Looper.getMainLooper()).post { showToast(message) }
    }
}
