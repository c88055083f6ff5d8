/*
 * Wraps an Area3DPxg and a selector byte as a Supplier, so one object can hand out any of four
 * values from the same reference each time get() is called. The selector is fixed at construction
 * and picks which value comes back.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.Area3DPxg;

public final class Area3DPxgSupplier implements Supplier
{
    public final byte selector;
    public final Area3DPxg pxg;
    
    public Area3DPxgSupplier(final Area3DPxg pxg, final byte selector) {
        this.selector = selector;
        this.pxg = pxg;
    }
    
    @Override
    public final Object get() {
        final byte selector = this.selector;
        final Area3DPxg pxg = this.pxg;
        switch (selector) {
            case 0: {
                // Selector 0 passes the reference itself to the static Area3DPxg.a and returns
                // that result.
                return Area3DPxg.a(pxg);
            }
            case 1: {
                return pxg.getExternalWorkbookNumber();
            }
            case 2: {
                return pxg.getSheetName();
            }
            // Any selector other than 0, 1 or 2 lands here, so 3 and -1 both return the last sheet
            // name.
            default: {
                return pxg.getLastSheetName();
            }
        }
    }
}
