/*
 * Reports one position value of a stored ExtSST info subrecord as a boxed Integer: the stream
 * position for mode 0 and the bucket offset into the SST for any other mode.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ExtSSTRecord;

public final class ExtSstInfoPositionSupplier implements Supplier {
    public final byte mode;
    public final ExtSSTRecord.InfoSubRecord record;

    public ExtSstInfoPositionSupplier(ExtSSTRecord.InfoSubRecord infoSubRecord, byte mode) {
        this.mode = mode;
        this.record = infoSubRecord;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                // The value is read from the record on every get call, so changes to the record
                // after construction are seen.
                return Integer.valueOf(this.record.getStreamPos());
            default:
                return Integer.valueOf(this.record.getBucketSSTOffset());
        }
    }
}
