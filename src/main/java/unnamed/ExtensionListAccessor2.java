/*
 * Wraps a presentation extension list as a java.util.function.Function of an index: id 0 returns
 * the existing ext element at that index, and every other id inserts a new ext there and returns
 * it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTExtensionListImpl;

public final class ExtensionListAccessor2 implements Function
{
    public final byte id;
    public final CTExtensionListImpl target;
    
    public ExtensionListAccessor2(final CTExtensionListImpl target, final byte id) {
        this.id = id;
        this.target = target;
    }
    
    @Override
    public final Object apply(final Object o) {
        final byte id = this.id;
        final CTExtensionListImpl target = this.target;
        // A null or non-Integer argument throws here, before any branch runs.
        final int intValue = (int)o;
        switch (id) {
            default: {
                return target.insertNewExt(intValue);
            }
            case 0: {
                return target.getExtArray(intValue);
            }
        }
    }
}
