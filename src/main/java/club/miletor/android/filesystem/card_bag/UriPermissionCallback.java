/*
 * Activity-result callback for a picked document URI, with two modes set by the selector byte. For
 * a non-null URI it first takes persistable read and write permission through the app-wide content
 * resolver. It then saves the URI on the IO dispatcher: mode 0 uses the delayed save action, and
 * every other value uses the card-bag URI save action. A null result does nothing in either mode.
 */
package club.miletor.android.filesystem.card_bag;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import club.miletor.android.App;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class UriPermissionCallback implements ActivityResultCallback<Uri> {

    public final byte $switch;
    public final PackageManagePagerFragment fragment;


    public UriPermissionCallback(PackageManagePagerFragment packageManagePagerFragment, byte $switch) {
        this.$switch = $switch;
        fragment = packageManagePagerFragment;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        switch ($switch) {
            case 0:
                //Do nothing if url is null
                if (((Uri) uri) != null) {
                    var contentResolver = App.Companion.getAppContext().getContentResolver();
                    // The permission is taken on the calling thread before the launch, so it is in
                    // place when the save runs. It also lasts beyond this process. A URI that was
                    // not granted persistable access throws SecurityException here.
                    contentResolver.takePersistableUriPermission((Uri) uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new DelayedUriSaveAction(fragment, (Uri) uri).run(c));
                }
                // This return ends case 0. Without it, control would fall into the default branch
                // and take the permission and save a second time.
                return;
            default:
                //Do nothing if url is null
                if (((Uri) uri) != null) {
                    var contentResolver = App.Companion.getAppContext().getContentResolver();
                    contentResolver.takePersistableUriPermission((Uri) uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new CardBagUriSaveAction(fragment, (Uri) uri).run(c));
                }
        }

    }

}
