/*
 * Kotlin callback for the recycle bin screen that always returns Unit. Kind 0 turns off manage
 * mode in the fragment's view model. Any other kind shows an alert dialog with the delete alert
 * title and text strings, passing a new RecycleClearCardsAction for the fragment and null as the
 * last two arguments.
 */
package unnamed;

import android.view.View;

import club.miletor.android.R;
import club.miletor.android.filesystem.recycle.RecycleBinFragment;
import club.miletor.android.filesystem.recycle.RecycleClearCardsAction;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecycleBinClickHandler implements Function1 {
    // Selects which recycle bin action a click triggers.
    public final byte kind;
    public final RecycleBinFragment recycleBinFragment;

    public RecycleBinClickHandler(RecycleBinFragment recycleBinFragment, byte kind) {
        this.kind = kind;
        this.recycleBinFragment = recycleBinFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        RecycleBinFragment recycleBinFragment = this.recycleBinFragment;
        // The argument is cast to View, and the view.getClass() calls below only make a null view
        // throw NullPointerException, since the view is not otherwise used.
        View view = (View) obj;
        switch (kind) {
            case 0:
                view.getClass();
                recycleBinFragment.getViewModel().setManageMode(false);
                break;
            default:
                view.getClass();
                String title = recycleBinFragment.getString(R.string.recycle_manage_delete_alert_title);
                // The same getClass calls make a null string from getString fail here, before any
                // dialog is shown.
                title.getClass();
                String text = recycleBinFragment.getString(R.string.recycle_manage_delete_alert_text);
                text.getClass();
                PopupDialogManage.showAlertDialog(title, text, new RecycleClearCardsAction(recycleBinFragment), null);
                break;
        }
        return unit;
    }
}
