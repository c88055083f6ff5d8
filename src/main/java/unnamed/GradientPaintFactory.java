/*
 * Builds a PathGradientPaint from a float[] of fractions and a Color[] of colors, given in that
 * order.
 */
package unnamed;

import java.awt.Color;
import java.awt.Paint;
import java.util.function.BiFunction;

import org.apache.poi.sl.draw.PathGradientPaint;

public final class GradientPaintFactory implements BiFunction {
    @Override
    public final Object apply(Object fractions, Object colors) {
        return (Paint) new PathGradientPaint((float[]) fractions, (Color[]) colors);
    }
}
