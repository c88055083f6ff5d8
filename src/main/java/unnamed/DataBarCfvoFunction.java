/*
 * Works on a stored data bar element by an Integer index: mode 0 returns the cfvo entry at that
 * index, and any other mode inserts a new cfvo there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataBarImpl;

public final class DataBarCfvoFunction implements Function {
    public final byte mode;
    public final CTDataBarImpl dataBar;

    public DataBarCfvoFunction(CTDataBarImpl dataBar, byte mode) {
        this.mode = mode;
        this.dataBar = dataBar;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // The Integer argument is unboxed, so a null index throws NullPointerException.
                return this.dataBar.getCfvoArray(((Integer) obj).intValue());
            default:
                return this.dataBar.insertNewCfvo(((Integer) obj).intValue());
        }
    }
}
