/*
 * Stateless function that casts its argument to a javaparser ReferenceType and returns
 * InterfaceExtensionImpl.h's result for it.
 */
package unnamed;

import com.github.javaparser.ast.type.ReferenceType;

import java.util.function.Function;

import org.apache.xmlbeans.impl.config.InterfaceExtensionImpl;

public final class ReferenceTypeConverter implements Function
{
    public ReferenceTypeConverter() {
    }

    @Override
    public final Object apply(Object p) {
        // A non-ReferenceType argument throws ClassCastException.
        return InterfaceExtensionImpl.h((ReferenceType)p);
    }
}
