/*
 * Writes a security descriptor string at an Integer position of a protected range XML bean, with
 * the kind of write chosen by mode.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;

public final class ProtectedRangeArraySetter implements BiConsumer {
    public final byte mode;
    public final CTProtectedRangeImpl target;

    public ProtectedRangeArraySetter(CTProtectedRangeImpl protectedRange, byte mode) {
        this.mode = mode;
        this.target = protectedRange;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        CTProtectedRangeImpl protectedRange = this.target;
        int intValue = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                protectedRange.setSecurityDescriptorArray(intValue, (String) obj2);
                return;
            // Mode 1 inserts a new entry at the position, moving later entries up one, where mode
            // 0 overwrites the entry already there.
            case 1:
                protectedRange.insertSecurityDescriptor(intValue, (String) obj2);
                return;
            // Any other mode writes through xset, which takes an XmlString instead of a plain
            // String.
            default:
                protectedRange.xsetSecurityDescriptorArray(intValue, (XmlString) obj2);
                return;
        }
    }
}
