/*
 * One callback class serves five toolbar controls of the fixed-point edit dialog, picked by the
 * action byte given at construction. Invoking it with an Integer launches the coroutine body that
 * matches the action, passing it the fragment and the value. The coroutine runs on the IO
 * dispatcher in the dialog view model's scope. The call returns Unit without waiting.
 */
package club.miletor.android.blocks.fixed_Point;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class FixedPointToolbarAction implements Function1 {
    /**
     * Selects the coroutine body: 0 and 1 are the two multicolorUnderline bodies, 2 is fontSize, 3
     * is fontColor, and any other value is mask.
     */
    public final byte action;
    public final FixedPointEditDialogFragment fragment;

    public FixedPointToolbarAction(FixedPointEditDialogFragment fixedPointEditDialogFragment, byte b) {
        this.action = b;
        this.fragment = fixedPointEditDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing a null argument throws NullPointerException here, before any coroutine is
        // launched.
        int intValue = (Integer) obj;
        switch (this.action) {
            case 0:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getDialogViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FixedPointEditDialogFragment$initToolbar$multicolorUnderline$1$1(this.fragment, intValue, null));
                return Unit.INSTANCE;
            case 1:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getDialogViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FixedPointEditDialogFragment$initToolbar$multicolorUnderline$2$1(this.fragment, intValue, null));
                return Unit.INSTANCE;
            case 2:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getDialogViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FixedPointEditDialogFragment$initToolbar$fontSize$2$1(this.fragment, intValue, null));
                return Unit.INSTANCE;
            case 3:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getDialogViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FixedPointEditDialogFragment$initToolbar$fontColor$1$1(this.fragment, intValue, null));
                return Unit.INSTANCE;
            // Any byte outside 0 to 3, for example 4 or -1, goes to the mask body.
            default:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getDialogViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FixedPointEditDialogFragment$initToolbar$mask$1$1(this.fragment, intValue, null));
                return Unit.INSTANCE;
        }
    }
}
