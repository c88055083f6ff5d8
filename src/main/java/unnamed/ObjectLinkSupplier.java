/*
 * Wraps one chart object-link record as a Supplier that returns one of its three short fields,
 * chosen by the mode byte: 0 gives the anchor id, 1 the first link value, and any other value the
 * second link value.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ObjectLinkRecord;

public final class ObjectLinkSupplier implements Supplier {

    public final byte mode;
    public final ObjectLinkRecord objectLinkRecord;

    public ObjectLinkSupplier(ObjectLinkRecord objectLinkRecord, byte b) {
        this.mode = b;
        this.objectLinkRecord = objectLinkRecord;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0: {
                // Each value is boxed with Short.valueOf, so callers receive a Short rather than a
                // primitive.
                return Short.valueOf(objectLinkRecord.getAnchorId());
            }
            case 1: {
                return Short.valueOf(objectLinkRecord.getLink1());
            }
            default: {
                return Short.valueOf(objectLinkRecord.getLink2());
            }
        }
    }
}
