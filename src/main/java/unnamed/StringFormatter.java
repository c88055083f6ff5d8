package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Text helpers for names and localized templates, and the fragment's lifecycle scope for the
 * grouping screen's work.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** The template, a prefix such as "Next review: ", followed by the argument. */
    public static String format(String template, String arg) {
        return template + arg;
    }

    /** Same as {@link #format}; used where the template names a copy, e.g. "Copy of ". */
    public static String formatN(String template, String name) {
        return template + name;
    }

    /** Joins the two texts, the first before the second. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** The scope of the fragment's own lifecycle, cancelled when the fragment is destroyed. */
    public static LifecycleCoroutineScopeImpl getLifecycleScope(Fragment fragment) {
        // Lifecycle.coroutineScope always builds a LifecycleCoroutineScopeImpl.
        return (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(fragment);
    }
}
