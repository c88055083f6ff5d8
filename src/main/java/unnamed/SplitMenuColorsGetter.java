/*
 * Returns one value of a split-menu-colors record per get call. Opcode 0 passes the record to a
 * static method of its class, opcodes 1 to 3 read the first three colors, and every other value
 * reads the fourth color.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherSplitMenuColorsRecord;

public final class SplitMenuColorsGetter implements Supplier {
    public final byte opcode;
    public final EscherSplitMenuColorsRecord record;

    public SplitMenuColorsGetter(EscherSplitMenuColorsRecord fieldRecord, byte opcode) {
        this.opcode = opcode;
        this.record = fieldRecord;
    }

    @Override
    public final Object get() {
        switch (opcode) {
            case 0:
                return EscherSplitMenuColorsRecord.a(record);
            case 1:
                return record.getColor1();
            case 2:
                return record.getColor2();
            case 3:
                return record.getColor3();
            default:
                return record.getColor4();
        }
    }
}
