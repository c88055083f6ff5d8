/*
 * Gives index-based access to the list items of a Word content-control drop-down list, as a
 * Function of a boxed Integer. Kind 0 returns the existing item at that index; any other kind
 * inserts a new item there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;

public final class DropDownListItemAccessor implements Function {
    public final byte kind;
    public final CTSdtDropDownListImpl target;

    public DropDownListItemAccessor(CTSdtDropDownListImpl cTSdtDropDownListImpl, byte b) {
        this.kind = b;
        this.target = cTSdtDropDownListImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        CTSdtDropDownListImpl cTSdtDropDownListImpl = this.target;
        // A null argument fails on unboxing before the target is touched.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return cTSdtDropDownListImpl.getListItemArray(intValue);
            default:
                return cTSdtDropDownListImpl.insertNewListItem(intValue);
        }
    }
}
