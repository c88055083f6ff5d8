/*
 * Actions for the user management screen, chosen by kind. Kind 0 clears the stored backup location
 * and confirms with a toast. Kind 1 starts resource cleanup on the IO dispatcher. Any other kind
 * opens a backup folder. Kind 0 and the default both block the calling thread with runBlocking
 * while they clear or read the stored value.
 */
package club.miletor.android.filesystem.user;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.ViewModelKt;

import club.miletor.android.App;
import club.miletor.android.R;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class UserMgmtActions implements Function0 {
    public final byte kind;
    public final UserMgmtFragment fragment;

    public UserMgmtActions(UserMgmtFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                try {
                    // runBlocking holds the calling thread until clearBackupUri finishes, so the
                    // finish toast appears only after the clear completes; an interrupt is
                    // rethrown as an unchecked exception.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (clearScope, c) -> OnViewCreated28ClearKt.clearBackupUri(fragment, c));
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                PopupDialogManage.showToast(fragment.getString(R.string.user_mgmt_backup_clear_path_finish));
                return Unit.INSTANCE;
            }
            case 1: {
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (cleanScope, c) -> fragment.getViewModel().cleanResources(c));
                return Unit.INSTANCE;
            }
            default: {
                // Reuse the saved backup folder if it still exists, otherwise ask for a new one
                final String str;
                try {
                    // The saved location is read synchronously so the check below can use it; a
                    // null or empty string skips straight to the folder picker.
                    str = (String)BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (uriScope, c) -> new BackupUriLoader(fragment).load(c));
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                if (str != null && str.length() != 0) {
                    final Lazy logger = App.jsonLazy;
                    // The saved string is parsed as a tree URI and checked with
                    // DocumentFile.exists, so a folder that is gone or can no longer be reached
                    // also falls through to the picker.
                    if (DocumentFile.fromTreeUri(App.Companion.getAppContext(), Uri.parse(str)).exists()) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (backupScope, c) -> {
                            new OpenDirectoryUri(fragment, str).invoke();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    }
                }

                ActivityResultLauncher<Uri> activityResultLauncher =  fragment.openDirectoryLauncher;
                // With no launcher registered, no picker opens and invoke still returns Unit. The
                // picker is given the external storage documents provider URI as its starting
                // location.
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(Uri.parse("content://com.android.externalstorage.documents"));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
