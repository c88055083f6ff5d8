/*
 * Maps a boxed column index on a captured sheet to a result chosen by a kind byte. Kind 0 returns
 * that column's width in pixels, boxed as a Float. Kind 1 passes the sheet and index to
 * ImageUtils.b, and any other kind passes them to ImageUtils.a.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.ImageUtils;

public final class SheetFunction implements Function {
    public final byte kind;
    public final Sheet target;

    public SheetFunction(Sheet sheet, byte b) {
        this.kind = b;
        this.target = sheet;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        Sheet sheet = this.target;
        // The argument is only cast here and unboxed inside each branch, so a null index fails
        // when its branch calls intValue.
        Integer num = (Integer) obj;
        switch (b) {
            case 0:
                return sheet.getColumnWidthInPixels(num.intValue());
            case 1:
                return ImageUtils.b(sheet, num.intValue());
            default:
                return ImageUtils.a(sheet, num.intValue());
        }
    }
}
