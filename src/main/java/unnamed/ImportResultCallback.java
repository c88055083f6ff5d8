/*
 * Turns the result of a file picker into an import request on the fragment's view model, gated by
 * usage limits. Each call casts the result as its kind requires and sets a daily requirement of 1,
 * or none for a member. It imports only when the weekly allowance covers the item count and the
 * daily requirement is met; otherwise it logs a limit event and shows a subscription dialog. The
 * limited kinds call checkUserState after passing the check, whether or not an import started. The
 * card kind skips both the limit check and that call.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;
import club.miletor.android.filesystem.domain.DomainRenameOrListHandler;
import club.miletor.android.filesystem.domain.HomeFragment;
import club.miletor.android.filesystem.domain.HomeListHandler;
import club.miletor.android.filesystem.domain.HomeUriListHandler;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Handles the results of imports started from the fragment. Kind fixes both the import type and
 * the result shape. Kinds 0 (images) and 1 (audio) get a Pair whose first item holds the Uris.
 * Kinds 2 (word) and 3 (text) get a plain Uri list. Kind 4 (PDF) and all others (card) get a
 * single Uri, which may be null.
 */
public final class ImportResultCallback implements ActivityResultCallback {
 public final byte kind;
 /**
  * Supplies the view model and the navigation controller for the dialog, and is handed to every
  * result handler.
  */
 public final HomeFragment fragment;
 public ImportResultCallback(HomeFragment fragment, byte x){
  kind= x;
  this.fragment= fragment;

 }

