/*
 * Maps an Integer index to a field of the captured KeybaseImpl. Kind 0 reads the field at that
 * index with getFieldArray, and any other kind inserts a new one there with insertNewField and
 * returns it. A null or non-Integer argument fails on the cast or unboxing.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl;

public final class KeybaseFieldFunction implements Function {

    public final byte kind;

    public final KeybaseImpl target;

    public KeybaseFieldFunction(KeybaseImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.target.getFieldArray(((Integer) obj).intValue());
            default:
                return this.target.insertNewField(((Integer) obj).intValue());
        }
    }
}
