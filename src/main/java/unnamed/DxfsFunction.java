/*
 * Works on a stored differential formats element by an Integer index: mode 0 returns the dxf at
 * that index, and any other mode inserts a new dxf there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDxfsImpl;

public final class DxfsFunction implements Function {
    public final byte mode;
    public final CTDxfsImpl dxfs;

    public DxfsFunction(CTDxfsImpl dxfs, byte mode) {
        this.mode = mode;
        this.dxfs = dxfs;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // A null index fails on unboxing before any access.
                return this.dxfs.getDxfArray(((Integer) obj).intValue());
            default:
                return this.dxfs.insertNewDxf(((Integer) obj).intValue());
        }
    }
}
