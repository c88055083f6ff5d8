/*
 * Tests a string against the deep link's b() result and returns Boolean true only when that result
 * does not contain the string.
 */
package unnamed;

import androidx.navigation.NavDeepLink;

import kotlin.jvm.functions.Function1;

public final class DeepLinkNotContainsPredicate implements Function1 {
    public final byte mode;
    public final NavDeepLink deepLink;

    public DeepLinkNotContainsPredicate(NavDeepLink navDeepLink, byte mode) {
        this.mode = mode;
        this.deepLink = navDeepLink;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        boolean contains;
        // Both branches run the same test, so mode does not change the answer; a null string
        // throws NullPointerException at getClass.
        switch (this.mode) {
            case 0:
                str.getClass();
                contains = this.deepLink.b().contains(str);
                break;
            default:
                str.getClass();
                contains = this.deepLink.b().contains(str);
                break;
        }
        return Boolean.valueOf(true ^ contains);
    }
}
