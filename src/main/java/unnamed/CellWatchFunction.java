package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;

public final class CellWatchFunction implements Function {
    public final byte switching_field;
    public final CTCellWatchesImpl cellWatches;

    public CellWatchFunction(CTCellWatchesImpl cTCellWatchesImpl, byte b) {
        this.switching_field = b;
        this.cellWatches = cTCellWatchesImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // obj is an Integer index. Value 0 reads the cell watch at it; any other value inserts a
        // new cell watch at that position and returns the result.
        switch (this.switching_field) {
            case 0:
                return this.cellWatches.getCellWatchArray(((Integer) obj).intValue());
            default:
                return this.cellWatches.insertNewCellWatch(((Integer) obj).intValue());
        }
    }
}
