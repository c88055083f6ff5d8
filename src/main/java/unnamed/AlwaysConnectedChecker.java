package unnamed;

import coil3.network.ConnectivityChecker;

/**
 * ConnectivityChecker that always returns true.
 */
public final class AlwaysConnectedChecker implements ConnectivityChecker {
    /**
     * Ignores the device's actual network state; no check is made.
     */
    @Override
    public final boolean a() {
        return true;
    }
}
