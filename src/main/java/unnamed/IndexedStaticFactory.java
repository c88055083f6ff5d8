/*
 * Maps an int to an object by calling one of twenty-two static single-int methods spread over POI,
 * Log4j, Commons Lang, XMLBeans and Commons Compress classes, the method being fixed by a selector
 * byte at construction. The instance holds no other state, so one object per selector can be
 * reused freely as an IntFunction. The runtime type of the result depends on the selector, so a
 * caller must know which selector it built the instance with before using the returned object.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.logging.log4j.message.ParameterizedMessage;
import org.apache.poi.hssf.record.SelectionRecord;
import org.apache.poi.hssf.record.pivottable.PageItemRecord;
import org.apache.poi.poifs.filesystem.POIFSDocumentPath;
import org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl;
import org.apache.xmlbeans.impl.schema.StscComplexTypeResolver;
import org.apache.xmlbeans.impl.schema.StscResolver;
import org.apache.xmlbeans.impl.schema.StscSimpleTypeResolver;
import org.apache.xmlbeans.soap.SOAPArrayType;

public final class IndexedStaticFactory implements IntFunction {
   public final byte selector;

   public IndexedStaticFactory(byte selector) {
      this.selector = selector;
   }

   @Override
   public final Object apply(int index) {
      // The selector is a final field, so the chosen method never changes for an instance and each
      // call with the same index goes through the same branch.
      switch (this.selector) {
         case 0:
            return POIFSDocumentPath.b(index);
         case 1:
            return PageItemRecord.b(index);
         case 2:
            return ParameterizedMessage.b(index);
         case 3:
            return ReflectionToStringBuilder.a(index);
         case 4:
            return SOAPArrayType.c(index);
         case 5:
            return SOAPArrayType.a(index);
         // Selectors 6 through 16 all route to SchemaTypeSystemImpl and differ only in which of
         // its static methods receives the index.
         case 6:
            return SchemaTypeSystemImpl.b(index);
         case 7:
            return SchemaTypeSystemImpl.l(index);
         case 8:
            return SchemaTypeSystemImpl.o(index);
         case 9:
            return SchemaTypeSystemImpl.n(index);
         case 10:
            return SchemaTypeSystemImpl.k(index);
         case 11:
            return SchemaTypeSystemImpl.g(index);
         case 12:
            return SchemaTypeSystemImpl.f(index);
         case 13:
            return SchemaTypeSystemImpl.d(index);
         case 14:
            return SchemaTypeSystemImpl.e(index);
         case 15:
            return SchemaTypeSystemImpl.h(index);
         case 16:
            return SchemaTypeSystemImpl.m(index);
         case 17:
            return SelectionRecord.b(index);
         case 18:
            return SevenZFile.h(index);
         case 19:
            return StscComplexTypeResolver.a(index);
         case 20:
            return StscResolver.a(index);
         // Selector 21 and any value outside 0 to 20, negative bytes included, end here.
         default:
            return StscSimpleTypeResolver.a(index);
      }
   }
}
