/*
 * When invoked, unregisters the held network callback from the ConnectivityManager and logs it,
 * but only if the shared BooleanRef flag is true; otherwise it does nothing.
 */
package androidx.work.impl.constraints

import android.net.ConnectivityManager
import androidx.work.Logger
import kotlin.jvm.internal.Ref

class a(
    val shouldUnregister: Ref.BooleanRef,
    val connectivityManager: ConnectivityManager,
    val networkCallback: IndividualNetworkCallback
) : Function0<Unit> {
    override fun invoke() {
        if (shouldUnregister.element) {
            Logger.get().a(a, "NetworkRequestConstraintController unregister callback")
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}
