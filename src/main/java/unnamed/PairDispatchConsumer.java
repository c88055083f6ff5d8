/*
 * Adapts four unrelated static helpers to the BiConsumer shape. Each helper takes the two captured
 * objects plus the incoming key and value. The kind byte picks the helper and also fixes which
 * types first, second, key and value are cast to.
 */
package unnamed;

import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.xml.namespace.QName;

import org.apache.commons.compress.harmony.pack200.BandSet;
import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.lang3.concurrent.MultiBackgroundInitializer;
import org.apache.poi.xslf.util.DummyGraphics2d;
import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl;

public final class PairDispatchConsumer implements BiConsumer {
    public final byte kind;
    public final Object first;
    public final Object second;

    public PairDispatchConsumer(Object first, Object second, byte type) {
        this.kind = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object key, Object value) {
        // The constructor checks nothing. A kind paired with the wrong captured objects fails with
        // ClassCastException only on the first accept call.
        switch (this.kind) {
            case 0:
                // Kind 0 needs a Map and an ArrayList captured, with Integer keys and values.
                BandSet.a((Map) this.first, (ArrayList) this.second, (Integer) key, (Integer) value);
                return;
            case 1:
                // Kind 1 needs a HashMap and an AttributedCharacterIterator captured, and its keys
                // must be iterator attributes; the value is passed on uncast.
                DummyGraphics2d.a((HashMap) this.first, (AttributedCharacterIterator) this.second, (AttributedCharacterIterator.Attribute) key, value);
                return;
            case 2:
                MultiBackgroundInitializer.c((HashMap) this.first, (HashMap) this.second, (String) key, (BackgroundInitializer) value);
                return;
            // Any kind other than 0, 1 or 2 lands here. It needs a SchemaTypeSystemImpl and a
            // BiConsumer captured, with QName keys and SchemaComponent.Ref values.
            default:
                SchemaTypeSystemImpl.i((SchemaTypeSystemImpl) this.first, (BiConsumer) this.second, (QName) key, (SchemaComponent.Ref) value);
                return;
        }
    }
}
