/*
 * Click handlers for a CustomDialog, with the action byte choosing the behaviour. Most actions
 * null-check the clicked View and dismiss the dialog, then return Unit.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import club.miletor.android.App;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class DialogDismissAction implements Function1 {
    public final byte action;
    public final CustomDialog dialog;

    public DialogDismissAction(CustomDialog customDialog, byte action) {
        this.action = action;
        this.dialog = customDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                ((View) obj).getClass();
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                ((View) obj).getClass();
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                ((View) obj).getClass();
                // The analytics event with state "cancel" is sent before dismissal; no other
                // action reports an event.
                MobclickAgent.onEvent(App.Companion.getAppContext(), "example_incident", MapsKt.mapOf(new Pair<>("state", "cancel")));
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 3:
                ((View) obj).getClass();
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 4:
                ((View) obj).getClass();
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 5:
                ((View) obj).getClass();
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 6:
                ((View) obj).getClass();
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 7:
                ((View) obj).getClass();
                this.dialog.dismiss();
                return Unit.INSTANCE;
            // This branch never reads its argument. It opens the system app-details settings
            // screen for the current activity's package, dismisses the dialog and returns TRUE
            // instead of Unit.
            case 8:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI comes from the activity returned by App.Companion at click time,
                // not from the dialog.
                Uri uriFromParts = Uri.fromParts("package", App.Companion.getCurrentActivity().getPackageName(), null);
                intent.setData(uriFromParts);
                App.Companion.getCurrentActivity().startActivity(intent);
                this.dialog.dismiss();
                return Boolean.TRUE;
            default:
                ((View) obj).getClass();
                this.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
