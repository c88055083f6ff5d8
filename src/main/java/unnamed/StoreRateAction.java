/*
 * Backs two UI callbacks with one Function1 class. Built from a dialog and a view, kind 0 binds a
 * list row: it shows the row's model text and attaches a throttled click. Built with a fragment,
 * kind 1 opens the app's store listing and then dismisses the dialog. Both always return Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import club.miletor.android.App;
import club.miletor.android.R;
import club.miletor.android.filesystem.domain.HomeFragment;
import club.miletor.android.utils.Util;

import com.drake.brv.BindingAdapter;
import com.kongzue.dialogx.dialogs.CustomDialog;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoreRateAction implements Function1 {
    public final byte kind;
    public final View view;
    public final CustomDialog dialog;

    /**
     * The fragment parameter is not stored; only the view and dialog are used when invoked.
     */
    public StoreRateAction(HomeFragment fragment, View view, CustomDialog customDialog) {
        this.kind = (byte) 1;
        this.view = view;
        this.dialog = customDialog;
    }

    public StoreRateAction(CustomDialog customDialog, View view) {
        this.kind = (byte) 0;
        this.dialog = customDialog;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        CustomDialog customDialog = this.dialog;
        View view = this.view;
        switch (b) {
            case 0:
                BindingAdapter.BindingViewHolder bindingViewHolder = (BindingAdapter.BindingViewHolder) obj;
                // Calls like getClass here throw NullPointerException if the value is null, so a
                // null argument fails early.
                bindingViewHolder.getClass();
                View view2 = bindingViewHolder.itemView;
                ((TextView) view2.findViewById(R.id.keyText)).setText((CharSequence) bindingViewHolder.getModel());
                Util util = Util.INSTANCE;
                View findViewById = view2.findViewById(R.id.itemBg);
                customDialog.getClass();
                // The click is tied to the dialog's lifecycle scope. The handler built here gets
                // the outer view and this holder, with kind 5.
                Util.setThrottledClick(findViewById, LifecycleOwnerKt.getLifecycleScope(customDialog), (Function1) new DispatchLambda(view, bindingViewHolder, (byte) 5));
                return unit;
            default:
                ((View) obj).getClass();
                Context context = view.getContext();
                context.getClass();
                Lazy lazy = App.jsonLazy;
                // The store link is built from the running app's own package name, so it always
                // points at this app's listing.
                String packageName = App.Companion.getAppContext().getPackageName();
                packageName.getClass();
                Uri parse = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addFlags(268435456);
                // Falls back to the web store page when no market app handles the intent or it fails to start
                boolean started = false;
                // startActivity is tried only when some activity resolves the market intent. Even
                // then an exception still falls through to the web page.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    try {
                        context.startActivity(intent);
                        started = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!started) {
                    Uri parse2 = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                    Intent intent2 = new Intent("android.intent.action.VIEW", parse2);
                    intent2.addFlags(268435456);
                    // If the web page cannot open either, a short toast is shown instead of an
                    // error.
                    try {
                        context.startActivity(intent2);
                    } catch (Exception unused) {
                        Toast.makeText(context, "Cannot open the application details page", Toast.LENGTH_SHORT).show();
                    }
                }
                // The dialog is dismissed whichever path ran, even when both intents failed.
                customDialog.dismiss();
                return unit;
        }
    }
}
