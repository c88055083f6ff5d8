/*
 * Detaches one listener from a shared network callback. Under the lock SharedNetworkCallback.b,
 * invoke removes the given TaggedLambda from SharedNetworkCallback.c. When nothing is left it
 * logs, unregisters SharedNetworkCallback.a from the ConnectivityManager and resets the shared
 * fields.
 */
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;

import androidx.work.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.TaggedLambda;

public final class b implements Function0
{
    public final TaggedLambda b;
    public final ConnectivityManager c;
    
    public b(final TaggedLambda act, final ConnectivityManager connectivityManager) {
        this.b = act;
        this.c = connectivityManager;
    }
    
    @Override
    public final Object invoke() {
        final TaggedLambda act = this.b;
        final ConnectivityManager connectivityManager = this.c;
        // Removal and the emptiness check run under one lock, so the decision to unregister is
        // made on the count this call just left.
        synchronized (SharedNetworkCallback.b) {
            SharedNetworkCallback.c.remove(act);
            if (SharedNetworkCallback.c.isEmpty()) {
                Logger.get().a(WorkConstraintsTrackerKt.a, "NetworkRequestConstraintController unregister shared callback");
                connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.a);
                // After unregistering, f and d are cleared to null and e is set to false.
                SharedNetworkCallback.f = null;
                SharedNetworkCallback.d = null;
                SharedNetworkCallback.e = false;
            }
        }
        return Unit.INSTANCE;
    }
}
