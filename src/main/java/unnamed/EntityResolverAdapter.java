/*
 * Resolves XML external entities for a parser by passing both arguments to one of two static
 * helpers and returning the InputSource that helper gives.
 */
package unnamed;

import org.apache.poi.util.XMLHelper;
import org.apache.xmlbeans.impl.common.SAXHelper;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public final class EntityResolverAdapter implements EntityResolver {
    public final byte kind;

    public EntityResolverAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public InputSource resolveEntity(String arg1, String arg2) {
        InputSource is = null;
        // Kind 0 selects the SAXHelper routine, and any other kind selects the XMLHelper one.
        switch (kind) {
            case 0:
                is = SAXHelper.a(arg1, arg2);
                break;
            default:
                is = XMLHelper.b(arg1, arg2);
                break;
        };
        return is;
    }
}
