/*
 * Static wrappers that forward to Android platform calls and a library service, fixing some of the
 * arguments on the way.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.RenderNode;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.widget.PopupMenu;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;

public abstract class AndroidCompat {
    public static MediaSession createMediaSession(Context context, String str, Bundle bundle) {
        return new MediaSession(context, str, bundle);
    }

    public static void doNothing() {
    }

    public static void setPosition(RenderNode renderNode, int i, int i2) {
        // Sets left and top to 0, so i becomes the right edge and i2 the bottom edge, giving the
        // node a width of i and a height of i2.
        renderNode.setPosition(0, 0, i, i2);
    }

    public static void setForceShowIcon(PopupMenu popupMenu) {
        // Always passes false, whatever state the menu is in.
        popupMenu.setForceShowIcon(false);
    }

    public static void startForeground(TransferService transferService, int i, Notification notification) {
        // Uses the three-argument overload with a fixed foreground service type value of 1.
        transferService.startForeground(i, notification, 1);
    }
}
