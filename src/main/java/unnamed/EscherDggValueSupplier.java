/*
 * Exposes one value of an Escher drawing group record through Supplier, chosen by the stored id.
 * Ids 0 and 1 pass this record to the record class's static helpers d and c. Ids 2 to 4 box the
 * maximum shape id, the id cluster count and the saved shape count, and any other id boxes the
 * saved drawing count.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherDggRecord;

public final class EscherDggValueSupplier implements Supplier {
    public final byte id;
    public final EscherDggRecord escherDggRecord;

    public EscherDggValueSupplier(EscherDggRecord escherDggRecord, byte b) {
        this.id = b;
        this.escherDggRecord = escherDggRecord;
    }

    @Override
    public final Object get() {
        byte b = this.id;
        EscherDggRecord escherDggRecord = this.escherDggRecord;
        switch (b) {
            case 0:
                return EscherDggRecord.d(escherDggRecord);
            case 1:
                return EscherDggRecord.c(escherDggRecord);
            case 2:
                return Integer.valueOf(escherDggRecord.getShapeIdMax());
            case 3:
                return Integer.valueOf(escherDggRecord.getNumIdClusters());
            case 4:
                return Integer.valueOf(escherDggRecord.getNumShapesSaved());
            default:
                return Integer.valueOf(escherDggRecord.getDrawingsSaved());
        }
    }
}
