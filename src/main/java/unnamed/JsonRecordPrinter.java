/*
 * Binds one print method of a GenericRecordJsonWriter to the GenericRecordHandler interface, so a
 * handler can be stored per value type and invoked with any writer. The byte kind picks the
 * method, name and object pass through unchanged, and the writer's boolean result is returned as
 * is.
 */
package unnamed;

import org.apache.poi.util.GenericRecordJsonWriter;

public final class JsonRecordPrinter implements GenericRecordJsonWriter.GenericRecordHandler {

    /**
     * Values 0 to 14 each pick their own print method; 15 and every other value fall to
     * printBoolean.
     */
    public final byte kind;

    public JsonRecordPrinter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean print(GenericRecordJsonWriter genericRecordJsonWriter, String name, Object object) {
        // The writer arrives with each call rather than being stored, so one handler can serve any
        // number of writers in turn.
        switch (this.kind) {
            case 0:
                return genericRecordJsonWriter.printList(name, object);
            case 1:
                return genericRecordJsonWriter.printGenericRecord(name, object);
            case 2:
                return genericRecordJsonWriter.printAnnotatedFlag(name, object);
            case 3:
                return genericRecordJsonWriter.printBytes(name, object);
            case 4:
                return genericRecordJsonWriter.printPoint(name, object);
            case 5:
                return genericRecordJsonWriter.printDimension(name, object);
            case 6:
                return genericRecordJsonWriter.printRectangle(name, object);
            case 7:
                return genericRecordJsonWriter.printNull(name, object);
            case 8:
                return genericRecordJsonWriter.printObject(name, object);
            case 9:
                return genericRecordJsonWriter.printPath(name, object);
            case 10:
                return genericRecordJsonWriter.printAffineTransform(name, object);
            case 11:
                return genericRecordJsonWriter.printColor(name, object);
            case 12:
                return genericRecordJsonWriter.printImage(name, object);
            case 13:
                return genericRecordJsonWriter.printArray(name, object);
            case 14:
                return genericRecordJsonWriter.printNumber(name, object);
            default:
                return genericRecordJsonWriter.printBoolean(name, object);
        }
    }
}
