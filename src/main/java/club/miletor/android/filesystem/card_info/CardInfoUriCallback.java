/*
 * Handles the result of the folder picker. For a chosen tree URI, it keeps the access grant
 * persistently and then calls the fragment's savePdfUriAndExport on the IO dispatcher in the card
 * info view model's scope.
 */
package club.miletor.android.filesystem.card_info;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.App;

import kotlin.Lazy;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardInfoUriCallback implements ActivityResultCallback<Uri> {
   public final CardInfoFragment fragment;

   public CardInfoUriCallback(CardInfoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Uri result) {
      Uri uri = (Uri) result;
      // A null result, as when the picker is cancelled, does nothing. The flag value 3 is the read
      // grant (1) combined with the write grant (2).
      if (uri != null) {
         Lazy json = App.jsonLazy;
         // Keep read and write access to the chosen tree across restarts
         App.Companion.getAppContext().getContentResolver().takePersistableUriPermission(uri, 3);
         CardInfoFragment fragment = this.fragment;
         CoroutineScope scope = ViewModelKt.getViewModelScope(fragment.getCardInfoViewModel());
         // The save and export run in the view model's scope, so they continue if the fragment's
         // view is torn down first.
         BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> fragment.savePdfUriAndExport(uri, c));
      }
   }
}
