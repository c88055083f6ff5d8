package club.miletor.android.filesystem.domain;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import club.miletor.android.BaseViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Receives the Uri chosen for import.
 */
public final class ImportUriResultCallback implements ActivityResultCallback<Uri> {

    public final HomeFragment fragment;

    public ImportUriResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(final Uri uri) {
        // A null Uri, as delivered when nothing is chosen, is ignored.
        if (uri != null) {
            HomeFragment fragment = this.fragment;
            DomainViewModel domainViewModel = fragment.getDomainViewModel();
            BaseViewModel baseModel = fragment.getBaseViewModel();
            baseModel.getClass();
            // The import runs in the domain view model's scope, with the base view model passed in
            // alongside the Uri.
            BuildersKt.c(ViewModelKt.getViewModelScope(domainViewModel), Dispatchers.getIO(), null, new DomainViewModel$importCardBag$1(domainViewModel, null, baseModel, uri, null, null, null), 2);
        }
    }
}
