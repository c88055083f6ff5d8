/*
 * Turns an Integer index into a security descriptor entry of the captured CTProtectedRangeImpl.
 * Kind 0 calls getSecurityDescriptorArray and kind 1 calls xgetSecurityDescriptorArray, each
 * reading the entry at that index. Any other kind inserts a new descriptor at the index and
 * returns it. A null or non-Integer argument fails on the cast.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;

public final class ProtectedRangeSecurityFunction implements Function {

    public final byte kind;

    public final CTProtectedRangeImpl target;

    public ProtectedRangeSecurityFunction(CTProtectedRangeImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.target.getSecurityDescriptorArray(((Integer) obj).intValue());
            case 1:
                return this.target.xgetSecurityDescriptorArray(((Integer) obj).intValue());
            default:
                return this.target.insertNewSecurityDescriptor(((Integer) obj).intValue());
        }
    }
}
