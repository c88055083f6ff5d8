/*
 * Consumer that deletes the entry at a given index from one repeated child list of an XML Schema
 * restriction, such as its enumeration, pattern or length facets or its attributes. The byte code
 * picks the list: codes 0 to 12 each call one remove method, and any other code calls
 * removeAttribute. The Integer argument is unboxed before the switch, so null fails for every
 * code. After each removal, later entries move down one index.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionRemover2
        implements Consumer {
    public final byte type;
    public final RestrictionTypeImpl target;

    public RestrictionRemover2(RestrictionTypeImpl restrictionTypeImpl, byte b) {
        this.type = b;
        this.target = restrictionTypeImpl;
    }

    @Override
    public final void accept(Object object) {
        byte b = this.type;
        RestrictionTypeImpl restrictionTypeImpl = this.target;
        int n = (Integer)object;
        switch (b) {
            case 0: {
                restrictionTypeImpl.removeEnumeration(n);
                return;
            }
            case 1: {
                restrictionTypeImpl.removeMinExclusive(n);
                return;
            }
            case 2: {
                restrictionTypeImpl.removeMaxLength(n);
                return;
            }
            case 3: {
                restrictionTypeImpl.removeAttributeGroup(n);
                return;
            }
            case 4: {
                restrictionTypeImpl.removeMaxInclusive(n);
                return;
            }
            case 5: {
                restrictionTypeImpl.removePattern(n);
                return;
            }
            case 6: {
                restrictionTypeImpl.removeWhiteSpace(n);
                return;
            }
            case 7: {
                restrictionTypeImpl.removeLength(n);
                return;
            }
            case 8: {
                restrictionTypeImpl.removeMinInclusive(n);
                return;
            }
            case 9: {
                restrictionTypeImpl.removeFractionDigits(n);
                return;
            }
            case 10: {
                restrictionTypeImpl.removeMinLength(n);
                return;
            }
            case 11: {
                restrictionTypeImpl.removeMaxExclusive(n);
                return;
            }
            case 12: {
                restrictionTypeImpl.removeTotalDigits(n);
                return;
            }
        }
        // Runs for code 13 and for every other byte outside 0 to 12, so a mistyped code removes an
        // attribute rather than failing.
        restrictionTypeImpl.removeAttribute(n);
    }
}
