/*
 * Maps an Integer index to a smart-tag attribute entry of the wrapped CTSmartTagPrImpl. Kind 0
 * returns the existing attr at that index, and any other kind inserts a new attr there and returns
 * the inserted element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;

public final class SmartTagAttrFunction implements Function {
    public final byte kind;
    public final CTSmartTagPrImpl smartTagPr;

    public SmartTagAttrFunction(CTSmartTagPrImpl cTSmartTagPrImpl, byte b) {
        this.kind = b;
        this.smartTagPr = cTSmartTagPrImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.smartTagPr.getAttrArray(((Integer) obj).intValue());
            default:
                return this.smartTagPr.insertNewAttr(((Integer) obj).intValue());
        }
    }
}
