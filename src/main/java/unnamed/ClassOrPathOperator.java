/*
 * Maps one value to another by mode: mode 0 returns the superclass of a Class, which is null for
 * Object, interfaces and primitives; any other mode passes a Path to PathUtils.c.
 */
package unnamed;

import java.nio.file.Path;
import java.util.function.UnaryOperator;

import org.apache.commons.io.file.PathUtils;

public final class ClassOrPathOperator implements UnaryOperator {
    public final byte mode;

    public ClassOrPathOperator(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                return ((Class) obj).getSuperclass();
            default:
                return PathUtils.c((Path) obj);
        }
    }
}
