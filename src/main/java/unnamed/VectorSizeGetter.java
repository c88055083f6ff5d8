/*
 * Supplier that reports how many elements one typed array of a vector holds, with kind choosing
 * the array; the int count is boxed to Integer on return. Kinds 0 through 18 each name one array,
 * and every other kind reports the Ui1 array.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

public final class VectorSizeGetter implements Supplier {
    /**
     * For example, kind 0 reports the Bstr count and kind 14 the Lpwstr count; the field is final,
     * so one instance always queries the same array.
     */
    public final byte kind;
    public final CTVectorImpl vector;

    public VectorSizeGetter(CTVectorImpl vector, byte kind) {
        this.kind = kind;
        this.vector = vector;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        CTVectorImpl vector = this.vector;
        // Each call asks the vector again, so a supplier created before elements are added reports
        // the newer count when called later.
        switch (kind) {
            case 0: {
                return vector.sizeOfBstrArray();
            }
            case 1: {
                return vector.sizeOfUi2Array();
            }
            case 2: {
                return vector.sizeOfUi4Array();
            }
            case 3: {
                return vector.sizeOfDateArray();
            }
            case 4: {
                return vector.sizeOfClsidArray();
            }
            case 5: {
                return vector.sizeOfI2Array();
            }
            case 6: {
                return vector.sizeOfBoolArray();
            }
            case 7: {
                return vector.sizeOfR4Array();
            }
            case 8: {
                return vector.sizeOfI1Array();
            }
            case 9: {
                return vector.sizeOfFiletimeArray();
            }
            case 10: {
                return vector.sizeOfLpstrArray();
            }
            case 11: {
                return vector.sizeOfR8Array();
            }
            case 12: {
                return vector.sizeOfI4Array();
            }
            case 13: {
                return vector.sizeOfUi8Array();
            }
            case 14: {
                return vector.sizeOfLpwstrArray();
            }
            case 15: {
                return vector.sizeOfErrorArray();
            }
            case 16: {
                return vector.sizeOfVariantArray();
            }
            case 17: {
                return vector.sizeOfI8Array();
            }
            case 18: {
                return vector.sizeOfCyArray();
            }
        }
        // Kind 19, or any value outside 0 to 18, lands here.
        return vector.sizeOfUi1Array();
    }
}
