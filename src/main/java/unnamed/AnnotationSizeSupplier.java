/*
 * Returns, on each get(), a child count of an XML Schema annotation element, boxed as an Integer:
 * documentation children when kind is 0, appinfo children for any other kind.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;

public final class AnnotationSizeSupplier implements Supplier {
	public final byte kind;
	public final AnnotationDocumentImpl.AnnotationImpl impl;

	public AnnotationSizeSupplier(AnnotationDocumentImpl.AnnotationImpl impl, byte kind) {
		this.kind = kind;
		this.impl = impl;
	}

	@Override
	public final Object get() {
		byte kind = this.kind;
		AnnotationDocumentImpl.AnnotationImpl impl = this.impl;
		
		switch (kind) {
			case 0:
				return impl.sizeOfDocumentationArray();
			default:
				return impl.sizeOfAppinfoArray();
		}
	}
}
