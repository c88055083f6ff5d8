/*
 * Listener event that tells a Player.Listener the skip-silence setting changed, passing the flag
 * captured at construction.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class SkipSilenceEvent implements ListenerSet.Event {
    public final boolean enabled;

    public SkipSilenceEvent(boolean bl) {
        this.enabled = bl;
    }

    @Override
    public final void invoke(Object object) {
        ((Player.Listener)object).onSkipSilenceEnabledChanged(this.enabled);
    }
}
