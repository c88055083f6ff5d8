/*
 * Wraps a CTOfficeArtExtensionListImpl as a Function of an Integer index. Kind 0 returns the
 * extension element at that index, and any other kind inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl;

public final class ExtensionListAccessor implements Function {
    public final byte kind;
    public final CTOfficeArtExtensionListImpl extList;

    public ExtensionListAccessor(CTOfficeArtExtensionListImpl cTOfficeArtExtensionListImpl, byte b) {
        this.kind = b;
        this.extList = cTOfficeArtExtensionListImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return this.extList.getExtArray(intValue);
            default:
                return this.extList.insertNewExt(intValue);
        }
    }
}
