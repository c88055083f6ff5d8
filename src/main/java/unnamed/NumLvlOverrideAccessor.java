/*
 * Maps an Integer index to a level override of a numbering definition. Kind 0 reads the override
 * already there, and any other kind inserts a new one at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumImpl;

public final class NumLvlOverrideAccessor implements Function {
    public final byte kind;
    public final CTNumImpl num;

    public NumLvlOverrideAccessor(CTNumImpl num, byte kind) {
        this.kind = kind;
        this.num = num;
    }

    @Override
    public final Object apply(Object o) {
        byte kind = this.kind;
        CTNumImpl num = this.num;
        int index = (Integer) o;
        return switch (kind) {
            default -> num.insertNewLvlOverride(index);
            case 0 -> num.getLvlOverrideArray(index);
        };
    }
}
