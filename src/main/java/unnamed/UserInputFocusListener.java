/*
 * Reacts to a focus change by posting a ViewInputRunnable for the changed view to run 200 ms
 * later. It then detaches the focus listener from the etUserInput field found under the stored
 * root view.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import club.miletor.android.R;

public final class UserInputFocusListener implements View.OnFocusChangeListener {

    public final View rootView;

    public UserInputFocusListener(View view) {
        this.rootView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The runnable is posted on every call, whether focus was gained or lost.
        byte b = 0;
        View tempView = view;
        view.postDelayed(new ViewInputRunnable(tempView, b), 200L);

        // Only react to the first focus change
        EditText etTemp = (EditText) rootView.findViewById(R.id.etUserInput);
        // If rootView has no etUserInput child, findViewById returns null and this line throws
        // NullPointerException.
        etTemp.setOnFocusChangeListener(null);
    }
}
