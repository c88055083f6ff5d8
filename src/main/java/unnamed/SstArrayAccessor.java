/*
 * Maps an index to a string item of a shared-strings table: key 0 reads the item at that index,
 * and any other key inserts a new item there and returns it, moving later items up by one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;

public final class SstArrayAccessor implements Function {
    public final byte key;
    public final CTSstImpl target;

    public SstArrayAccessor(CTSstImpl target, byte key) {
        this.key = key;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        CTSstImpl sst = target;
        int i = (Integer) index;
        switch (key) {
            case 0:
                return sst.getSiArray(i);
            default:
                return sst.insertNewSi(i);
        }
    }
}
