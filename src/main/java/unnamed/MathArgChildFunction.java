/*
 * Maps an index to a child of an Office Math argument element (CTOMathArgImpl), as a Function
 * whose kind picks both the child list and whether to read or create. Kinds 2, 4, 6 and 8 return
 * the existing element at that index, while 0, 1, 3, 5, 7 and any other kind insert a new element
 * there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final class MathArgChildFunction implements Function {
    public final byte kind;
    public final CTOMathArgImpl mathArg;

    public MathArgChildFunction(CTOMathArgImpl mathArg, byte kind) {
        this.kind = kind;
        this.mathArg = mathArg;
    }

    @Override
    public final Object apply(Object obj) {
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return this.mathArg.insertNewCustomXmlMoveFromRangeStart(intValue);
            case 1:
                return this.mathArg.insertNewPermEnd(intValue);
            case 2:
                return this.mathArg.getOMathArray(intValue);
            case 3:
                return this.mathArg.insertNewOMath(intValue);
            case 4:
                return this.mathArg.getCustomXmlArray(intValue);
            case 5:
                return this.mathArg.insertNewCustomXml(intValue);
            case 6:
                return this.mathArg.getEqArrArray(intValue);
            case 7:
                return this.mathArg.insertNewEqArr(intValue);
            case 8:
                return this.mathArg.getSSubSupArray(intValue);
            default:
                return this.mathArg.insertNewSSubSup(intValue);
        }
    }
}
