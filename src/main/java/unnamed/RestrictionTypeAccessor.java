/*
 * Wraps one indexed accessor of an XMLBeans RestrictionTypeImpl as a Function, chosen by the byte
 * given at construction. apply unboxes its argument as an Integer index. Depending on the
 * selector, it returns the existing child element at that index or inserts a new one there and
 * returns it. The child kinds include the XML Schema facets, attributes and attribute groups.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

// xmlbeans: RestrictionTypeImpl
public final class RestrictionTypeAccessor implements Function {
  public final byte selector;
  public final RestrictionTypeImpl target;

  public RestrictionTypeAccessor(RestrictionTypeImpl target, byte selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object apply(final Object obj) {
    // Explicit cases cover 0 to 26. Most facets pair a get at one number with its insertNew at the
    // next, for example minExclusive at 3 and 4. A null or non-Integer argument fails at the
    // unboxing before the target is touched.
    switch (this.selector) {
      case 0:
        // whiteSpace is split: its read sits at 0, but its insert is selector 9, not 1.
        return this.target.getWhiteSpaceArray(((Integer)obj).intValue());
      case 1:
        return this.target.getEnumerationArray(((Integer)obj).intValue());
      case 2:
        return this.target.insertNewEnumeration(((Integer)obj).intValue());
      case 3:
        return this.target.getMinExclusiveArray(((Integer)obj).intValue());
      case 4:
        return this.target.insertNewMinExclusive(((Integer)obj).intValue());
      case 5:
        return this.target.getMaxLengthArray(((Integer)obj).intValue());
      case 6:
        return this.target.insertNewMaxLength(((Integer)obj).intValue());
      case 7:
        // attributeGroup occupies 7 and 8, between the facet pairs, so counting pairs from 1 does
        // not give its selectors.
        return this.target.getAttributeGroupArray(((Integer)obj).intValue());
      case 8:
        return this.target.insertNewAttributeGroup(((Integer)obj).intValue());
      case 9:
        return this.target.insertNewWhiteSpace(((Integer)obj).intValue());
      case 10:
        return this.target.getMaxInclusiveArray(((Integer)obj).intValue());
      case 11:
        return this.target.insertNewMaxInclusive(((Integer)obj).intValue());
      case 12:
        return this.target.getPatternArray(((Integer)obj).intValue());
      case 13:
        return this.target.insertNewPattern(((Integer)obj).intValue());
      case 14:
        return this.target.getLengthArray(((Integer)obj).intValue());
      case 15:
        return this.target.insertNewLength(((Integer)obj).intValue());
      case 16:
        return this.target.getMinInclusiveArray(((Integer)obj).intValue());
      case 17:
        return this.target.insertNewMinInclusive(((Integer)obj).intValue());
      case 18:
        return this.target.getFractionDigitsArray(((Integer)obj).intValue());
      case 19:
        return this.target.insertNewFractionDigits(((Integer)obj).intValue());
      case 20:
        return this.target.getMinLengthArray(((Integer)obj).intValue());
      case 21:
        return this.target.insertNewMinLength(((Integer)obj).intValue());
      case 22:
        // attribute reads at 22, while its insert is the default, reached by 27 or any other byte
        // including negatives.
        return this.target.getAttributeArray(((Integer)obj).intValue());
      case 23:
        return this.target.getMaxExclusiveArray(((Integer)obj).intValue());
      case 24:
        return this.target.insertNewMaxExclusive(((Integer)obj).intValue());
      case 25:
        return this.target.getTotalDigitsArray(((Integer)obj).intValue());
      case 26:
        return this.target.insertNewTotalDigits(((Integer)obj).intValue());
      default:
        return this.target.insertNewAttribute(((Integer)obj).intValue());
    }
  }
}
