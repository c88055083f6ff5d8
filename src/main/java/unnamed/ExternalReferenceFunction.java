/*
 * Maps an index to an external reference of the held references element. Kind 0 returns the
 * reference at that index; any other kind inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalReferencesImpl;

public final class ExternalReferenceFunction implements Function {
	
	public final byte kind;
	public final CTExternalReferencesImpl references;
	
	public ExternalReferenceFunction(final CTExternalReferencesImpl references, final byte kind) {
		this.kind = kind;
		this.references = references;
	}
	
	@Override
	public final Object apply(final Object i) {
		// The Object index is cast to int, so anything but a non-null Integer throws before the
		// element is touched.
		switch (kind) {
			case 0: return references.getExternalReferenceArray((int) i);
			default: return references.insertNewExternalReference((int) i);
		}
	}
	
}
