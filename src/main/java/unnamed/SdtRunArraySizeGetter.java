/*
 * Reports the current size of one child list of a run-level content element, chosen by the key: 0
 * the permStart list, 1 bdo, 2 moveToRangeStart, and any other key bookmarkEnd.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final class SdtRunArraySizeGetter implements Supplier {
    public final byte key;
    public final CTSdtContentRunImpl target;

    public SdtRunArraySizeGetter(CTSdtContentRunImpl target, byte key) {
        this.key = key;
        this.target = target;
    }

    @Override
    public Object get() {
        // The int count is autoboxed to Integer, and each call reads the size afresh rather than
        // caching it.
        CTSdtContentRunImpl content = target;
        switch (key) {
            case 0:
                return content.sizeOfPermStartArray();
            case 1:
                return content.sizeOfBdoArray();
            case 2:
                return content.sizeOfMoveToRangeStartArray();
            default:
                return content.sizeOfBookmarkEndArray();
        }
    }
}
