/*
 * Forwards one kind of window or configuration event to a FragmentManager, chosen by kind: 0 takes
 * a Configuration, 1 an Integer, 2 a MultiWindowModeChangedInfo, and any other kind a
 * PictureInPictureModeChangedInfo. Every branch acts only when the manager's R() check passes and
 * otherwise drops the event.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentConfigListener implements Consumer {
    public final byte kind;
    public final FragmentManager fragmentManager;

    public FragmentConfigListener(FragmentManager fragmentManager, byte kind) {
        this.kind = kind;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        byte kind = this.kind;
        FragmentManager fragmentManager = this.fragmentManager;
        switch (kind) {
            case 0:
                // A value of a type other than the one the kind expects fails this cast with
                // ClassCastException.
                Configuration configuration = (Configuration) obj;
                if (fragmentManager.R()) {
                    // Each forwarding call in this switch passes false as its flag argument.
                    fragmentManager.j(false, configuration);
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) obj;
                // Both conditions must hold; any other integer value is ignored even when R()
                // passes.
                if (fragmentManager.R() && num.intValue() == 80) {
                    fragmentManager.n(false);
                    return;
                }
                return;
            case 2:
                MultiWindowModeChangedInfo multiWindowModeChangedInfo = (MultiWindowModeChangedInfo) obj;
                if (fragmentManager.R()) {
                    fragmentManager.o(multiWindowModeChangedInfo.a, false);
                    return;
                }
                return;
            default:
                PictureInPictureModeChangedInfo pictureInPictureModeChangedInfo = (PictureInPictureModeChangedInfo) obj;
                if (fragmentManager.R()) {
                    fragmentManager.t(pictureInPictureModeChangedInfo.a, false);
                    return;
                }
                return;
        }
    }
}
