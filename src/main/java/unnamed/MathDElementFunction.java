/*
 * Turns a math delimiter element, CTDImpl, into a Function from a boxed index to one of its base
 * elements, reading the existing one or inserting a new one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTDImpl;

public final class MathDElementFunction implements Function {
    /**
     * 0 reads the element at the index, and any other value inserts a new one there and returns
     * it.
     */
    public final byte selector;

    public final CTDImpl delimiter;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return this.delimiter.getEArray(((Integer) obj).intValue());
            default:
                return this.delimiter.insertNewE(((Integer) obj).intValue());
        }
    }

    public MathDElementFunction(CTDImpl cTDImpl, byte b) {
        this.selector = b;
        this.delimiter = cTDImpl;
    }
}
