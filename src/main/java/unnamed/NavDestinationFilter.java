/*
 * Predicate over navigation destinations: it answers true when the destination's id has no key in
 * the controller's backStackMap, and false when it does. Both kinds compute the same result.
 */
package unnamed;

import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavControllerImpl;

import kotlin.jvm.functions.Function1;

public final class NavDestinationFilter implements Function1 {
    public final byte kind;
    public final NavControllerImpl controller;

    public NavDestinationFilter(NavControllerImpl controller, byte kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object destination) {
        byte b = this.kind;
        NavControllerImpl navControllerImpl = this.controller;
        boolean containsKey;
        switch (b) {
            case 0:
                ((NavDestination) destination).getClass();
                containsKey = navControllerImpl.backStackMap.containsKey(((NavDestination) destination).impl.id);
                break;
            default:
                ((NavDestination) destination).getClass();
                containsKey = navControllerImpl.backStackMap.containsKey(((NavDestination) destination).impl.id);
                break;
        }
        // The result is negated, so a destination already keyed in backStackMap yields false. It
        // is boxed because Function1 returns Object.
        return Boolean.valueOf(!containsKey);
    }
}
