/*
 * Wraps a CTBodyImpl as a Function from an Integer position to a body child element. The method
 * code chosen at construction picks one child kind, and whether to read the element already at
 * that position or insert a new one there and return it. Most kinds pair a getter with the insert
 * code right after it, as with bookmark starts at 0 and 1. Move-from range ends break the pattern,
 * read at 12 and inserted at 21, which shifts every later getter onto an odd code.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBodyImpl;

public final class BodyIndexedFunction implements Function {
    public final CTBodyImpl body;
    public final byte method;

    public BodyIndexedFunction(CTBodyImpl bodyElement, byte method) {
        this.method = method;
        body = bodyElement;
    }

    @Override
    public final Object apply(Object indexObject) {
        byte method = this.method;
        CTBodyImpl bodyElement = body;
        // A null index throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException, before the body is read or changed.
        int index = (Integer) indexObject;

        switch (method) {
            case 0: {
                return bodyElement.getBookmarkStartArray(index);
            }
            case 1: {
                return bodyElement.insertNewBookmarkStart(index);
            }
            case 2: {
                return bodyElement.getBookmarkEndArray(index);
            }
            case 3: {
                return bodyElement.insertNewBookmarkEnd(index);
            }
            case 4: {
                return bodyElement.getTblArray(index);
            }
            case 5: {
                return bodyElement.insertNewTbl(index);
            }
            case 6: {
                return bodyElement.getCustomXmlDelRangeEndArray(index);
            }
            case 7: {
                return bodyElement.insertNewCustomXmlDelRangeEnd(index);
            }
            case 8: {
                return bodyElement.getPermStartArray(index);
            }
            case 9: {
                return bodyElement.insertNewPermStart(index);
            }
            case 10: {
                return bodyElement.getAltChunkArray(index);
            }
            case 11: {
                return bodyElement.insertNewAltChunk(index);
            }
            // Codes 12 and 21 serve the same child kind. From here on each getter code is odd and
            // its insert code is the even one that follows, so 13 reads ins elements and 14
            // inserts one.
            case 12: {
                return bodyElement.getMoveFromRangeEndArray(index);
            }
            case 13: {
                return bodyElement.getInsArray(index);
            }
            case 14: {
                return bodyElement.insertNewIns(index);
            }
            case 15: {
                return bodyElement.getCustomXmlMoveFromRangeEndArray(index);
            }
            case 16: {
                return bodyElement.insertNewCustomXmlMoveFromRangeEnd(index);
            }
            case 17: {
                return bodyElement.getCustomXmlInsRangeEndArray(index);
            }
            case 18: {
                return bodyElement.insertNewCustomXmlInsRangeEnd(index);
            }
            case 19: {
                return bodyElement.getMoveToRangeEndArray(index);
            }
            case 20: {
                return bodyElement.insertNewMoveToRangeEnd(index);
            }
            // This inserts move-from range ends, whose reading counterpart is code 12, not 20;
            // code 20 belongs to move-to range ends.
            case 21: {
                return bodyElement.insertNewMoveFromRangeEnd(index);
            }
            case 22: {
                return bodyElement.getMoveToRangeStartArray(index);
            }
            case 23: {
                return bodyElement.insertNewMoveToRangeStart(index);
            }
            case 24: {
                return bodyElement.getCustomXmlArray(index);
            }
            case 25: {
                return bodyElement.insertNewCustomXml(index);
            }
            case 26: {
                return bodyElement.getMoveToArray(index);
            }
            case 27: {
                return bodyElement.insertNewMoveTo(index);
            }
            case 28: {
                return bodyElement.getCustomXmlMoveToRangeStartArray(index);
            }
            // Code 29, and any other unlisted code including negatives, inserts a custom XML
            // move-to range start, pairing with the getter at 28.
            default: {
                return bodyElement.insertNewCustomXmlMoveToRangeStart(index);
            }
        }
    }
}
