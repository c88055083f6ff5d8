/*
 * Gives one Function over a CTCustomXmlPrImpl that serves both lookups and insertions. Mode 0
 * returns the attribute at the given index. Any other mode inserts a new attribute at that index
 * and returns the new element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlPrImpl;

public final class CustomXmlAttrFunction implements Function {
    public final byte mode;

    public final CTCustomXmlPrImpl target;

    public CustomXmlAttrFunction(CTCustomXmlPrImpl target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        byte mode = this.mode;
        CTCustomXmlPrImpl customXmlPr = this.target;
        // A null or non-Integer argument fails here, before any attribute is read or added.
        int index = (Integer) obj;
        switch (mode){
            case 0: return customXmlPr.getAttrArray(index);
            default: return customXmlPr.insertNewAttr(index);
        }
    }
}
