package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

/**
 * Forwards an XML object and an index, together with the captured flag array, to one of two
 * {@link XmlComplexContentImpl} helpers picked by {@code type}.
 */
public final class BooleanArrayBiConsumer implements BiConsumer {

    public final byte type;

    public final boolean[] flags;

    public BooleanArrayBiConsumer(boolean[] flags, byte type) {
        this.type = type;
        // Only the reference is stored, so the caller and this consumer share one array.
        this.flags = flags;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        byte b = this.type;
        XmlObjectBase xmlObjectBase = (XmlObjectBase) obj;
        // The first argument must be an XmlObjectBase and the second an Integer, or the casts
        // throw ClassCastException.
        Integer num = (Integer) obj2;
        boolean[] flags = this.flags;
        switch (b) {
            case 0:
                XmlComplexContentImpl.m(flags, xmlObjectBase, num);
                return;
            // Every type other than 0 goes to a.
            default:
                XmlComplexContentImpl.a(flags, xmlObjectBase, num);
                return;
        }
    }
}
