/*
 * Adapts a SimplePathVisitor to an IOBiFunction over a Path and an IOException. Kind 0 routes the
 * pair to SimplePathVisitor.b, any other kind routes it to SimplePathVisitor.a, and the result
 * comes back unchanged.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Path;

import org.apache.commons.io.file.SimplePathVisitor;
import org.apache.commons.io.function.IOBiFunction;

public final class PathVisitorHandler implements IOBiFunction {
    public final byte kind;
    public final SimplePathVisitor visitor;

    public PathVisitorHandler(SimplePathVisitor simplePathVisitor, byte kind) {
        this.kind = kind;
        this.visitor = simplePathVisitor;
    }

    @Override // org.apache.commons.io.function.IOBiFunction
    public final Object apply(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                return SimplePathVisitor.b(this.visitor, (Path) obj, (IOException) obj2);
            default:
                return SimplePathVisitor.a(this.visitor, (Path) obj, (IOException) obj2);
        }
    }
}
