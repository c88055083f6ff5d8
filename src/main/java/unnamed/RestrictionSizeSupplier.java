/*
 * Counts the entries of one facet array on an XML Schema restriction element. The facet is picked
 * once by the selector byte, and each get() asks the restriction again and boxes the count as an
 * Integer, so repeated calls follow the restriction's current contents.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;

public final class RestrictionSizeSupplier implements Supplier
{
    public final byte selector;
    public final RestrictionDocumentImpl.RestrictionImpl target;
    
    public RestrictionSizeSupplier(final RestrictionDocumentImpl.RestrictionImpl target, final byte selector) {
        this.selector = selector;
        this.target = target;
    }
    
    @Override
    public final Object get() {
        final byte selector = this.selector;
        final RestrictionDocumentImpl.RestrictionImpl target = this.target;
        // Every path, including default, assigns n, so a 0 result only comes from a chosen array
        // that is empty.
        int n = 0;
        switch (selector) {
            // Catches every selector outside 0 to 10, for example 11 or a negative byte, and
            // counts maxInclusive facets. Selectors 0 to 10 map in order to pattern, totalDigits,
            // length, fractionDigits, minInclusive, maxLength, minExclusive, enumeration,
            // whiteSpace, maxExclusive and minLength.
            default: {
                n = target.sizeOfMaxInclusiveArray();
                break;
            }
            case 0: {
                n = target.sizeOfPatternArray();
                break;
            }
            case 1: {
                n = target.sizeOfTotalDigitsArray();
                break;
            }
            case 2: {
                n = target.sizeOfLengthArray();
                break;
            }
            case 3: {
                n = target.sizeOfFractionDigitsArray();
                break;
            }
            case 4: {
                n = target.sizeOfMinInclusiveArray();
                break;
            }
            case 5: {
                n = target.sizeOfMaxLengthArray();
                break;
            }
            case 6: {
                n = target.sizeOfMinExclusiveArray();
                break;
            }
            case 7: {
                n = target.sizeOfEnumerationArray();
                break;
            }
            case 8: {
                n = target.sizeOfWhiteSpaceArray();
                break;
            }
            case 9: {
                n = target.sizeOfMaxExclusiveArray();
                break;
            }
            case 10: {
                n = target.sizeOfMinLengthArray();
                break;
            }
        }
        // Autoboxed to Integer because Supplier.get returns Object.
        return n;
    }
}
