/*
 * Adapts ten static helpers from file-monitoring and XML code to java.util.function.Function. The
 * two operands fixed at construction come first in each call, and the value passed to apply()
 * comes last. The byte type picks the helper, and the casts follow from that choice, so callers
 * must pair each type with matching operands.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;
import java.util.function.Function;

import javax.xml.namespace.QName;

import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.common.ValidationContext;
import org.apache.xmlbeans.impl.soap.Detail;
import org.apache.xmlbeans.impl.soap.Name;
import org.apache.xmlbeans.impl.soap.SOAPBody;
import org.apache.xmlbeans.impl.soap.SOAPEnvelope;
import org.apache.xmlbeans.impl.soap.SOAPHeader;
import org.apache.xmlbeans.impl.soap.SOAPPart;
import org.apache.xmlbeans.impl.store.DomImpl;
import org.apache.xmlbeans.impl.values.XmlListImpl;
import org.w3c.dom.Document;

public final class ArgFunction2 implements Function {
    public final byte type;
    public final Object first, second;

    public ArgFunction2(Object first, Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        Object first = this.first;
        Object second = this.second;
        switch (this.type) {
            case 0:
                // Here the applied argument is the comparator, while both files stay fixed.
                return CompositeFileComparator.c((File) first, (File) second, (Comparator) obj);
            case 1:
                // Cases 1 to 8 all take the applied argument as a DomImpl.Dom; only the two fixed
                // operands change type between them.
                return DomImpl.T0((QName) first, (QName) second, (DomImpl.Dom) obj);
            case 2:
                return DomImpl.C((Detail) first, (Name) second, (DomImpl.Dom) obj);
            case 3:
                return DomImpl.O((SOAPBody) first, (Name) second, (DomImpl.Dom) obj);
            case 4:
                return DomImpl.y0((SOAPEnvelope) first, (String) second, (DomImpl.Dom) obj);
            case 5:
                return DomImpl.k0((SOAPHeader) first, (Name) second, (DomImpl.Dom) obj);
            case 6:
                return DomImpl.j((SOAPBody) first, (Document) second, (DomImpl.Dom) obj);
            case 7:
                return DomImpl.c((SOAPPart) first, (String) second, (DomImpl.Dom) obj);
            case 8:
                return DomImpl.K((DomImpl.Dom) first, (String) second, (DomImpl.Dom) obj);
            case 9:
                return FileAlterationObserver.e((FileAlterationObserver) first, (FileEntry) second, (File) obj);
            // Every type value outside 0 to 9 lands here, where the applied argument must be a
            // String.
            default:
                return XmlListImpl.c((SchemaType) first, (ValidationContext) second, (String) obj);
        }
    }
}
