/*
 * Counts one kind of child of an XML-schema restriction bean and returns the count as a boxed
 * Integer. The byte fixed at construction picks among 14 child lists: ids 0 to 12 each name one
 * facet or the attribute-group list, and any other byte counts Attribute children. Each get call
 * reads the current size, so the supplier follows later edits to the bean.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionSizeSupplier2 implements Supplier {
    public final byte id;
    public final RestrictionTypeImpl restriction;

    public RestrictionSizeSupplier2(RestrictionTypeImpl restrictionTypeImpl, byte b) {
        this.id = b;
        this.restriction = restrictionTypeImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Holds the count from whichever case runs; only the default branch reads the Attribute
        // list its name suggests.
        int sizeOfAttributeArray;
        byte b = this.id;
        RestrictionTypeImpl restrictionTypeImpl = this.restriction;
        switch (b) {
            case 0:
                // Ids 0, 5 and 8 count Enumeration, Pattern and WhiteSpace facets.
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfEnumerationArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 1:
                // Bound facets are spread out: 1 MinExclusive, 4 MaxInclusive, 7 MinInclusive, 11
                // MaxExclusive.
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfMinExclusiveArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 2:
                // Length facets: 2 MaxLength, 6 Length, 10 MinLength.
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfMaxLengthArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 3:
                // Id 3 counts AttributeGroup children, while plain Attribute children are counted
                // only by the default branch, for example with id 13 or -1.
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfAttributeGroupArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 4:
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfMaxInclusiveArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 5:
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfPatternArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 6:
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfLengthArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 7:
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfMinInclusiveArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 8:
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfWhiteSpaceArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 9:
                // Digit facets: 9 FractionDigits, 12 TotalDigits.
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfFractionDigitsArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 10:
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfMinLengthArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 11:
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfMaxExclusiveArray();
                return Integer.valueOf(sizeOfAttributeArray);
            case 12:
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfTotalDigitsArray();
                return Integer.valueOf(sizeOfAttributeArray);
            default:
                // Also reached by any byte outside 0 to 12, so an unexpected id returns the
                // Attribute count rather than failing.
                sizeOfAttributeArray = restrictionTypeImpl.sizeOfAttributeArray();
                return Integer.valueOf(sizeOfAttributeArray);
        }
    }
}
