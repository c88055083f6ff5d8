/*
 * Handles a pick in a color dialog and ignores whatever argument it receives. The stored id
 * selects one of six theme color attributes, the color resolved through the view's context is
 * pushed into the shared state flow, and the dialog is then closed. Ids 0 to 4 map to the first
 * five attributes, and any other id, such as 5, falls through to the sixth.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import club.miletor.android.AppKt;
import club.miletor.android.R;

import com.kongzue.dialogx.dialogs.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ColorDoodleSelectFunction implements Function1 {
    public final CustomDialog dialog;
    public final View view;
    public final MutableStateFlow colorFlow;
    public final byte id;

    public ColorDoodleSelectFunction(MutableStateFlow mutableStateFlow, View view, CustomDialog customDialog, byte b) {
        this.id = b;
        this.colorFlow = mutableStateFlow;
        this.view = view;
        this.dialog = customDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.id;
        // Every branch returns this Unit value, as a Kotlin one-argument callback expects.
        Unit unit = Unit.INSTANCE;
        CustomDialog customDialog = this.dialog;
        View view = this.view;
        MutableStateFlow colorFlow = this.colorFlow;
        switch (b) {
            case 0:
                // The context is fetched from the view on each call, not captured when the object
                // is built.
                Context context = view.getContext();
                colorFlow.setValue(AppKt.getThemeColor(context, R.attr.ColorDoodle_1));
                // The value is set before the dismiss, so the flow already holds the new color
                // when the dialog closes.
                customDialog.dismiss();
                return unit;
            case 1:
                Context context2 = view.getContext();
                colorFlow.setValue(AppKt.getThemeColor(context2, R.attr.ColorDoodle_2));
                customDialog.dismiss();
                return unit;
            case 2:
                Context context3 = view.getContext();
                colorFlow.setValue(AppKt.getThemeColor(context3, R.attr.ColorDoodle_3));
                customDialog.dismiss();
                return unit;
            case 3:
                Context context4 = view.getContext();
                colorFlow.setValue(AppKt.getThemeColor(context4, R.attr.ColorDoodle_4));
                customDialog.dismiss();
                return unit;
            case 4:
                Context context5 = view.getContext();
                colorFlow.setValue(AppKt.getThemeColor(context5, R.attr.ColorDoodle_5));
                customDialog.dismiss();
                return unit;
            // Any id other than 0 to 4, including negative bytes, lands here and picks the sixth
            // color.
            default:
                Context context6 = view.getContext();
                colorFlow.setValue(AppKt.getThemeColor(context6, R.attr.ColorDoodle_6));
                customDialog.dismiss();
                return unit;
        }
    }
}
