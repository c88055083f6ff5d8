/*
 * Handles a file handed to the main activity through an intent and starts a text import when
 * allowed. If the current navigation destination is the block list in edit mode, the Uri is
 * imported with a list callback. Otherwise, the import runs only when at least one weekly use
 * remains and is followed by a user-state check; with none left, an analytics event is logged and
 * a subscription popup is shown. The Uri comes from the EXTRA_STREAM extra or from the intent
 * data, depending on a flag.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import androidx.core.content.IntentCompat;

import androidx.navigation.ActivityKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import club.miletor.android.App;
import club.miletor.android.BaseViewModel;
import club.miletor.android.ImportItemsHandler;
import club.miletor.android.MainActivity;
import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.databinding.ActivityMainBinding;

import com.blankj.utilcode.util.StringUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class IntentImportHandler implements Function1 {
   /**
    * Supplies the binding, navigation and view models for every branch.
    */
   public final MainActivity activity;
   /**
    * True reads the Uri from EXTRA_STREAM; false reads it from the intent data.
    */
   public final boolean useStreamExtra;
   /**
    * The captured intent is read; invoke()'s own argument is cast but not used afterwards.
    */
   public final Intent intent;

   public IntentImportHandler(MainActivity activity, boolean useStreamExtra, Intent intent) {
      this.activity = activity;
      this.useStreamExtra = useStreamExtra;
      this.intent = intent;
   }

   @Override
   public final Object invoke(Object param) {
      Intent it = (Intent)param;
      MainActivity mainActivity = this.activity;
      ActivityMainBinding binding = mainActivity.binding;
      // A null destination, e.g. before navigation has started, sends control to the quota branch
      // below.
      NavDestination destination = ActivityKt.findNavController(mainActivity, binding.navHostFragment.getId()).getCurrentDestination();
      Uri uri = null;
      // The contextual flow's current value is cast to Contextual, so it must hold that type when
      // this runs.
      if (destination != null && destination.getId() == R.id.blocksListFragment && ((BlockViewModel.Contextual)mainActivity.getBlockViewModel().getContextualFlow().getValue()).isEditMode()) {
         if (this.useStreamExtra) {
            Parcelable parcelable;
            // API 33 and later read the extra through IntentCompat; older versions use the untyped
            // getter.
            if (Build.VERSION.SDK_INT >= 33) {
               parcelable = IntentCompat.getParcelableExtra(this.intent, Intent.EXTRA_STREAM, Uri.class);
            } else {
               parcelable = this.intent.getParcelableExtra("android.intent.extra.STREAM");
            }

            // instanceof rejects both a missing extra and a non-Uri Parcelable, leaving uri null.
            if (parcelable instanceof Uri) {
               uri = (Uri)parcelable;
            }
         } else {
            uri = this.intent.getData();
         }

         // With no Uri, the edit-mode branch does nothing and shows no message.
         if (uri != null) {
            // Here the callback goes in the third argument slot, while the quota branch passes an
            // ImportItemsHandler in the fourth.
            mainActivity.getBaseViewModel().importFile(BaseViewModel.ImportType.TXT_TYPE, CollectionsKt.listOf(uri), new MainActivityListHandler(mainActivity, (byte)15), null, null, null);
         }
      } else {
         BaseViewModel viewModel = mainActivity.getBaseViewModel();
         ActivityMainBinding binding1 = mainActivity.binding;
         NavController navController1 = ActivityKt.findNavController(mainActivity, binding1.navHostFragment.getId());
         // At least one use must remain: with 1 the import proceeds, with 0 the popup is shown
         // instead.
         if (viewModel.getRemainingWeeklyUsage() >= 1) {
            if (this.useStreamExtra) {
               Parcelable parcelable;
               if (Build.VERSION.SDK_INT >= 33) {
                  parcelable = IntentCompat.getParcelableExtra(this.intent, Intent.EXTRA_STREAM, Uri.class);
               } else {
                  parcelable = this.intent.getParcelableExtra("android.intent.extra.STREAM");
               }

               if (parcelable instanceof Uri) {
                  uri = (Uri)parcelable;
               }
            } else {
               uri = this.intent.getData();
            }

            if (uri != null) {
               mainActivity.getBaseViewModel().importFile(BaseViewModel.ImportType.TXT_TYPE, CollectionsKt.listOf(uri), null, new ImportItemsHandler(mainActivity, (byte)4), null, null);
            }

            // Called whenever quota remains, even when no Uri was found and nothing was imported.
            viewModel.checkUserState();
         } else {
            // Records that the usage limit was hit before the dialog is shown.
            CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
            String code = StringUtils.getString(R.string.dialog_present_subscription_title, (Object[])null);
            // The dialog uses the subscription title and the free-run-out message, on the current
            // activity.
            CommonUtils.showPopupDialog(viewModel, navController1, code, CommonUtils.formatString(code, R.string.free_run_out_text, (Object[])null), App.Companion.getCurrentActivity());
         }
      }

      return Unit.INSTANCE;
   }
}
