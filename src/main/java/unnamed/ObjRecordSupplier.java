/*
 * Supplier that, on each get, returns the result of ObjRecord's static a applied to the stored
 * record for opcode 0, or of ObjRecord's static b for any other opcode.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ObjRecord;

public final class ObjRecordSupplier implements Supplier{
    public final byte opcode;
    public final ObjRecord target;
    public ObjRecordSupplier(ObjRecord target, byte opcode){
        this.opcode = opcode;
        this.target = target;
    }
    @Override
	@SuppressWarnings({"unchecked", "rawtypes"})
    public final Object get() {
        return (Object)switch (opcode){
            case 0: yield ObjRecord.a(this.target);
            default: yield ObjRecord.b(this.target);
        };
    }
}
