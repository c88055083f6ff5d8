/*
 * Gives one Function over a CTColFieldsImpl that serves both lookups and insertions. Mode 0
 * returns the field at the given index. Any other mode inserts a new field at that index and
 * returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColFieldsImpl;

public final class ColFieldFunction implements Function {
    public final byte mode;

    public final CTColFieldsImpl target;

    public ColFieldFunction(CTColFieldsImpl target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        byte mode = this.mode;
        CTColFieldsImpl colField = this.target;
        // A null or non-Integer argument fails here, before the fields are touched.
        int index = (Integer) obj;
        switch (mode){
            case 0: return colField.getFieldArray(index);
            default: return colField.insertNewField(index);
        }
    }
}
