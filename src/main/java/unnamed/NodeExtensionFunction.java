/*
 * Casts its argument to a JavaParser Node and returns the result of InterfaceExtensionImpl.i for
 * that node.
 */
package unnamed;

import com.github.javaparser.ast.Node;

import java.util.function.Function;

import org.apache.xmlbeans.impl.config.InterfaceExtensionImpl;

public final class NodeExtensionFunction implements Function<Object, Object> {
    @Override
    public final Object apply(final Object node) {
        return InterfaceExtensionImpl.i((Node) node);
    }
}
