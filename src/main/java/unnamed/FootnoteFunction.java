/*
 * Adapts one footnotes element to a Function from an integer index. The selector chosen at
 * construction decides whether apply reads the footnote at that index or inserts a new footnote
 * there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFootnotesImpl;

public final class FootnoteFunction implements Function {
    public final byte selector;

    public final CTFootnotesImpl footnotes;

    public FootnoteFunction(CTFootnotesImpl cTFootnotesImpl, byte selector) {
        this.selector = selector;
        this.footnotes = cTFootnotesImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte selector = this.selector;
        CTFootnotesImpl cTFootnotesImpl = this.footnotes;
        // A null argument throws NullPointerException while it is unboxed.
        int index = ((Integer) obj).intValue();
        // Selector 0 reads; every other byte value, not only 1, inserts.
        switch (selector) {
            case 0:
                return cTFootnotesImpl.getFootnoteArray(index);
            default:
                return cTFootnotesImpl.insertNewFootnote(index);
        }
    }
}
