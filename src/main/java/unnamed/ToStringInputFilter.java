package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * InputFilter that converts the source CharSequence to a plain String.
 */
public final class ToStringInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // Returning a String strips any spans from the inserted text; a null source stays null.
        return charSequence != null ? charSequence.toString() : null;
    }
}
