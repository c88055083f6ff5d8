/*
 * Removes one indexed facet entry from an XML Schema restriction, with the kind byte fixed at
 * construction choosing which facet list the index applies to. The argument is unboxed to that int
 * index, so a null or non-Integer value fails before anything is removed. Bytes 0 to 10 each name
 * a facet list, and any other byte, negatives included, removes from the maxInclusive list.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;

public final class RestrictionRemover implements Consumer {

	public final byte               kind;
	public final RestrictionDocumentImpl.RestrictionImpl restriction;

	public RestrictionRemover(RestrictionDocumentImpl.RestrictionImpl impl, byte b) {
		this.kind = b;
		this.restriction = impl;
	}

	@Override
	public final void accept(Object t) {
		byte kind = this.kind;
		RestrictionDocumentImpl.RestrictionImpl impl = this.restriction;
		int value = (int) t;
		switch(kind){
		case 0:
			impl.removePattern(value);
			return;
		case 1:
			impl.removeTotalDigits(value);
			return;
		case 2:
			impl.removeLength(value);
			return;
		case 3:
			impl.removeFractionDigits(value);
			return;
		case 4:
			impl.removeMinInclusive(value);
			return;
		case 5:
			impl.removeMaxLength(value);
			return;
		case 6:
			impl.removeWhiteSpace(value);
			return;
		case 7:
			impl.removeMinExclusive(value);
			return;
		case 8:
			impl.removeEnumeration(value);
			return;
		case 9:
			impl.removeMaxExclusive(value);
			return;
		case 10:
			impl.removeMinLength(value);
			return;
		default:
			impl.removeMaxInclusive(value);
			return;
		}
	}

}
