/*
 * Maps an Integer index to a function group of the target: kind 0 reads the existing entry at that
 * index, and any other kind inserts a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFunctionGroupsImpl;

public final class FunctionGroupAccessor implements Function {
    public final byte kind;
    public final CTFunctionGroupsImpl target;

    public FunctionGroupAccessor(CTFunctionGroupsImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.target.getFunctionGroupArray(((Integer) obj).intValue());
            default:
                return this.target.insertNewFunctionGroup(((Integer) obj).intValue());
        }
    }
}
