/*
 * Turns a CTVectorImpl into a Function from an Integer index to one element operation, fixed by
 * the constructor's opCode. Codes 0 to 27 each map to one typed accessor. The get forms read the
 * element at the index as a Java value, the xget forms return it as an XmlBeans typed object, and
 * the insertNew forms create a new element at that index and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

public final class VectorElementFunction implements Function {
    public final byte opCode;
    public final CTVectorImpl vector;

    public VectorElementFunction(CTVectorImpl vector, byte opCode) {
        this.opCode = opCode;
        this.vector = vector;
    }

    @Override
    public final Object apply(Object param) {
        byte opCode = this.opCode;
        CTVectorImpl vector = this.vector;
        // Unboxing happens before the switch, so whatever the code, a null param throws
        // NullPointerException and a non-Integer throws ClassCastException.
        int intParam = ((Integer)param).intValue();
        switch (opCode) {
            case 0:
                return vector.insertNewI1(intParam);
            case 1:
                return vector.xgetFiletimeArray(intParam);
            case 2:
                return vector.insertNewFiletime(intParam);
            case 3:
                return vector.xgetLpstrArray(intParam);
            case 4:
                return vector.insertNewLpwstr(intParam);
            case 5:
                return vector.insertNewLpstr(intParam);
            case 6:
                return vector.getR8Array(intParam);
            case 7:
                return vector.xgetI4Array(intParam);
            case 8:
                return vector.insertNewI4(intParam);
            case 9:
                return vector.getUi8Array(intParam);
            case 10:
                return vector.xgetErrorArray(intParam);
            case 11:
                return vector.insertNewError(intParam);
            case 12:
                return vector.xgetUi8Array(intParam);
            case 13:
                return vector.insertNewUi8(intParam);
            case 14:
                return vector.xgetR8Array(intParam);
            case 15:
                return vector.insertNewR8(intParam);
            case 16:
                return vector.getVariantArray(intParam);
            case 17:
                return vector.insertNewVariant(intParam);
            case 18:
                return vector.getI8Array(intParam);
            case 19:
                return vector.xgetUi4Array(intParam);
            case 20:
                return vector.getI1Array(intParam);
            case 21:
                return vector.getI4Array(intParam);
            case 22:
                return vector.xgetR4Array(intParam);
            case 23:
                return vector.insertNewR4(intParam);
            case 24:
                return vector.getCyArray(intParam);
            case 25:
                return vector.insertNewUi4(intParam);
            case 26:
                return vector.getUi1Array(intParam);
            case 27:
                return vector.xgetBstrArray(intParam);
            // Any code outside 0 to 27, negatives included, inserts a new Bstr element. For
            // example, opCode 40 with param 2 calls insertNewBstr(2).
            default:
                return vector.insertNewBstr(intParam);
        }
    }
}
