package com.chinalwb.are.styles;

import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;

/**
 * One style of the editor's toolbar: the spans it puts on the text, its checked state and the
 * tool view that shows that state.
 */
public interface IARE_Style {

    /**
     * Styles the text that was just typed (start..end, from the editor's text watcher) or the
     * selection that a tool click hands in, according to the checked state.
     */
    void applyStyle(Editable editable, int start, int end);

    /**
     * The tool view was clicked; i is the click's argument (0 from the tool view).
     */
    default void applyStyle(int i) {
    }

    /**
     * Sets the style's value and checked state directly, with no toggle and no undo history.
     */
    default void setStyleValue(Object value, boolean isChecked) {
    }

    ImageView getImageView();

    void setChecked(boolean isChecked);

    boolean isChecked();

    EditText getEditText();

    void setEditText(AREditText editText);
}