 @Override
 public final void onActivityResult(Object o) {
  switch (kind){
   case 0: {
    Pair<List<Uri>, ?> result = (Pair<List<Uri>, ?>) o;
    BaseViewModel viewModel = fragment.getBaseViewModel();
    // The item count is what the weekly check compares against. For example, a non-member picking
    // 3 images with 2 weekly uses left fails the check and sees the dialog, even with daily uses
    // remaining.
    int size = result.getFirst().size();
    // Subscribers are not limited by the free-use count
    Integer base=1;
    // An unknown member state counts as not subscribed.
    if (Boolean.TRUE.equals(viewModel.getUserState().getValue().isMemberUser())){base=null;}
    NavController controller = FragmentKt.findNavController(fragment);
    // Both conditions must hold. With base null the daily check is skipped, but the weekly count
    // still applies to members; for example, a member with 5 weekly uses left passes with up to 5
    // images.
    if (viewModel.getRemainingWeeklyUsage() >= size && (base==null||viewModel.getRemainingDailyUsage() >= base)) {
     BaseViewModel.ImportType imageType = BaseViewModel.ImportType.IMAGE_TYPE;
     List<Uri> bundle = result.getFirst();
     // The whole Pair, not only the Uri list, goes to the handler, with tag 1.
     fragment.getBaseViewModel().importFile(imageType, bundle, null, new DomainRenameOrListHandler(fragment, result, (byte) 1), null, null);
     // The user is re-checked right after importFile is called. It does not wait for the handler.
     viewModel.checkUserState();
    } else {
     // In the limit branch the analytics event is logged first. The dialog title and body then
     // come from string resources, with the body formatted using the title, and are shown through
     // the view model, controller and current activity.
     CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
     String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
     String content = CommonUtils.formatString(title, R.string.free_run_out_text, null);
     CommonUtils.showPopupDialog(viewModel, controller, title, content, App.Companion.getCurrentActivity());
    }
    break;
   }
   case 1:{
    Pair<List<Uri>, ?> result = (Pair<List<Uri>, ?>) o;
    List<Uri> soundListUris = result.getFirst();
    BaseViewModel viewModel = fragment.getBaseViewModel();
    int size = soundListUris.size();
    Integer base =1;
    if (Boolean.TRUE.equals(viewModel.getUserState().getValue().isMemberUser())){base=null;}
    NavController controller = FragmentKt.findNavController(fragment);
    if (viewModel.getRemainingWeeklyUsage() >= size && (base==null||viewModel.getRemainingDailyUsage() >= base)) {
     BaseViewModel.ImportType audioType = BaseViewModel.ImportType.AUDIO_TYPE;
     List<Uri> soundFileUris = soundListUris;
     // Unlike kind 0, the audio handler receives only the Uri list, tagged 2.
     fragment.getBaseViewModel().importFile(audioType, soundFileUris, null, new HomeListHandler(fragment, soundListUris, (byte) 2), null, null);
     viewModel.checkUserState();
    } else {
     CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
     String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
     String content = CommonUtils.formatString(title, R.string.free_run_out_text, null);
     CommonUtils.showPopupDialog(viewModel, controller, title, content, App.Companion.getCurrentActivity());
    }
    break;
   }
   case 2:{
    List<Uri> uris = (List<Uri>) o;
    BaseViewModel viewModel = fragment.getBaseViewModel();
    // An empty list gives size 0, so the weekly check passes whenever the remaining weekly count
    // is not negative.
    int size = uris.size();
    Integer base =1;
    if (Boolean.TRUE.equals(viewModel.getUserState().getValue().isMemberUser())){base=null;}
    NavController controller = FragmentKt.findNavController(fragment);
    if (viewModel.getRemainingWeeklyUsage() >= size && (base==null||viewModel.getRemainingDailyUsage() >= base)) {
     List<Uri> uris2 = uris;
     // An empty selection is turned into null so that no import starts, yet checkUserState below
     // still runs.
     if (uris2.isEmpty()) {
      uris2 = null;
     }
     if (uris2 != null) {
      BaseViewModel.ImportType wordType = BaseViewModel.ImportType.WORD_TYPE;
      List<Uri> bundle2 = uris2;
      // Word and text share the list handler and differ only by tag: 1 here and 0 for text.
      fragment.getBaseViewModel().importFile(wordType, bundle2, null, new HomeListHandler(fragment, uris2, (byte) 1), null, null);
     }
     viewModel.checkUserState();
    } else {
     CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
     String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
     String content = CommonUtils.formatString(title, R.string.free_run_out_text, null);
     CommonUtils.showPopupDialog(viewModel, controller, title, content, App.Companion.getCurrentActivity());
    }
    break;
   }
   case 3: {
    List<Uri> uris3 = (List<Uri>) o;
    BaseViewModel viewModel = fragment.getBaseViewModel();
    int size = uris3.size();
    Integer base=1;
    if (Boolean.TRUE.equals(viewModel.getUserState().getValue().isMemberUser())){base=null;}
    NavController controller = FragmentKt.findNavController(fragment);
    if (viewModel.getRemainingWeeklyUsage() >= size && (base==null||viewModel.getRemainingDailyUsage() >= base)) {
     List<Uri> uris4 = uris3;
     if (uris4.isEmpty()) {
      uris4 = null;
     }
     if (uris4 != null) {
      BaseViewModel.ImportType txtType = BaseViewModel.ImportType.TXT_TYPE;
      List<Uri> bundle3 = uris4;
      fragment.getBaseViewModel().importFile(txtType, bundle3, null, new HomeListHandler(fragment, uris4, (byte) 0), null, null);
     }
     viewModel.checkUserState();
    } else {
     CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
     String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
     String content = CommonUtils.formatString(title, R.string.free_run_out_text, null);
     CommonUtils.showPopupDialog(viewModel, controller, title, content, App.Companion.getCurrentActivity());
    }
    break;
   }
   case 4:
    final Uri uri5 = (Uri) o;
    BaseViewModel viewModel = fragment.getBaseViewModel();
    NavController controller = FragmentKt.findNavController(fragment);
    Integer base=1;
    if (Boolean.TRUE.equals(viewModel.getUserState().getValue().isMemberUser())){base=null;}
    // The PDF kind always requires one weekly use, even when the Uri is null, because the count is
    // fixed at 1 rather than taken from the result.
    if (viewModel.getRemainingWeeklyUsage() >= 1 && (base==null||viewModel.getRemainingDailyUsage() >= base)) {
     // A null Uri imports nothing but still reaches checkUserState.
     if (uri5 != null) {
      BaseViewModel.ImportType pdfType = BaseViewModel.ImportType.PDF_TYPE;
      // The single Uri is wrapped in a one-item list because importFile takes a list; the handler
      // gets the bare Uri with tag 1.
      List<Uri> bundle5 = CollectionsKt.listOf(uri5);
      fragment.getBaseViewModel().importFile(pdfType, bundle5, null, new HomeUriListHandler(fragment, uri5, (byte) 1), null, null);
     }
     viewModel.checkUserState();
    } else {
     CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
     String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
     String content = CommonUtils.formatString(title, R.string.free_run_out_text, null);
     CommonUtils.showPopupDialog(viewModel, controller, title, content, App.Companion.getCurrentActivity());
    }
    break;
   default:
    // Card imports bypass the usage limits and do not call checkUserState; a null Uri does
    // nothing.
    Uri uri = (Uri) o;
    if (uri != null) {
     Uri uri2 = uri;
     BaseViewModel.ImportType importCardType = BaseViewModel.ImportType.CARD_TYPE;
     List<Uri> bundle4 = CollectionsKt.listOf(uri2);
     // Handler tag 0 separates the card import from the PDF import, which uses tag 1 with the same
     // handler class.
     fragment.getBaseViewModel().importFile(importCardType, bundle4, null, new HomeUriListHandler(fragment, uri, (byte) 0), null, null);
     break;
    }
    break;
  }
  }
}
