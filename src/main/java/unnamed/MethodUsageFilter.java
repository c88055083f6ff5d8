/*
 * A Predicate over javaparser MethodUsage values that leaves the whole decision to
 * InterfaceExtensionImpl.a; any other argument type throws ClassCastException.
 */
package unnamed;

import com.github.javaparser.resolution.MethodUsage;

import java.util.function.Predicate;

import org.apache.xmlbeans.impl.config.InterfaceExtensionImpl;

public final class MethodUsageFilter implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return InterfaceExtensionImpl.a((MethodUsage) obj);
    }
}
