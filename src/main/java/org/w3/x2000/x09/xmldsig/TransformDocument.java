/*
 * Declares an XMLBeans document interface whose factory finds its schema type by a fixed handle in
 * the shared POI type system, exposed as schemaType.
 */
package org.w3.x2000.x09.xmldsig;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

public interface TransformDocument extends XmlObject {
  final DocumentFactory documentFactory = new DocumentFactory<>(TypeSystemHolder.typeSystem, "transforme335doctype");
  final SchemaType schemaType = documentFactory.getType();
}
