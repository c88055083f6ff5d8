/*
 * Holds four captured values and a kind, so one object can act as a Guava async transform in a
 * media library session or as the finish callback of a permission request. As an AsyncFunction,
 * apply ignores kind, reads the fields as controller, session, parent id and library params, and
 * passes them with the incoming result to a static callback helper. As a permission callback, the
 * same fields are read as activity, fragment, permission list and page callback. The constructor
 * arguments must match the role that is called, or a cast fails with ClassCastException when the
 * method runs.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.core.OnPermissionFlowCallback;

import java.util.List;

public final /* synthetic */ class PermissionAndLibraryCallback implements AsyncFunction, OnPermissionFlowCallback {
    public final /* synthetic */ byte kind;
    /**
     * Read as the session controller by apply and as the Activity by onRequestPermissionFinish.
     */
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;
    public final /* synthetic */ Object fourth;

    public /* synthetic */ PermissionAndLibraryCallback(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final ListenableFuture apply(Object result) {
        MediaSession.ControllerInfo controller = (MediaSession.ControllerInfo) this.first;
        MediaLibraryService.MediaLibrarySession session = (MediaLibraryService.MediaLibrarySession) this.second;
        String parentId = (String) this.third;
        MediaLibraryService.LibraryParams params = (MediaLibraryService.LibraryParams) this.fourth;
        // The result from the upstream future is cast to LibraryResult, and the helper's future
        // becomes the chained result.
        return MediaLibraryService.MediaLibrarySession.Callback.a(controller, session, parentId, params, (LibraryResult) result);
    }

    @Override
    public final void onRequestPermissionFinish() {
        byte kind = this.kind;
        Object callback = this.fourth;
        Object permissions = this.third;
        Object fragment = this.second;
        Activity activity = (Activity) this.first;
        // Kind 1 casts the fragment to an AndroidX Fragment and calls one helper. Every other kind
        // casts it to a platform android.app.Fragment and calls the other.
        switch (kind) {
            case 1:
                XXPermissions.b(activity, (Fragment) fragment, (List) permissions, (OnPermissionPageCallback) callback);
                return;
            default:
                XXPermissions.c(activity, (android.app.Fragment) fragment, (List) permissions, (OnPermissionPageCallback) callback);
        }
    }
}
