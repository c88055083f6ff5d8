/*
 * Tests a map entry by passing it, along with a stored context object, to the h method of either
 * the JSON or the XML generic record writer.
 */
package unnamed;

import java.util.Map;
import java.util.function.Predicate;

import org.apache.poi.util.GenericRecordJsonWriter;
import org.apache.poi.util.GenericRecordXmlWriter;

public final class RecordWriterFilter implements Predicate
{
    /**
     * 0 selects GenericRecordJsonWriter, and any other value selects GenericRecordXmlWriter.
     */
    public final byte index;
    public final Object context;

    public RecordWriterFilter(Object context, byte index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final boolean test(Object p) {
        byte index = this.index;
        Object context = this.context;
        // The argument is cast to Map.Entry first, so any other type throws ClassCastException
        // instead of returning false.
        return switch(index) {
            case 0 -> {
                yield GenericRecordJsonWriter.h(context, (Map.Entry)p);
            }
            default -> {
                yield GenericRecordXmlWriter.h(context, (Map.Entry)p);
            }
        };
    }
}
