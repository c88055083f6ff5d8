/*
 * Wraps one blip record as a Supplier. Kind 0 returns what the static helper a gives for the
 * record, and any other kind returns getPicturedata.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherBlipRecord;

public final class BlipPictureSupplier implements Supplier {
    public final byte kind;
    public final EscherBlipRecord record;

    public BlipPictureSupplier(EscherBlipRecord record, byte kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        EscherBlipRecord record = this.record;
        // The record is read on each get call, not at construction, so later changes to it show up
        // in the result.
        switch (kind) {
            case 0:
                return EscherBlipRecord.a(record);
            default:
                return record.getPicturedata();
        }
    }
}
