/*
 * Hands the text in the dialog's input field, as a String, to the stored callback whenever a
 * dialog button is clicked.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import club.miletor.android.R;

import kotlin.jvm.functions.Function1;

public final class DialogInputClickListener implements DialogInterface.OnClickListener {
    public final Function1 callback;

    public final View view;

    public DialogInputClickListener(View view, Function1 callback) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is ignored, and the field is found in the stored view again on
        // each click.
        EditText editText = (EditText) this.view.findViewById(R.id.etUserInput);
        String value = editText.getText().toString();

        this.callback.invoke(value);
    }
}
