/*
 * Click handler for a font-size panel: kind 0 raises the preset size by one and any other kind
 * lowers it by one. Each click vibrates the editor when one is attached. If the size is still
 * within 8 to 40, it then updates the panel's preview text and size label, records edit history
 * and applies the new size converted from sp to pixels. When the selection covers the whole text,
 * it also resizes the editor and restores the selection.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.AREditTextKt;
import com.chinalwb.are.styles.toolitems.styles.AREStyleFontSize;
import com.hjq.shape.R;

public final class FontSizeClickListener implements View.OnClickListener {
    public final byte kind;
    public final AREStyleFontSize fontSize;
    public final View panel;

    public FontSizeClickListener(AREStyleFontSize fontSize, View panel, byte kind) {
        this.kind = kind;
        this.fontSize = fontSize;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        AREStyleFontSize fontSize = this.fontSize;
        View panel = this.panel;
        switch (this.kind) {
            case 0: {
                AREditText editText = (AREditText) fontSize.getEditText();
                if (editText != null) {
                    AREditTextKt.vibrate3(editText);
                }
                int size = fontSize.getPresetSize();
                // Growing stops at 40: at 39 a click sets 40, and at 40 a click only vibrates.
                if (size < 40) {
                    TextView textView = (TextView) panel.findViewById(R.id.text);
                    float newSize = size + 1.0f;
                    textView.setTextSize(newSize);
                    TextView sizeView = (TextView) panel.findViewById(club.miletor.android.R.id.sizeView);
                    sizeView.setText(String.valueOf(size + 1));
                    fontSize.recordEditHistory();
                    // applySize receives pixels, while setTextSize on the preview above receives
                    // the sp value as a float.
                    fontSize.applySize(SizeUtils.sp2px(newSize));
                    int selectionStart = fontSize.getEditText().getSelectionStart();
                    int selectionEnd = fontSize.getEditText().getSelectionEnd();
                    // The whole text is selected: resize the editor itself
                    if (selectionEnd - selectionStart >= fontSize.getEditText().getEditableText().length()) {
                        fontSize.getEditText().setTextSize(0, fontSize.currentColor().longValue());
                        if (selectionEnd > selectionStart) {
                            fontSize.getEditText().setSelection(selectionStart, selectionEnd);
                        }
                    }
                }
                return;
            }
            default: {
                AREditText editText = (AREditText) fontSize.getEditText();
                if (editText != null) {
                    AREditTextKt.vibrate3(editText);
                }
                int size = fontSize.getPresetSize();
                // Shrinking stops at 8: at 9 a click sets 8, and at 8 a click only vibrates.
                if (size > 8) {
                    TextView textView = (TextView) panel.findViewById(R.id.text);
                    float newSize = size - 1.0f;
                    textView.setTextSize(newSize);
                    TextView sizeView = (TextView) panel.findViewById(club.miletor.android.R.id.sizeView);
                    sizeView.setText(String.valueOf(size - 1));
                    fontSize.recordEditHistory();
                    fontSize.applySize(SizeUtils.sp2px(newSize));
                    int selectionStart = fontSize.getEditText().getSelectionStart();
                    int selectionEnd = fontSize.getEditText().getSelectionEnd();
                    // The whole text is selected: resize the editor itself
                    if (selectionEnd - selectionStart >= fontSize.getEditText().getEditableText().length()) {
                        fontSize.getEditText().setTextSize(0, fontSize.currentColor().longValue());
                        if (selectionEnd > selectionStart) {
                            fontSize.getEditText().setSelection(selectionStart, selectionEnd);
                        }
                    }
                }
                return;
            }
        }
    }
}
