/*
 * Validates and submits the share-to-market form when the handler's kind is 0; any other kind
 * applies a search string. The form values are read from the share view model's filter state. Each
 * of the three card preview views is drawn into a PNG in the external cache directory. A
 * main-dispatcher coroutine in the view model's scope then packs and uploads the result. Any
 * failed check or thumbnail write shows one toast and ends the click without launching the upload.
 */
package club.miletor.android.filesystem.card_bag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.viewbinding.ViewBinding;

import club.miletor.android.App;
import club.miletor.android.R;
import club.miletor.android.databinding.PopupShareMarkDialogBinding;
import club.miletor.android.utils.PopupDialogManage;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.CoroutineStart;

public final class ShareMarketHandler implements Function1 {
   /**
    * Chooses the branch in invoke: 0 means the argument is the clicked View and the share
    * submission runs; every other value means the argument is a String of search text.
    */
   public final byte kind;
   public final ShareMarketFragment fragment;

   public ShareMarketHandler(ShareMarketFragment fragment, byte kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0:
            ((View) arg).getClass();
            // These names become the cache file names, matched by position to the three card views
            // below, so both lists must keep the same length and order.
            List thumbnailNames = CollectionsKt.listOf(new String[]{"thumbnail_0", "thumbnail_1", "thumbnail_2"});
            TimeZone timeZone = TimeZone.getTimeZone("GMT");
            // The archive name is the current epoch milliseconds plus ".zip", so two submissions
            // in the same millisecond would get the same name.
            String zipName = System.currentTimeMillis() + ".zip";
            ShareMarketFragment shareFragment = this.fragment;
            // Each field is read separately from the current state value, so a change to the
            // filter state between these reads could mix values from two states.
            String shareName = ((ShareCardBagData) FlowKt.asStateFlow(shareFragment.getShareMarkViewModel().getFilterState()).getValue()).getShareName();
            String introduction = ((ShareCardBagData) FlowKt.asStateFlow(shareFragment.getShareMarkViewModel().getFilterState()).getValue()).getIntroduction();
            Long thumbnailCardId1 = ((ShareCardBagData) FlowKt.asStateFlow(shareFragment.getShareMarkViewModel().getFilterState()).getValue()).getThumbnailCardId1();
            Long thumbnailCardId2 = ((ShareCardBagData) FlowKt.asStateFlow(shareFragment.getShareMarkViewModel().getFilterState()).getValue()).getThumbnailCardId2();
            Long thumbnailCardId3 = ((ShareCardBagData) FlowKt.asStateFlow(shareFragment.getShareMarkViewModel().getFilterState()).getValue()).getThumbnailCardId3();
            // The checks run in this order and the first failure wins. The name must be 2 to 30
            // characters inclusive and the introduction 10 to 200. For example, a 31-character
            // name with a 5-character introduction reports only the name-too-long error.
            if (shareName.length() < 2) {
               String message = shareFragment.getString(R.string.share_market_data_title_min_error_text);
               message.getClass();
               PopupDialogManage.showToast(message);
            } else if (shareName.length() > 30) {
               String message = shareFragment.getString(R.string.share_market_data_title_max_error_text);
               message.getClass();
               PopupDialogManage.showToast(message);
            } else if (introduction.length() < 10) {
               String message = shareFragment.getString(R.string.share_market_data_intro_min_error_text);
               message.getClass();
               PopupDialogManage.showToast(message);
            } else if (introduction.length() > 200) {
               String message = shareFragment.getString(R.string.share_market_data_intro_max_error_text);
               message.getClass();
               PopupDialogManage.showToast(message);
            } else {
               // All three thumbnail cards must be picked, but only their presence is checked
               // here; the ids are not passed on to the upload.
               if (thumbnailCardId1 == null || thumbnailCardId2 == null || thumbnailCardId3 == null) {
                  String message = shareFragment.getString(R.string.share_market_data_thumbnail_error_text);
                  message.getClass();
                  PopupDialogManage.showToast(message);
                  return unit;
               }

               // The agreement flag is read from the state again at this point, after the text
               // checks have passed.
               if (((ShareCardBagData) FlowKt.asStateFlow(shareFragment.getShareMarkViewModel().getFilterState()).getValue()).getAgreeAgreement()) {
                  ViewBinding binding = shareFragment.getBinding();
                  binding.getClass();
                  View cardView1 = ((PopupShareMarkDialogBinding) binding).cardView1.getRoot();
                  binding = shareFragment.getBinding();
                  binding.getClass();
                  View cardView2 = ((PopupShareMarkDialogBinding) binding).cardView2.getRoot();
                  binding = shareFragment.getBinding();
                  binding.getClass();
                  // Position into thumbnailNames, so view 0 is written as thumbnail_0, view 1 as
                  // thumbnail_1 and so on.
                  int index = 0;

                  // Render each card preview into a PNG thumbnail in the external cache directory
                  for (Object item : CollectionsKt.listOf(new View[]{cardView1, cardView2, ((PopupShareMarkDialogBinding) binding).cardView3.getRoot()})) {
                     int nextIndex = index + 1;
                     if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                     }

                     View cardView = (View) item;
                     // The bitmap takes the view's current laid-out size; a view with zero width
                     // or height makes createBitmap throw IllegalArgumentException.
                     Bitmap bitmap = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_8888);
                     bitmap.getClass();
                     Canvas canvas = new Canvas(bitmap);
                     // Clearing to colour 0, which is fully transparent, leaves areas the view
                     // does not paint see-through in the ARGB_8888 image.
                     canvas.drawColor(0);
                     cardView.draw(canvas);
                     String thumbnailName = (String) thumbnailNames.get(index);
                     thumbnailName.getClass();

                     try {
                        Lazy json = App.jsonLazy;
                        File cacheDir = App.Companion.getAppContext().getExternalCacheDir();
                        File thumbnailFile = new File(cacheDir, thumbnailName);
                        // Any thumbnail left from an earlier submission is removed first, so the
                        // new render replaces it.
                        if (thumbnailFile.exists()) {
                           thumbnailFile.delete();
                        }

                        thumbnailFile.createNewFile();
                        FileOutputStream fos = new FileOutputStream(thumbnailFile);
                        try {
                           // PNG is lossless, so the quality value of 90 is ignored by compress.
                           bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                           fos.close();
                        } catch (Throwable t) {
                           // The stream is closed with the original failure attached and that
                           // failure is then rethrown.
                           CloseableKt.closeFinally(fos, t);
                           throw t;
                        }

                        fos.close();
                     } catch (IOException e) {
                        e.printStackTrace();
                        String message = shareFragment.getString(R.string.share_market_data_save_thumbnail_error_text);
                        message.getClass();
                        PopupDialogManage.showToast(message);
                        return unit;
                     }

                     index = nextIndex;
                  }

                  // The upload runs in the view model's scope on the main dispatcher, so it is
                  // tied to the view model's lifetime and not to this click.
                  CoroutineScope scope = ViewModelKt.getViewModelScope(shareFragment.getShareMarkViewModel());
                  BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, (uploadScope, c) -> new PackAndUploadLambda(shareFragment, zipName, thumbnailNames, shareName, introduction).invoke(uploadScope, c));
               } else {
                  String message = shareFragment.getString(R.string.public_share_agreement_error_text);
                  message.getClass();
                  PopupDialogManage.showToast(message);
               }
            }

            return unit;
         default:
            // In this branch the argument must be a String; any other type throws
            // ClassCastException.
            String result = (String) arg;
            ShareMarketFragment fragment = this.fragment;
            CoroutineScope scope = ViewModelKt.getViewModelScope(fragment.getShareMarkViewModel());
            // The search text is applied on the IO dispatcher in the share view model's scope.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, c) -> new SearchTextApplier(fragment, result).apply(c));
            return unit;
      }
   }
}
