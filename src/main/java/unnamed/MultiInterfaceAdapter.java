/*
 * One object implements five unrelated callback interfaces, and a kind byte fixed at construction
 * picks the branch in the color function, the listener event and the count predicate. The
 * component-list and cue-time functions ignore kind. Each static helper below builds a message by
 * plain concatenation and always throws, so a failing path can end in one call; a null part is
 * appended as the text null.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.Count;
import org.apache.poi.ss.formula.functions.CountUtils;
import org.apache.poi.ss.formula.functions.Counta;
import org.apache.poi.ss.formula.functions.Countblank;

public final class MultiInterfaceAdapter implements DoubleFunction, ComponentRegistrarProcessor, CountUtils.I_MatchPredicate, Function, ListenerSet.Event {
    public final byte kind;

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double a(double d) {
        // Case 6 undoes case 7: both are odd functions through copySign, linear below a threshold
        // and a power curve above it. For example, case 7 maps 0.02, under 0.04045, to 0.02 ×
        // 0.07739938 ≈ 0.001548, and case 6 maps 0.001548, under 0.0031308, back to 0.02; -0.02
        // gives the same with the sign flipped. Kinds 8 to 10 and every other value go to
        // ColorSpaces helpers.
        switch (this.kind) {
            case 6:
                float[] fArr = ColorSpaces.a;
                return Math.copySign(Math.abs(d) >= 0.0031308049535603718d ? (Math.pow(Math.abs(d), 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : Math.abs(d) / 0.07739938080495357d, d);
            case 7:
                float[] fArr2 = ColorSpaces.a;
                return Math.copySign(Math.abs(d) >= 0.04045d ? Math.pow(0.9478672985781991d * Math.abs(d) + 0.05213270142180095d, 2.4d) : Math.abs(d) * 0.07739938080495357d, d);
            case 8:
                float[] fArr3 = ColorSpaces.a;
                return ColorSpaces.b(ColorSpaces.c, d);
            case 9:
                float[] fArr4 = ColorSpaces.a;
                return ColorSpaces.a(ColorSpaces.c, d);
            case 10:
                float[] fArr5 = ColorSpaces.a;
                return ColorSpaces.d(ColorSpaces.d, d);
            default:
                float[] fArr6 = ColorSpaces.a;
                return ColorSpaces.c(ColorSpaces.d, d);
        }
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public final List b(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list unchanged, whatever the kind.
        return componentRegistrar.getComponents();
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Every branch only casts the target to AnalyticsListener and calls getClass, so a target
        // of another type throws ClassCastException and a null one throws NullPointerException; no
        // listener method is called.
        switch (this.kind) {
            case 24:
                ((AnalyticsListener) obj).getClass();
                break;
            case 25:
                ((AnalyticsListener) obj).getClass();
                break;
            case 26:
                ((AnalyticsListener) obj).getClass();
                break;
            case 27:
                ((AnalyticsListener) obj).getClass();
                break;
            case 28:
                ((AnalyticsListener) obj).getClass();
                break;
            default:
                ((AnalyticsListener) obj).getClass();
                break;
        }
    }

    @Override // org.apache.poi.ss.formula.functions.CountUtils.I_MatchPredicate
    public final boolean matches(ValueEval valueEval) {
        // Kind 17 uses Count's test, 18 uses Counta's, and every other kind falls back to
        // Countblank's.
        int i = this.kind;
        if (i == 17) {
            return Count.a(valueEval);
        }
        return i == 18 ? Counta.a(valueEval) : Countblank.a(valueEval);
    }

    public MultiInterfaceAdapter(byte kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return apply_2(obj);
    }

    public final Object apply_2(Object obj) {
        CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
        Ordering ordering = CuesWithTimingSubtitle.d;
        long j = cuesWithTiming.b;
        // Only the exact value -9223372036854775807 becomes 0; every other value is returned boxed
        // as it is, so 1500 stays 1500.
        return Long.valueOf(j == -9223372036854775807L ? 0L : j);
    }

    public static void throwEncryptedDocument(String str) {
        throw new EncryptedDocumentException(str);
    }

    public static void throwIOException(String str, Object obj, Object obj2, long j) throws IOException {
        // The parts are joined with no separators, so ("size ", 3, "/", 9) gives "size 3/9".
        throw new IOException(str + obj + obj2 + j);
    }

    public static void throwIllegalArgument(int i, String str) {
        throw new IllegalArgumentException(str + i);
    }

    public static void throwIllegalArgumentWithArgs(String str, int i, Object obj, Object obj2) {
        throw new IllegalArgumentException(str + i + obj + obj2);
    }

    public static void throwIllegalArgumentFromBuilder(StringBuilder sb, Object obj) {
        // The caller's builder is changed before the throw, so it still holds the appended value
        // afterwards.
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentWithFour(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalArgumentException(str + obj + obj2 + obj3 + obj4);
    }

    public static void throwIllegalState(Object obj, String str, Object obj2) {
        // The text comes first even though it is the second parameter: ("a", "x=", "b") yields
        // "x=ab".
        throw new IllegalStateException(str + obj + obj2);
    }

    public static void throwIllegalStateWithCause(Throwable th) {
        // The cause is kept, and the message becomes th.toString(), or null for a null cause.
        throw new IllegalStateException(th);
    }

    public static void throwIndexOutOfBounds(int i, int i2, Object obj) {
        // The first int only sizes the builder; the message is obj followed by i2
        throw new IndexOutOfBoundsException(new StringBuilder(i).append(obj).append(i2).toString());
    }

    public static void throwIOWithCause(String str, Throwable th) {
        // Throws the checked IOException without declaring it
        throw sneakyThrow(new IOException(str, th));
    }

    public static void throwJsonIO(Object obj, String str) {
        // obj.toString() is called explicitly, so a null obj throws NullPointerException instead
        // of the JsonIOException.
        throw new JsonIOException(str + obj.toString());
    }

    public static void throwJsonSyntax(Object obj, StringBuilder sb, Throwable th) {
        sb.append(obj);
        throw new JsonSyntaxException(sb.toString(), th);
    }

    public static void throwKotlinReflectionError(String str, Object obj, Object obj2, Object obj3) {
        // A ')' always ends the message, e.g. ("f(", 1, ", ", 2) gives "f(1, 2)".
        throw new KotlinReflectionInternalError(str + obj + obj2 + obj3 + ')');
    }

    /**
     * T is inferred as RuntimeException at each call, and a cast to an erased type variable is not
     * checked at runtime, so any Throwable gets past checked-exception rules; the return type only
     * lets callers write throw sneakyThrow(...), and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
