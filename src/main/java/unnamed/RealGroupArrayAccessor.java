/*
 * Turns an XML-schema group bean into a Function from an Integer index to one child, with the byte
 * fixed at construction choosing the action. Ids 0, 1 and 4 read the All, Sequence or Choice
 * element at that index. Ids 2 and 3, and any other byte, insert a new Sequence, All or Choice
 * element there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;

public final class RealGroupArrayAccessor implements Function {
    public final byte id;
    public final RealGroupImpl realGroup;

    public RealGroupArrayAccessor(RealGroupImpl realGroupImpl, byte b) {
        this.id = b;
        this.realGroup = realGroupImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        byte b = this.id;
        RealGroupImpl realGroupImpl = this.realGroup;
        // The index is unboxed before the switch, so a null argument throws NullPointerException
        // whichever id is set.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return realGroupImpl.getAllArray(intValue);
            case 1:
                return realGroupImpl.getSequenceArray(intValue);
            case 2:
                return realGroupImpl.insertNewSequence(intValue);
            case 3:
                return realGroupImpl.insertNewAll(intValue);
            case 4:
                return realGroupImpl.getChoiceArray(intValue);
            default:
                return realGroupImpl.insertNewChoice(intValue);
        }
    }
}
