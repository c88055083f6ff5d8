/*
 * Keeps a reference to a FirebaseApp and implements its background-state callback with an empty
 * body, so a state change has no effect here.
 */
package unnamed;

import com.google.firebase.FirebaseApp;

public final class AppBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public AppBackgroundListener(final FirebaseApp app) {
        this.app = app;
    }

    @Override
    public void onBackgroundStateChanged(final boolean background) {
    }
}
