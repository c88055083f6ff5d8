/*
 * Evaluates one of several color transfer curves described by a TransferParameters, for use as a
 * Compose DoubleFunction. Kinds 0, 1, 4 and 5 delegate to static ColorSpaces methods. Kinds 2 and
 * 3 compute a piecewise curve that is a power above the threshold and linear below it, and kinds 6
 * and 7 compute the matching inverse, solving each piece back for the input. Kinds 3 and 7 add the
 * f and g offsets that kinds 2 and 6 leave out.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferFunction implements DoubleFunction {
    // Selects which transfer curve (or its inverse) is evaluated.
    public final byte kind;
    public final TransferParameters parameters;

    public TransferFunction(TransferParameters parameters, byte kind) {
        this.kind = kind;
        this.parameters = parameters;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double a(double d) {
        int kind = this.kind;
        TransferParameters parameters = this.parameters;
        switch (kind) {
            case 0: {
                float[] ignored = ColorSpaces.a;
                return ColorSpaces.a(parameters, d);
            }
            case 1: {
                float[] ignored = ColorSpaces.a;
                return ColorSpaces.c(parameters, d);
            }
            case 2: {
                double scale = parameters.b;
                double offset = parameters.c;
                double linearSlope = parameters.d;
                double threshold = parameters.e;
                double exponent = parameters.a;
                // For example, with exponent 2.4, scale 1/1.055, offset 0.055/1.055, linearSlope
                // 1/12.92 and threshold 0.04045, an input of 0.5 takes the power branch and gives
                // about 0.214, while 0.01 takes the linear branch and gives about 0.000774.
                return d >= threshold ? Math.pow((scale * d) + offset, exponent) : linearSlope * d;
            }
            case 3: {
                double scale = parameters.b;
                double offset = parameters.c;
                double linearSlope = parameters.d;
                double threshold = parameters.e;
                double powerOffset = parameters.f;
                double linearOffset = parameters.g;
                double exponent = parameters.a;
                return d >= threshold ? Math.pow((scale * d) + offset, exponent) + powerOffset : (d * linearSlope) + linearOffset;
            }
            case 4: {
                float[] ignored = ColorSpaces.a;
                return ColorSpaces.b(parameters, d);
            }
            case 5: {
                float[] ignored = ColorSpaces.a;
                return ColorSpaces.d(parameters, d);
            }
            case 6: {
                double scale = parameters.b;
                double offset = parameters.c;
                double linearSlope = parameters.d;
                double threshold = parameters.e;
                double exponent = parameters.a;
                // The switch point is threshold times linearSlope, the output the forward linear
                // piece gives at the threshold; with the numbers above, 0.214 maps back to about
                // 0.5.
                return d >= threshold * linearSlope ? (Math.pow(d, 1.0d / exponent) - offset) / scale : d / linearSlope;
            }
            default: {
                double scale = parameters.b;
                double offset = parameters.c;
                double linearSlope = parameters.d;
                double threshold = parameters.e;
                double powerOffset = parameters.f;
                double linearOffset = parameters.g;
                double exponent = parameters.a;
                // Each offset is subtracted before its piece is inverted, powerOffset on the power
                // side and linearOffset on the linear side, undoing the additions made in kind 3.
                return d >= threshold * linearSlope ? (Math.pow(d - powerOffset, 1.0d / exponent) - offset) / scale : (d - linearOffset) / linearSlope;
            }
        }
    }
}
