/*
 * Static one-line wrappers that each forward to a single platform or library method, fixing some
 * of its arguments to constants. No wrapper checks the API level or keeps state, so callers must
 * only invoke one where the underlying method exists.
 */
package unnamed;

import android.app.Notification;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.net.Uri;
import android.net.ssl.SSLSockets;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.PopupMenu;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import club.miletor.android.blocks.FloatingBallService;

import com.hjq.shape.R;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import java.io.FileNotFoundException;

import javax.net.ssl.SSLSocket;

// Thin wrappers around platform calls that need newer API levels
public abstract class ApiCompat {
    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static AssetFileDescriptor openImageAssetFile(ContentResolver resolver, Uri uri, Bundle options) throws FileNotFoundException {
        return resolver.openTypedAssetFile(uri, "image/*", options, null);
    }

    /**
     * The predefined effect is picked by a fixed constant id, not by a caller value.
     */
    public static VibrationEffect createPredefinedVibration() {
        return VibrationEffect.createPredefined(2);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void forceShowIcon(PopupMenu menu) {
        menu.setForceShowIcon(true);
    }

    /**
     * Records attribute data for the layout, using coordinatorLayoutStyle from the imported R as
     * the default style attribute and 0 as the default style resource.
     */
    public static void saveCoordinatorLayoutAttributes(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray array) {
        layout.saveAttributeDataForStyleable(context, styleable, attrs, array, R.attr.coordinatorLayoutStyle, 0);
    }

    /**
     * Uses the three-argument startForeground overload, which also declares a foreground service
     * type, given here as a fixed constant.
     */
    public static void startForeground(FloatingBallService service, int id, Notification notification) {
        service.startForeground(id, notification, 32);
    }

    public static void disallowForceDark(DialogXBaseRelativeLayout layout) {
        layout.setForceDarkAllowed(false);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
