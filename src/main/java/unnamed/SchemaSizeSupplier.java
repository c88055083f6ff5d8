/*
 * Reports how many entries one child list of an XML Schema document element holds, with the kind
 * byte fixed at construction picking the list. Kinds 0 to 9 each name a list, and any other byte
 * counts groups. The int count is boxed to Integer because get returns Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;

public final class SchemaSizeSupplier implements Supplier {

	public final byte kind;
	public final SchemaDocumentImpl.SchemaImpl schema;
	
	public SchemaSizeSupplier(SchemaDocumentImpl.SchemaImpl m,byte b) {
		this.kind = b;
		this.schema = m;
	}

	@Override
	public final Object get() {
		switch(kind) {
		case 0:
			return schema.sizeOfAttributeArray();
		case 1:
			return schema.sizeOfAnnotationArray();
		case 2:
			return schema.sizeOfSimpleTypeArray();
		case 3:
			return schema.sizeOfElementArray();
		case 4:
			return schema.sizeOfIncludeArray();
		case 5:
			return schema.sizeOfAttributeGroupArray();
		case 6:
			return schema.sizeOfImportArray();
		case 7:
			return schema.sizeOfRedefineArray();
		case 8:
			return schema.sizeOfComplexTypeArray();
		case 9:
			return schema.sizeOfNotationArray();
		default:
			return schema.sizeOfGroupArray();
		}
		
	}

}
