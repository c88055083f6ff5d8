/*
 * Receives a picked URI and keeps read and write access to it across app restarts through the
 * content resolver. It then stores the URI as the backup location in a coroutine on the IO
 * dispatcher.
 */
package club.miletor.android.filesystem.user;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import club.miletor.android.App;

import kotlin.Lazy;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class UserMgmtUriCallback implements ActivityResultCallback {
    public final UserMgmtFragment fragment;

    public UserMgmtUriCallback(UserMgmtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object p1) {
        Uri uri = (Uri) p1;
        // A null result skips both steps, so nothing is saved.
        if (uri != null) {
            final Lazy logger = App.jsonLazy;
            App.Companion
                    .getAppContext()
                    .getContentResolver()
                    .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // The permission is taken first, on the calling thread, so the stored URI is still
            // usable when it is read back later.
            BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> BackupUriSaverKt.saveBackupUri(fragment, uri, c));
        }
    }
}
