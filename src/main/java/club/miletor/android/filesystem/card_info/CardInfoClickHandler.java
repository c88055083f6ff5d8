/*
 * Routes clicks on the card info screen to coroutine tasks selected by kind. Kinds 0 to 2 run in
 * the fragment view's lifecycle scope, and kind 3 runs the card export on IO in the view model
 * scope. Any other kind shares the card as a PDF. If a stored save folder URI exists and still
 * resolves, the share runs at once; otherwise a main-thread coroutine opens the folder picker.
 */
package club.miletor.android.filesystem.card_info;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.App;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CardInfoClickHandler implements Function1<View, Unit> {
   /**
    * Values 0 to 3 each pick one click action, and every other value selects the PDF share.
    */
   public final byte kind;
   public final CardInfoFragment fragment;

   public CardInfoClickHandler(CardInfoFragment fragment, byte kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Unit invoke(View clicked) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CardInfoFragment fragment = this.fragment;
      switch (kind) {
         case 0:
            ((View) clicked).getClass();
            // Work started in the view lifecycle owner's scope is cancelled when the fragment's
            // view is destroyed.
            LifecycleOwner owner0 = fragment.getViewLifecycleOwner();
            owner0.getClass();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope0, c) -> CardInfoFragmentOnViewCreated_2_1Kt.cardInfoFragmentOnViewCreated_2_1(fragment, c));
            return unit;
         case 1:
            ((View) clicked).getClass();
            LifecycleOwner owner1 = fragment.getViewLifecycleOwner();
            owner1.getClass();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope1, c) -> new CardListCollector(fragment).run(c));
            return unit;
         case 2:
            ((View) clicked).getClass();
            LifecycleOwner owner2 = fragment.getViewLifecycleOwner();
            owner2.getClass();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope2, c) -> new CopyCardNavigator(fragment).run(c));
            return unit;
         case 3:
            ((View) clicked).getClass();
            // The export uses the view model's scope, so it keeps running if the fragment's view
            // goes away first.
            CoroutineScope scope = ViewModelKt.getViewModelScope(fragment.getCardInfoViewModel());
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope3, c) -> ExportCardTaskKt.exportCardTask(fragment, c));
            return unit;
         default:
            ((View) clicked).getClass();
            LifecycleOwner owner4 = fragment.getViewLifecycleOwner();
            // The outer coroutine runs on IO, so the blocking URI lookup and the file-existence
            // check stay off the main thread.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner4), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s4, c4) -> {
            final String pdfSaveUri;
            try {
                // runBlocking holds this IO worker until pdfSaveUriTask returns the stored URI
                // string, which may be null.
                pdfSaveUri = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope4, c) -> PdfSaveUriTaskKt.pdfSaveUriTask(fragment, c));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // A null or empty string means no folder has been saved yet. A saved tree that no
            // longer exists also falls through to the picker below.
            if (pdfSaveUri != null && pdfSaveUri.length() != 0) {
               Lazy json = App.jsonLazy;
               if (DocumentFile.fromTreeUri(App.Companion.getAppContext(), Uri.parse(pdfSaveUri)).exists()) {
                  CoroutineScope pdfScope = ViewModelKt.getViewModelScope(fragment.getCardInfoViewModel());
                  CoroutineDispatcher pdfScheduler = Dispatchers.getDefault();
                  BuildersKt.launch(pdfScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope5, c) -> ShareCardPdfTaskKt.shareCardPdfTask(fragment, pdfSaveUri, c));
                  // This returns only from the coroutine lambda, skipping the picker.
                  return unit;
               }
            }

            // No usable save location yet, so ask the user to pick a folder
            ActivityResultLauncher launcher = fragment.openDocumentTreeLauncher;
            // The picker launch is moved to the main dispatcher; if the fragment has no launcher,
            // nothing is shown.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner4), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s6, c6) -> {
            if (launcher != null) {
               launcher.launch(Uri.parse("content://com.android.externalstorage.documents"));
            }
            return unit;
            });

            return unit;
            });
            return unit;
      }
   }
}
