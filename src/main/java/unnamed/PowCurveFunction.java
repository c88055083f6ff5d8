/*
 * Power curve used as a color space transfer function: kind 0 raises the input to 1/gamma, and any
 * other kind raises it to gamma.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class PowCurveFunction implements DoubleFunction {
    public final byte kind;
    public final double gamma;

    public PowCurveFunction(double d, byte b) {
        this.kind = b;
        this.gamma = d;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.kind) {
            case 0:
                // Negative inputs are clamped to 0. NaN is not below 0, so it reaches pow and
                // yields NaN. With gamma 2.2 and input 0.5, kind 0 gives about 0.730 and other
                // kinds give about 0.218.
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, 1.0d / this.gamma);
            default:
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, this.gamma);
        }
    }
}
