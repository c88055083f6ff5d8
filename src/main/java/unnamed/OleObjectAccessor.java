/*
 * Pairs a collection of OLE objects with a kind byte so one Function can read or insert an object
 * by index. apply() unboxes its Integer argument: kind 0 returns the object at that index, and any
 * other kind inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTOleObjectsImpl;

public final class OleObjectAccessor
implements Function {
    // selects which call apply() makes on the OLE objects
    public final byte kind;
    /**
     * Every call to apply() acts on this element.
     */
    public final CTOleObjectsImpl oleObjects;

    public OleObjectAccessor(CTOleObjectsImpl cTOleObjectsImpl, byte by) {
        this.kind = by;
        this.oleObjects = cTOleObjectsImpl;
    }

    @Override
    public final Object apply(Object object) {
        byte by = this.kind;
        CTOleObjectsImpl cTOleObjectsImpl = this.oleObjects;
        // A null argument throws NullPointerException on unboxing, and a non-Integer argument
        // throws ClassCastException.
        int n = (Integer)object;
        switch (by) {
            case 0: {
                return cTOleObjectsImpl.getOleObjectArray(n);
            }
            // Any non-zero kind, e.g. 1 or -2, inserts, so this branch changes the document.
            default: {
                return cTOleObjectsImpl.insertNewOleObject(n);
            }
        }
    }
}
