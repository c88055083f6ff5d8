/*
 * Replaces an element of a numbering XML bean at an Integer position: mode 0 writes the
 * abstractNum list, any other mode writes the num list.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAbstractNum;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTNum;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumberingImpl;

public final class NumberingArraySetter implements BiConsumer {
    public final byte mode;
    public final CTNumberingImpl target;

    public NumberingArraySetter(CTNumberingImpl numbering, byte mode) {
        this.mode = mode;
        this.target = numbering;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        CTNumberingImpl numbering = this.target;
        // The second argument is cast to CTAbstractNum or CTNum by mode, so passing the other type
        // throws ClassCastException, and a null index throws NullPointerException on unboxing.
        int intValue = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                numbering.setAbstractNumArray(intValue, (CTAbstractNum) obj2);
                return;
            default:
                numbering.setNumArray(intValue, (CTNum) obj2);
                return;
        }
    }
}
