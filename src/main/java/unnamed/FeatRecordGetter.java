/*
 * Returns one value from a FeatRecord per get call, chosen by opcode. Opcodes 1, 4, 6 and the
 * default read the shared feature type, the feature data size, the cell references and the shared
 * feature through getters. Opcodes 0, 2, 3 and 5 pass the record to static methods of FeatRecord.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.FeatRecord;

/** Getter-Functions for the FeatRecord */
public final class FeatRecordGetter implements Supplier {
    public final byte opcode;
    public final FeatRecord record;

    public FeatRecordGetter(FeatRecord record, byte opcode) {
        this.opcode = opcode;
        this.record = record;
    }

    @Override
    public final Object get() {
        switch (opcode) {
            case 0:
                return FeatRecord.b(record);
            case 1:
                return record.getIsf_sharedFeatureType();
            case 2:
                return FeatRecord.e(record);
            case 3:
                return FeatRecord.d(record);
            case 4:
                // This getter returns a primitive, which is boxed on return.
                return record.getCbFeatData();
            case 5:
                return FeatRecord.c(record);
            case 6:
                return record.getCellRefs();
            default:
                return record.getSharedFeature();
        }
    }
}
