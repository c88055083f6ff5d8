/*
 * One object implements many callback interfaces, so a single instance can be passed wherever any
 * of them is expected. These include a Media3 DRM session reference and listener event, a Coil
 * event listener factory, a Firebase component factory, a Guava Function and a set of Commons Lang
 * failable primitive functions. Most methods ignore the method code and forward their arguments to
 * a static helper on the matching interface. Only create consults the code, to choose which
 * executor it returns.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import coil3.EventListener;

import com.google.common.base.Function;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;

import java.util.concurrent.ScheduledExecutorService;

import org.apache.commons.lang3.function.FailableDoubleFunction;
import org.apache.commons.lang3.function.FailableDoubleToIntFunction;
import org.apache.commons.lang3.function.FailableDoubleToLongFunction;
import org.apache.commons.lang3.function.FailableIntFunction;
import org.apache.commons.lang3.function.FailableIntToDoubleFunction;
import org.apache.commons.lang3.function.FailableIntToFloatFunction;
import org.apache.commons.lang3.function.FailableIntToLongFunction;
import org.apache.commons.lang3.function.FailableLongFunction;
import org.apache.commons.lang3.function.FailableLongToDoubleFunction;
import org.apache.commons.lang3.function.FailableLongToIntFunction;
import org.apache.commons.lang3.function.FailableObjDoubleConsumer;
import org.apache.commons.lang3.function.FailableObjIntConsumer;
import org.apache.commons.lang3.function.FailableObjLongConsumer;
import org.apache.commons.lang3.function.FailableToBooleanFunction;
import org.apache.commons.lang3.function.FailableToDoubleBiFunction;
import org.apache.commons.lang3.function.FailableToDoubleFunction;
import org.apache.commons.lang3.function.FailableToIntBiFunction;
import org.apache.commons.lang3.function.FailableToIntFunction;

public final class MultiFunctionAdapter implements DrmSessionManager.DrmSessionReference, EventListener.Factory, ComponentFactory, Function, ListenerSet.Event, FailableDoubleFunction, FailableDoubleToIntFunction, FailableDoubleToLongFunction, FailableIntFunction, FailableIntToDoubleFunction, FailableIntToFloatFunction, FailableIntToLongFunction, FailableLongFunction, FailableLongToDoubleFunction, FailableLongToIntFunction, FailableObjDoubleConsumer, FailableObjIntConsumer, FailableObjLongConsumer, FailableToBooleanFunction, FailableToDoubleBiFunction, FailableToDoubleFunction, FailableToIntBiFunction, FailableToIntFunction {
    public final byte method;

    public MultiFunctionAdapter(byte method) {
        this.method = method;
    }

    /**
     * Throws a ClassCastException with no message.
     */
    public static void throwClassCastException() {
        throw new ClassCastException();
    }

    /**
     * The message is msg followed by the string form of what, so msg "bad: " with what 3 reads
     * "bad: 3". A null msg makes the StringBuilder constructor throw NullPointerException instead.
     */
    public static void throwAssertionError(Object what, String msg) {
        throw new AssertionError(new StringBuilder(msg).append(what).toString());
    }

    /**
     * Builds the message the same way as throwAssertionError but throws IllegalStateException; a
     * null msg again ends in NullPointerException first.
     */
    public static void throwIllegalStateException(Object what, String msg) {
        throw new IllegalStateException(new StringBuilder(msg).append(what).toString().toString());
    }

    @Override
    public final void accept(Object object, long value) {
        // Argument order flips here: the long value goes to the helper first and the object
        // second.
        FailableObjLongConsumer.l(value, object);
    }

    @Override
    public final double applyAsDouble(long value) {
        return FailableLongToDoubleFunction.f(value);
    }

    @Override
    public final int applyAsInt(long value) {
        return FailableLongToIntFunction.p(value);
    }

    @Override
    public final long applyAsLong(int value) {
        return FailableIntToLongFunction.r(value);
    }

    @Override
    public final double applyAsDouble(Object value) {
        return FailableToDoubleFunction.o(value);
    }

    @Override
    public final int applyAsInt(Object value) {
        return FailableToIntFunction.s(value);
    }

    @Override
    public final double applyAsDouble(Object first, Object second) {
        return FailableToDoubleBiFunction.e(first, second);
    }

    @Override
    public final float applyAsFloat(int value) {
        return FailableIntToFloatFunction.a(value);
    }

    @Override
    public final int applyAsInt(Object first, Object second) {
        return FailableToIntBiFunction.i(first, second);
    }

    @Override
    public final Object apply(int value) {
        return FailableIntFunction.m(value);
    }

    @Override
    public final Object apply(long value) {
        return FailableLongFunction.h(value);
    }

    /**
     * The argument must be a Clock; each call creates a new DefaultAnalyticsCollector bound to it.
     */
    @Override
    public final Object apply(Object clock) {
        return new DefaultAnalyticsCollector((Clock) clock);
    }

    /**
     * Codes 6, 7 and 8 return the scheduled executors held by ExecutorsRegistrar fields a, c and
     * b, fetched through get on each call and cast to ScheduledExecutorService. Every other code
     * returns the shared UiExecutor.INSTANCE.
     */
    @Override
    public final Object create(ComponentContainer container) {
        byte method = this.method;

        switch (method) {
            case 6: {
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            }
            case 7: {
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            }
            case 8: {
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            }
            default: {
                Lazy lazyExecutor = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
        }
    }

    /**
     * Each listener passed in is cast to Player.Listener and told that the first frame has been
     * rendered; any other listener type throws ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }

    @Override
    public final void accept(Object object, int value) {
        // As in the long overload, the int value goes to the helper before the object, while the
        // double overload below keeps the object first.
        FailableObjIntConsumer.c(value, object);
    }

    @Override
    public final void accept(Object object, double value) {
        FailableObjDoubleConsumer.j(object, value);
    }

    @Override
    public final boolean applyAsBoolean(Object value) {
        return FailableToBooleanFunction.k(value);
    }

    @Override
    public final Object apply(double value) {
        return FailableDoubleFunction.q(value);
    }

    @Override
    public final int applyAsInt(double value) {
        return FailableDoubleToIntFunction.g(value);
    }

    @Override
    public final long applyAsLong(double value) {
        return FailableDoubleToLongFunction.n(value);
    }

    /**
     * Releasing this DRM session reference has no effect, however often it is called.
     */
    @Override
    public final void release() {
    }
}
