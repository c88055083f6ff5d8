/*
 * Handles events from the new-card selection dialog, choosing the branch by the type byte fixed at
 * construction. Type 0 unboxes the argument as a long id and launches a coroutine that receives
 * the dialog and that id. Other types expect a clicked view and launch a different coroutine that
 * receives only the dialog. Both run in the dialog view model's scope and return Unit.
 */
package club.miletor.android.filesystem.grouping;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

// type 0 receives a selected id; any other type receives a clicked view.
public final class NewCardDialogCallback implements Function1 {
    public final byte type;
    public final SelectMemoryNewCardDialog dialog;

    public NewCardDialogCallback(SelectMemoryNewCardDialog dialog, byte type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                // Unboxing throws NullPointerException for a null argument, and the cast throws
                // ClassCastException for anything that is not a Long.
                long longValue = (Long) obj;
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(dialog.getViewModel());
                // EmptyCoroutineContext adds nothing, so the coroutine runs on whatever dispatcher
                // the view model scope carries.
                BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectMemoryNewCardDialog$onViewCreated$1$1$1(dialog, longValue, null));
                return unit;
            default:
                ((View) obj).getClass();
                CoroutineScope viewModelScope2 = ViewModelKt.getViewModelScope(dialog.getViewModel());
                BuildersKt.launch(viewModelScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectMemoryNewCardDialog$onViewCreated$2$1(dialog, null));
                return unit;
        }
    }
}
