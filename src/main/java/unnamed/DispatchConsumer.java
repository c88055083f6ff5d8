/*
 * Forwards each consumed element, together with three captured values, to one of eight static
 * library methods chosen by kind. The fields are untyped slots, and each case casts them to the
 * types its target expects, whatever their names suggest. The general constructor takes the kind
 * explicitly. The two shorter constructors fix kind 0 or 6 and place their arguments in the slots
 * those cases read.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.apache.commons.codec.language.bm.NameType;
import org.apache.commons.codec.language.bm.PhoneticEngine;
import org.apache.commons.codec.language.bm.Rule;
import org.apache.commons.codec.language.bm.RuleType;
import org.apache.commons.compress.harmony.pack200.CPMethodOrField;
import org.apache.commons.compress.harmony.pack200.CpBands;
import org.apache.commons.lang3.Validate;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.hssf.record.EscherAggregate;
import org.apache.poi.hssf.usermodel.HSSFShapeFactory;
import org.apache.poi.hssf.usermodel.HSSFShapeGroup;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.util.GenericRecordXmlWriter;
import org.apache.xmlbeans.impl.soap.SOAPFault;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DispatchConsumer implements Consumer {
    public final byte kind;
    public final Object firstMap;
    public final Object secondMap;
    public final Object context;

    @Override
    public final void accept(Object o) {
        // kind selects which library callback receives the captured values
        byte k = kind;
        Object c = context;
        Object s = secondMap;
        Object f = firstMap;
        // A slot holding the wrong type, or a kind reached through the wrong constructor, fails
        // with ClassCastException at the cast; null slots pass the casts.
        switch (k) {
            case 0:
                CpBands.d((HashMap)f, (ValueFactory)c, (HashMap)s, (CPMethodOrField)o);
                break;
            case 1:
                DomImpl.g((SOAPFault)f, (String)s, (Locale)c, (DomImpl.Dom)o);
                break;
            case 2:
                DomImpl.Z0((String)f, (String)s, (String)c, (DomImpl.Dom)o);
                break;
            case 3:
                GenericRecordXmlWriter.n((GenericRecordXmlWriter)f, (String)s, (Object)c, (Map.Entry)o);
                break;
            case 4:
                HSSFShapeFactory.a((EscherAggregate)f, (HSSFShapeGroup)s, (DirectoryNode)c, (EscherContainerRecord)o);
                break;
            case 5:
                PhoneticEngine.b((PhoneticEngine)f, (Map)s, (TreeMap)c, (Rule.Phoneme) o);
                break;
            case 6:
                Rule.c((NameType)s, (RuleType)c, (HashMap)f, (String) o);
                break;
            // Reached for kind 7 and for any other value, including negative bytes; the element is
            // passed on uncast.
            default:
                Validate.a((String) f, (Object[]) s, (AtomicInteger) c, o);
        }
    }

    /**
     * The caller must order the arguments to match the chosen case's casts, since nothing is
     * checked here.
     */
    public DispatchConsumer(Object f, Object s, Object c, byte k) {
        kind = k;
        firstMap = f;
        secondMap = s;
        context = c;
    }

    /**
     * Fills the slots that case 0 reads: the first map becomes its first argument, the factory its
     * second and the other map its third.
     */
    public DispatchConsumer(HashMap firstMap, ValueFactory vf, HashMap secondMap) {
        this.kind = 0;
        this.firstMap = firstMap;
        this.context = vf;
        this.secondMap = secondMap;
    }

    /**
     * Fills the slots that case 6 reads: the name type and rule type become the first two
     * arguments and the map the third, and the consumed element is cast to String.
     */
    public DispatchConsumer(NameType nameType, RuleType rt, HashMap firstMap) {
        this.kind = 6;
        this.secondMap = nameType;
        this.context = rt;
        this.firstMap = firstMap;
    }
}
