/*
 * A BiConsumer that writes one facet into a bound schema restriction at a given position. The
 * first argument is an Integer index and the second is the facet. The byte kind chosen at
 * construction selects which facet array receives the facet, so each instance serves only one
 * facet family.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Facet;
import org.apache.xmlbeans.impl.xb.xsdschema.NoFixedFacet;
import org.apache.xmlbeans.impl.xb.xsdschema.NumFacet;
import org.apache.xmlbeans.impl.xb.xsdschema.PatternDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.TotalDigitsDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.WhiteSpaceDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;

public final class RestrictionSetter implements BiConsumer {
    public final byte kind;
    public final RestrictionDocumentImpl.RestrictionImpl impl;

    public RestrictionSetter(RestrictionDocumentImpl.RestrictionImpl restrictionImpl, byte b) {
        this.kind = b;
        this.impl = restrictionImpl;
    }

    @Override
    public final void accept(Object object, Object object2) {
        byte by = this.kind;
        RestrictionDocumentImpl.RestrictionImpl restrictionImpl = this.impl;
        // Unboxing throws NullPointerException for a null index, and ClassCastException for a
        // non-Integer one, before any branch runs.
        int n = (Integer)object;
        // Kinds 0 to 10 name one facet array each. The byte 11 and every other value, including
        // negatives, fall to default and set maxInclusive.
        switch (by) {
            default: {
                restrictionImpl.setMaxInclusiveArray(n, (Facet)object2);
                return;
            }
            case 10: {
                // The length-style facets take NumFacet, the min and max bounds take plain Facet,
                // and enumeration takes NoFixedFacet. A facet of the wrong subtype for the kind
                // fails at the cast.
                restrictionImpl.setMinLengthArray(n, (NumFacet)object2);
                return;
            }
            case 9: {
                restrictionImpl.setMaxExclusiveArray(n, (Facet)object2);
                return;
            }
            case 8: {
                restrictionImpl.setEnumerationArray(n, (NoFixedFacet)object2);
                return;
            }
            case 7: {
                restrictionImpl.setMinExclusiveArray(n, (Facet)object2);
                return;
            }
            case 6: {
                restrictionImpl.setMaxLengthArray(n, (NumFacet)object2);
                return;
            }
            case 5: {
                restrictionImpl.setMinInclusiveArray(n, (Facet)object2);
                return;
            }
            case 4: {
                restrictionImpl.setFractionDigitsArray(n, (NumFacet)object2);
                return;
            }
            case 3: {
                restrictionImpl.setLengthArray(n, (NumFacet)object2);
                return;
            }
            case 2: {
                restrictionImpl.setWhiteSpaceArray(n, (WhiteSpaceDocument.WhiteSpace)object2);
                return;
            }
            case 1: {
                restrictionImpl.setTotalDigitsArray(n, (TotalDigitsDocument.TotalDigits)object2);
                return;
            }
            case 0: {
                restrictionImpl.setPatternArray(n, (PatternDocument.Pattern)object2);
                return;
            }
        }
    }
}
