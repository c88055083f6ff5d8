/*
 * Presents one numbering element as a Function from an integer index. The selector fixed at
 * construction picks one of three child lists (NumPicBullet, AbstractNum or Num) and whether to
 * read the element at the index or insert a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumberingImpl;

public final class NumberingFunction implements Function {
    public final byte selector;

    public final CTNumberingImpl numbering;

    public NumberingFunction(CTNumberingImpl cTNumberingImpl, byte selector) {
        this.selector = selector;
        this.numbering = cTNumberingImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte selector = this.selector;
        CTNumberingImpl cTNumberingImpl = this.numbering;
        int index = ((Integer) obj).intValue();
        // Reads are at 0, 1 and 4, and inserts at 3, 2 and the default. Any selector of 5 or more,
        // or below 0, inserts a new Num.
        switch (selector) {
            case 0:
                return cTNumberingImpl.getNumPicBulletArray(index);
            case 1:
                return cTNumberingImpl.getAbstractNumArray(index);
            case 2:
                return cTNumberingImpl.insertNewAbstractNum(index);
            case 3:
                return cTNumberingImpl.insertNewNumPicBullet(index);
            case 4:
                return cTNumberingImpl.getNumArray(index);
            default:
                return cTNumberingImpl.insertNewNum(index);
        }
    }
}
