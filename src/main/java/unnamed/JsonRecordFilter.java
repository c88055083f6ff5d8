/*
 * Adapts two static boolean methods of POI's GenericRecordJsonWriter to
 * java.util.function.Predicate, chosen by the byte given to the constructor. The captured writer
 * goes to the chosen method together with the tested value.
 */
package unnamed;

import java.util.Map;
import java.util.function.Predicate;

import org.apache.poi.common.usermodel.GenericRecord;
import org.apache.poi.util.GenericRecordJsonWriter;

public final class JsonRecordFilter implements Predicate {
    public final byte kind;
    public final GenericRecordJsonWriter writer;

    public JsonRecordFilter(GenericRecordJsonWriter genericRecordJsonWriter, byte b) {
        this.kind = b;
        this.writer = genericRecordJsonWriter;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int kind = this.kind;
        GenericRecordJsonWriter genericRecordJsonWriter = this.writer;
        switch (kind) {
            // Kind 0 expects a Map.Entry and every other kind a GenericRecord; a value of the
            // other type throws ClassCastException.
            case 0:
                return GenericRecordJsonWriter.g(genericRecordJsonWriter, (Map.Entry) obj);
            default:
                return GenericRecordJsonWriter.e(genericRecordJsonWriter, (GenericRecord) obj);
        }
    }
}
