/*
 * Wraps one CTSharedItemsImpl as a Function from an Integer index to a shared-item element.
 * Depending on the kind byte, it reads with get...Array or creates with insertNew.... Each of the
 * N, M, S, B, E and D lists has exactly one read kind and one insert kind.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSharedItemsImpl;

public final class SharedItemsAccessor implements Function {
    public final byte kind;
    public final CTSharedItemsImpl items;

    public SharedItemsAccessor(CTSharedItemsImpl cTSharedItemsImpl, byte kind) {
        this.kind = kind;
        this.items = cTSharedItemsImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The read kinds are 0, 1, 3, 5, 7 and 10. The insert kinds are 2, 4, 6, 8, 9, and any
        // value outside 0 to 10. Kind 9 inserts into the list that kind 0 reads, so paired kinds
        // are not always adjacent.
        switch (this.kind) {
            case 0:
                return this.items.getNArray(((Integer) obj).intValue());
            case 1:
                return this.items.getMArray(((Integer) obj).intValue());
            case 2:
                return this.items.insertNewM(((Integer) obj).intValue());
            case 3:
                return this.items.getSArray(((Integer) obj).intValue());
            case 4:
                return this.items.insertNewS(((Integer) obj).intValue());
            case 5:
                return this.items.getBArray(((Integer) obj).intValue());
            case 6:
                return this.items.insertNewB(((Integer) obj).intValue());
            case 7:
                return this.items.getEArray(((Integer) obj).intValue());
            case 8:
                return this.items.insertNewE(((Integer) obj).intValue());
            case 9:
                return this.items.insertNewN(((Integer) obj).intValue());
            case 10:
                return this.items.getDArray(((Integer) obj).intValue());
            default:
                return this.items.insertNewD(((Integer) obj).intValue());
        }
    }
}
