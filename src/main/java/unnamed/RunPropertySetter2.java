/*
 * Adapts a spreadsheet run properties element to a BiConsumer of (index, value) that replaces one
 * entry in one of its property arrays, with the kind byte chosen at construction deciding which
 * array. Kinds 0 to 13 each name one array, and any other kind, including negative bytes, writes
 * the extend array. Several arrays share CTBooleanProperty as their element type, so a value built
 * for one of them is accepted by another without a cast failure; the kind alone decides where it
 * lands. Index and value are cast unchecked on each call.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontSize;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIntProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTUnderlineProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTVerticalAlignFontProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

public final class RunPropertySetter2 implements BiConsumer {
    // Selects which run property array is written.
    public final byte kind;
    public final CTRPrEltImpl runProperties;

    public RunPropertySetter2(CTRPrEltImpl runProperties, byte kind) {
        this.kind = kind;
        this.runProperties = runProperties;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object index, Object value) {
        int kind = this.kind;
        CTRPrEltImpl runProperties = this.runProperties;
        // A non-Integer index throws ClassCastException and a null one throws NullPointerException
        // during unboxing, before any array is touched.
        int intValue = ((Integer) index).intValue();
        switch (kind) {
            case 0:
                // Charset at kind 0 and family at kind 10 both take CTIntProperty values, so
                // swapping these kinds fails silently rather than with a cast error.
                runProperties.setCharsetArray(intValue, (CTIntProperty) value);
                return;
            case 1:
                runProperties.setStrikeArray(intValue, (CTBooleanProperty) value);
                return;
            case 2:
                runProperties.setOutlineArray(intValue, (CTBooleanProperty) value);
                return;
            case 3:
                // Kind 3 writes through setUArray and takes CTUnderlineProperty, while kinds 6 and
                // 8, setIArray and setBArray, take CTBooleanProperty like strike, outline,
                // condense, shadow and extend.
                runProperties.setUArray(intValue, (CTUnderlineProperty) value);
                return;
            case 4:
                runProperties.setColorArray(intValue, (CTColor) value);
                return;
            case 5:
                runProperties.setCondenseArray(intValue, (CTBooleanProperty) value);
                return;
            case 6:
                runProperties.setIArray(intValue, (CTBooleanProperty) value);
                return;
            case 7:
                runProperties.setSchemeArray(intValue, (CTFontScheme) value);
                return;
            case 8:
                runProperties.setBArray(intValue, (CTBooleanProperty) value);
                return;
            case 9:
                runProperties.setSzArray(intValue, (CTFontSize) value);
                return;
            case 10:
                runProperties.setFamilyArray(intValue, (CTIntProperty) value);
                return;
            case 11:
                runProperties.setRFontArray(intValue, (CTFontName) value);
                return;
            case 12:
                runProperties.setShadowArray(intValue, (CTBooleanProperty) value);
                return;
            case 13:
                runProperties.setVertAlignArray(intValue, (CTVerticalAlignFontProperty) value);
                return;
            default:
                runProperties.setExtendArray(intValue, (CTBooleanProperty) value);
                return;
        }
    }
}
