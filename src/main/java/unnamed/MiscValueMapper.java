/*
 * Converts one value into another by a single operation picked by a selector byte at construction:
 * a cast followed by a getter, a static helper call, a step from a collection to a stream or from
 * a map to its entry set, or a certificate cast. Instances keep no other state, so each one acts
 * as a fixed Function. The argument must already have the runtime type its selector casts to,
 * otherwise a ClassCastException is thrown before any work is done.
 */
package unnamed;

import java.nio.file.Path;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import javax.xml.namespace.QName;

import org.apache.commons.codec.language.bm.Rule;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.harmony.unpack200.SegmentConstantPoolArrayCache;
import org.apache.commons.lang3.RuntimeEnvironment;
import org.apache.logging.log4j.spi.Provider;
import org.apache.poi.hssf.util.CellRangeAddress8Bit;
import org.apache.xmlbeans.SchemaAttributeGroup;
import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.SchemaGlobalAttribute;
import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaIdentityConstraint;
import org.apache.xmlbeans.SchemaModelGroup;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.schema.SchemaDependencies;
import org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl;

public final class MiscValueMapper implements Function {
   public final byte selector;

   public MiscValueMapper(byte selector) {
      this.selector = selector;
   }

   @Override
   public final Object apply(Object value) {
      switch (this.selector) {
         case 0:
            return ((Rule.Phoneme)value).getPhonemeText();
         case 1:
            return ((Provider)value).getPriority();
         case 2:
            return ((Provider)value).toString();
         case 3:
            // Objects.toString yields the text "null" for a null argument instead of throwing;
            // case 4 behaves the same because casting null to Path succeeds.
            return Objects.toString(value);
         case 4:
            return Objects.toString((Path)value);
         case 5:
            return Rule.d((String)value);
         case 6:
            return RuntimeEnvironment.b((String)value);
         case 7:
            return RuntimeEnvironment.c((String[])value);
         case 8:
            // Cases 8 to 13 resolve a schema component reference through its get method; each
            // casts to a different Ref type, so a reference of the wrong kind fails the cast.
            return ((SchemaType.Ref)value).get();
         case 9:
            return ((SchemaModelGroup.Ref)value).get();
         case 10:
            return ((SchemaAttributeGroup.Ref)value).get();
         case 11:
            return ((SchemaIdentityConstraint.Ref)value).get();
         case 12:
            return ((SchemaGlobalAttribute.Ref)value).get();
         case 13:
            return ((SchemaGlobalElement.Ref)value).get();
         case 14:
            return SchemaDependencies.b((String)value);
         case 15:
            // Cases 15 and 19 only open a stream over the given List or Set; nothing is traversed
            // until the caller runs a terminal operation.
            return ((List)value).stream();
         case 16:
            return SchemaDependencies.a((String)value);
         case 17:
            return ((SchemaComponent)value).getName();
         case 18:
            return ((Map)value).entrySet();
         case 19:
            return ((Set)value).stream();
         case 20:
            // Cases 20 and 21 read the key or the value of a map entry, for example one taken from
            // the entry set returned by case 18, and cast it to QName or SchemaComponent.Ref.
            return (QName)((Map.Entry)value).getKey();
         case 21:
            return (SchemaComponent.Ref)((Map.Entry)value).getValue();
         case 22:
            return ((SchemaComponent)value).getComponentRef();
         case 23:
            return SchemaTypeSystemImpl.c((SchemaComponent.Ref)value);
         case 24:
            return SchemaTypeSystemImpl.p((List)value);
         case 25:
            return SchemaTypeSystemImpl.j((List)value);
         case 26:
            return SegmentConstantPoolArrayCache.CachedArray.a((String)value);
         case 27:
            return ((CellRangeAddress8Bit)value).copy();
         case 28:
            return SevenZFile.g((Integer)value);
         default:
            // Selectors from 29 upward and all negative ones land here; Class.cast throws
            // ClassCastException for a certificate that is not an X509Certificate and returns null
            // for null.
            return (X509Certificate)X509Certificate.class.cast((Certificate)value);
      }
   }
}
