/*
 * Adapts a static check from the bitmap image renderer to a Predicate over image type specifiers.
 */
package unnamed;

import java.util.function.Predicate;

import javax.imageio.ImageTypeSpecifier;

import org.apache.poi.sl.draw.BitmapImageRenderer;

public final class BitmapSpecifierPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return BitmapImageRenderer.a((ImageTypeSpecifier) obj);
    }
}
