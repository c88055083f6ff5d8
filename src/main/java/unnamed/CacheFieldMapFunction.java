/*
 * Works on a stored pivot cache field by an Integer index: mode 0 reads the mp map element at that
 * index, and any other mode inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldImpl;

public final class CacheFieldMapFunction implements Function {
    public final byte mode;
    public final CTCacheFieldImpl cacheField;

    public CacheFieldMapFunction(CTCacheFieldImpl cacheField, byte mode) {
        this.mode = mode;
        this.cacheField = cacheField;
    }

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        switch (this.mode) {
            case 0:
                return this.cacheField.getMpMapArray(((Integer) obj).intValue());
            default:
                // The new element goes in at the given index, so any elements at or after it move
                // up one position.
                return this.cacheField.insertNewMpMap(((Integer) obj).intValue());
        }
    }
}
