/*
 * Wraps a font header as a java.util.function.Supplier, so the chosen value is read from the
 * header only when get is called, not when the supplier is built.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.common.usermodel.fonts.FontHeader;

/** Supplies one value derived from a font header; the selector picks which. */
public final class FontHeaderSupplier implements Supplier {

    @Override
    public final Object get() {
        // Selectors 0 and 1 read the two panose fields directly. Selectors 2 to 7 pass the header
        // to static helpers of FontHeader, and every other value reaches the last helper.
        switch (selector) {
            case 0:
                return header.getPanoseContrast();
            case 1:
                return header.getPanoseStroke();
            case 2:
                return FontHeader.t(header);
            case 3:
                return FontHeader.q(header);
            case 4:
                return FontHeader.f(header);
            case 5:
                return FontHeader.e(header);
            case 6:
                return FontHeader.a(header);
            case 7:
                return FontHeader.o(header);
        }
        return FontHeader.g(header);
    }

    public final byte selector;
    public final FontHeader header;

    public FontHeaderSupplier(FontHeader header, byte selector) {
        this.selector = selector;
        this.header = header;
    }
}
