/*
 * Gives one Function over a CTFillsImpl that serves both lookups and insertions. Mode 0 returns
 * the fill at the given index. Any other mode inserts a new fill there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFillsImpl;

public final class FillsFunction implements Function {
    public final byte mode;

    public final CTFillsImpl target;

    public FillsFunction(CTFillsImpl target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        byte mode = this.mode;
        CTFillsImpl fill = this.target;
        // A null or non-Integer argument fails here, before the fills are touched.
        int index = (Integer) obj;
        switch (mode){
            case 0: return fill.getFillArray(index);
            default: return fill.insertNewFill(index);
        }
    }
}
