/*
 * Wraps a smart tag run element as a Supplier that counts the entries in one of its repeatable
 * child arrays. Variant 0 counts custom XML move-to range ends, 1 insertions, 2 nested smart tags,
 * and any other value deletions. The count is read on each call and returned boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagRunImpl;

public final class SmartTagRunSizeGetter implements Supplier {
    // selects which array size of the smart tag run is returned
    public final byte variant;
    public final CTSmartTagRunImpl smartTagRun;

    public SmartTagRunSizeGetter(CTSmartTagRunImpl smartTagRun, byte variant) {
        this.variant = variant;
        this.smartTagRun = smartTagRun;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte variant = this.variant;
        CTSmartTagRunImpl smartTagRun = this.smartTagRun;
        // Variants 3 and above, and any negative byte, land in the default and count deletions.
        int size;
        switch (variant) {
            case 0:
                size = smartTagRun.sizeOfCustomXmlMoveToRangeEndArray();
                break;
            case 1:
                size = smartTagRun.sizeOfInsArray();
                break;
            case 2:
                size = smartTagRun.sizeOfSmartTagArray();
                break;
            default:
                size = smartTagRun.sizeOfDelArray();
                break;
        }
        return size;
    }
}
