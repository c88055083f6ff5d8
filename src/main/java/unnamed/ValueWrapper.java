/*
 * Wraps one stored value for three callback interfaces: a component factory, a listener event and
 * an IO predicate. The factory returns the stored value itself. The predicate passes that value,
 * together with the tested object, to a static helper.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import org.apache.commons.io.function.IOPredicate;

public final class ValueWrapper implements ComponentFactory, ListenerSet.Event, IOPredicate {
    public final byte type;
    public final Object value;

    public ValueWrapper(Object obj, byte b) {
        this.type = b;
        this.value = obj;
    }

    public ValueWrapper(AnalyticsListener.EventTime eventTime, Object obj, long time) {
        this.type = 2;
        this.value = obj;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Returns the same stored instance on every create call, so each request from the
        // container receives that one object.
        Object obj = this.value;
        return obj;
    }

    @Override
    public final void invoke(Object obj) {
        // The listener event has no effect
    }

    @Override
    public final boolean test(Object obj) {
        return IOPredicate.m(this.value, obj);
    }
}
