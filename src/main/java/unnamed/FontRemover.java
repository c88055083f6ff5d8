/*
 * Removes one child element by index from a CTFontImpl, used as a Consumer of Integer. The kind
 * fixed at construction chooses the element list: kinds 0 to 13 each map to one list, and any
 * other value, negative bytes included, removes from the extend list. An instance therefore always
 * targets the same list on every call.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;

public final class FontRemover implements Consumer {
    public final byte kind;
    public final CTFontImpl impl;

    public FontRemover(CTFontImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        CTFontImpl font = this.impl;
        // The argument must be a non-null Integer; anything else throws before any removal
        // happens.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                font.removeI(intValue);
                return;
            case 1:
                font.removeSz(intValue);
                return;
            case 2:
                font.removeCondense(intValue);
                return;
            case 3:
                font.removeName(intValue);
                return;
            case 4:
                font.removeB(intValue);
                return;
            case 5:
                font.removeColor(intValue);
                return;
            case 6:
                font.removeU(intValue);
                return;
            case 7:
                font.removeScheme(intValue);
                return;
            case 8:
                font.removeFamily(intValue);
                return;
            case 9:
                font.removeStrike(intValue);
                return;
            case 10:
                font.removeVertAlign(intValue);
                return;
            case 11:
                font.removeCharset(intValue);
                return;
            case 12:
                font.removeOutline(intValue);
                return;
            case 13:
                font.removeShadow(intValue);
                return;
            // Reached by kind 14 and by every value outside 0 to 13.
            default:
                font.removeExtend(intValue);
                return;
        }
    }
}
