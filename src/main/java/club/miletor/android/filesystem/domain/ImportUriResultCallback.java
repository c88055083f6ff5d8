/*
 * Receives the Uri chosen in a file picker and imports it as a card bag through the base view
 * model.
 */
package club.miletor.android.filesystem.domain;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import club.miletor.android.BaseViewModel;
import club.miletor.android.ImportItemsHandler;
import club.miletor.android.MainActivity;

import kotlin.collections.CollectionsKt;

public final class ImportUriResultCallback implements ActivityResultCallback<Uri> {

    public final HomeFragment fragment;

    public ImportUriResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(final Uri uri) {
        // A null Uri, which the activity result API delivers when nothing is picked, is ignored.
        if (uri != null) {
            // The single Uri is wrapped in a one-item list, and an ImportItemsHandler with mode 5
            // handles the result.
            HomeFragment fragment = this.fragment;
            // The card bag is imported like a shared one: MainActivity opens it once it is in.
            fragment.getBaseViewModel().importFile(BaseViewModel.ImportType.CARD_BAG_TYPE, CollectionsKt.listOf(uri), null, null, null,
                    new ImportItemsHandler((MainActivity) fragment.requireActivity(), (byte) 5));
        }
    }
}
