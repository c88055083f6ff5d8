/*
 * Returns Boolean true when the captured Bundle has no entry for the String key passed in, and
 * false when it has one. Both values of kind give the same answer.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDeepLink;

import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

public final class BundleMissingKeyPredicate implements Function1 {

    public final byte kind;

    public final Bundle target;

    /**
     * The bundle is kept by reference and read on every call, so keys added to it or removed later
     * change the result.
     */
    public BundleMissingKeyPredicate(Bundle bundle, byte kind) {
        this.kind = kind;
        this.target = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean containsKey;
        switch (this.kind) {
            case 0:
                Regex regex = NavDeepLink.q;
                ((String) obj).getClass();
                containsKey = this.target.containsKey((String) obj);
                break;
            default:
                ((String) obj).getClass();
                containsKey = this.target.containsKey((String) obj);
                break;
        }
        // The containsKey result is negated, so true means missing. An empty bundle makes every
        // key report true.
        return Boolean.valueOf(!containsKey);
    }
}
