/*
 * Maps an int index to a child of a CTOMathImpl, either fetching an existing child or inserting a
 * new one at that index. The kind byte chooses the child type.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class OMathChildFunction implements Function {
    public final byte kind;
    public final CTOMathImpl math;

    public OMathChildFunction(CTOMathImpl math, byte kind) {
        this.kind = kind;
        this.math = math;
    }

    @Override
    public final Object apply(Object obj) {
        // b always equals kind, so this first test only separates kind 0.
        byte b = this.kind == 0 ? (byte) 0 : this.kind == 1 ? (byte) 1 : this.kind;
        if (b == 0) {
            return this.math.insertNewD(((Number) obj).intValue());
        }
        // Even kinds 2 to 8 fetch an existing child and odd kinds 1 to 7 insert a new one. Any
        // kind outside 0 to 8 falls through to insertNewPermEnd. The argument must be a Number.
        return this.kind == 1 ? this.math.insertNewCustomXmlDelRangeStart(((Number) obj).intValue()) : this.kind == 2 ? this.math.getSSubArray(((Number) obj).intValue()) : this.kind == 3 ? this.math.insertNewSSub(((Number) obj).intValue()) : this.kind == 4 ? this.math.getMoveToRangeEndArray(((Number) obj).intValue()) : this.kind == 5 ? this.math.insertNewMoveToRangeEnd(((Number) obj).intValue()) : this.kind == 6 ? this.math.getFuncArray(((Number) obj).intValue()) : this.kind == 7 ? this.math.insertNewFunc(((Number) obj).intValue()) : this.kind == 8 ? this.math.getPermEndArray(((Number) obj).intValue()) : this.math.insertNewPermEnd(((Number) obj).intValue());
    }
}
