/*
 * Hands each consumed element to a GenericRecordXmlWriter in one of three ways, picked by the type
 * byte.
 */
package unnamed;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.apache.poi.common.usermodel.GenericRecord;
import org.apache.poi.util.GenericRecordXmlWriter;

public final class GenericRecordWriter implements Consumer {
    public final byte type;
    public final GenericRecordXmlWriter writer;

    public GenericRecordWriter(GenericRecordXmlWriter genericRecordXmlWriter, byte b) {
        this.type = b;
        this.writer = genericRecordXmlWriter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                GenericRecordXmlWriter.e(this.writer, (GenericRecord) obj);
                return;
            case 1:
                this.writer.writeProp((Map.Entry<String, Supplier<?>>) (Map.Entry) obj);
                return;
            default:
                GenericRecordXmlWriter.g(this.writer, obj);
                return;
        }
    }
}
