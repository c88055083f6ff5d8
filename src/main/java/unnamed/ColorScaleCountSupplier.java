/*
 * Supplies a count from a CTColorScaleImpl on each get call: code 0 gives the number of cfvo
 * elements, and any other code the number of color elements.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColorScaleImpl;

public final class ColorScaleCountSupplier implements Supplier {
    public final CTColorScaleImpl colorScale;
    public final byte method;

    public ColorScaleCountSupplier(CTColorScaleImpl colorScale, byte method) {
        this.method = method;
        this.colorScale = colorScale;
    }

    @Override
    public final Object get() {
        byte method = this.method;
        CTColorScaleImpl colorScale = this.colorScale;
        // The count is kept as an int and autoboxed on return, so get yields an Integer.
        int result;

        switch (method) {
            case 0: {
                result = colorScale.sizeOfCfvoArray();
                break;
            }
            // Any code other than 0, including negatives, counts colors.
            default: {
                result = colorScale.sizeOfColorArray();
                break;
            }
        }

        return result;
    }
}
