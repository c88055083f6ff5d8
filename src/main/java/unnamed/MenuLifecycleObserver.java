/*
 * Keeps a MenuProvider attached to a MenuHostHelper only while the observed lifecycle is at or
 * above state. On the event that reaches state, the provider is added to the helper's list b and
 * the runnable a runs. On the event that leaves state, the provider is removed and a runs again.
 * On ON_DESTROY the provider is passed to the helper's c.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

/** @noinspection unchecked*/
public final class MenuLifecycleObserver implements LifecycleEventObserver{
    public final MenuHostHelper menuHostHelper;
    public final Lifecycle.State state;
    public final MenuProvider menuProvider;
    public MenuLifecycleObserver(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProvider provider){
        this.menuHostHelper = menuHostHelper;
        this.state = state;
        this.menuProvider = provider;
    }
    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        MenuHostHelper menuHostHelper = this.menuHostHelper;
        Runnable onInvalidateMenu = menuHostHelper.a;
        CopyOnWriteArrayList<MenuProvider> menuProviders = menuHostHelper.b;
        // With state STARTED, upTo gives ON_START and downFrom gives ON_STOP. With DESTROYED or
        // INITIALIZED, upTo gives null, which no event equals, so the add branch never runs.
        Lifecycle.Event upTo = Lifecycle.Event.upTo(this.state);
        MenuProvider menuProvider = this.menuProvider;
        if (event == upTo) {
            menuProviders.add(menuProvider);
            onInvalidateMenu.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            menuHostHelper.c(menuProvider);
        } else if (event == Lifecycle.Event.downFrom(this.state)) {
            menuProviders.remove(menuProvider);
            onInvalidateMenu.run();
        }
    }
}
