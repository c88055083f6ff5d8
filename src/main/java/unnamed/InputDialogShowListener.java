/*
 * Prepares a text input field when a dialog appears. It looks the field up inside the given view,
 * fills in the starting text and the optional hint, and attaches a focus listener built from the
 * same view. It then puts the cursor at the end of the text and gives the field focus.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import club.miletor.android.R;

public final class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final View view;
    public final String initialText;
    public final String hint;

    public InputDialogShowListener(View view, String initialText, String hint) {
        this.view = view;
        this.initialText = initialText;
        this.hint = hint;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        View view = this.view;
        EditText input = (EditText) view.findViewById(R.id.etUserInput);
        String initialText = this.initialText;
        input.setText(initialText);
        String hint = this.hint;
        if (hint != null) {
            input.setHint(hint);
        }
        input.setOnFocusChangeListener(new UserInputFocusListener(view));
        // For an initialText of "abc" the selection lands at offset 3, which puts the cursor after
        // the last character.
        input.setSelection(initialText.length());
        input.requestFocus();
    }
}
