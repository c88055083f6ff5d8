/*
 * Stores a property element at an index in one of a spreadsheet font's repeated property arrays,
 * with the target array chosen by the kind byte given at construction. The first argument is the
 * Integer index and the second the element; each call replaces one slot and returns nothing.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontFamily;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontSize;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIntProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTUnderlineProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTVerticalAlignFontProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;

public final class FontPropertySetter implements BiConsumer {
    /**
     * Values 0 to 13 each pick one setter; 14 and every other value, negative included, pick
     * setShadowArray.
     */
    public final byte kind;
    public final CTFontImpl font;

    public FontPropertySetter(CTFontImpl obj, byte b) {
        this.kind = b;
        this.font = obj;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        byte kind = this.kind;
        CTFontImpl font = this.font;
        // A null index throws NullPointerException on unboxing.
        int i = ((Integer) obj).intValue();
        // Kinds 0, 3, 5, 9, 12, 13 and the default all take CTBooleanProperty, so only the kind
        // decides which flag array is written: the same element goes to the b array with kind 5
        // and to the strike array with kind 9.
        switch (kind) {
            case 0:
                font.setIArray(i, (CTBooleanProperty) obj2);
                return;
            case 1:
                font.setSzArray(i, (CTFontSize) obj2);
                return;
            case 2:
                font.setUArray(i, (CTUnderlineProperty) obj2);
                return;
            case 3:
                font.setCondenseArray(i, (CTBooleanProperty) obj2);
                return;
            case 4:
                font.setNameArray(i, (CTFontName) obj2);
                return;
            case 5:
                font.setBArray(i, (CTBooleanProperty) obj2);
                return;
            case 6:
                font.setColorArray(i, (CTColor) obj2);
                return;
            case 7:
                font.setSchemeArray(i, (CTFontScheme) obj2);
                return;
            case 8:
                font.setFamilyArray(i, (CTFontFamily) obj2);
                return;
            case 9:
                font.setStrikeArray(i, (CTBooleanProperty) obj2);
                return;
            case 10:
                font.setVertAlignArray(i, (CTVerticalAlignFontProperty) obj2);
                return;
            case 11:
                font.setCharsetArray(i, (CTIntProperty) obj2);
                return;
            case 12:
                font.setOutlineArray(i, (CTBooleanProperty) obj2);
                return;
            case 13:
                font.setExtendArray(i, (CTBooleanProperty) obj2);
                return;
            default:
                font.setShadowArray(i, (CTBooleanProperty) obj2);
                return;
        }
    }
}
