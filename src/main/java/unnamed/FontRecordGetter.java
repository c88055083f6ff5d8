/*
 * Exposes one property of a FontRecord through Supplier.get, chosen by kind. Kinds 0 to 7 give the
 * height, attributes, palette index, bold weight, super/subscript, underline, family and charset;
 * any other kind gives the font name.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.FontRecord;

public final class FontRecordGetter implements Supplier {
    public final byte kind;
    public final FontRecord record;

    public FontRecordGetter(FontRecord record, byte kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        FontRecord fontRecord = this.record;
        switch (i) {
            case 0:
                // Primitive results are autoboxed, since get returns Object.
                return fontRecord.getFontHeight();
            case 1:
                return fontRecord.getAttributes();
            case 2:
                return fontRecord.getColorPaletteIndex();
            case 3:
                return fontRecord.getBoldWeight();
            case 4:
                return fontRecord.getSuperSubScript();
            case 5:
                return fontRecord.getUnderline();
            case 6:
                return fontRecord.getFamily();
            case 7:
                return fontRecord.getCharset();
            default:
                return fontRecord.getFontName();
        }
    }
}
