/*
 * Maps an index to a child element of a text-box content element, with the key choosing both the
 * child list and whether to read the existing entry or insert a new one. Reading gets the element
 * at the index. Inserting creates one at the index, moves later entries up by one, and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTxbxContentImpl;

/**
 * Get and insert keys don't alternate by parity: keys 0 to 11 pair an even get with an odd insert,
 * and keys 13 to 20 pair an odd get with an even insert. Key 12 reads the customXmlDelRangeEnd
 * list, whose insert is key 21, and from key 22 onward the keys return to even get. Any key above
 * 28 inserts into the permEnd list.
 */
public final class TxbxContentArrayAccessor implements Function {
    public final byte key;
    public final CTTxbxContentImpl target;

    public TxbxContentArrayAccessor(CTTxbxContentImpl target, byte key) {
        this.key = key;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        CTTxbxContentImpl content = this.target;
        // A null index throws NullPointerException here.
        int i = ((Integer)index).intValue();
        switch (this.key) {
            // For key 0 the index must name an existing bookmark start; XMLBeans-generated array
            // getters throw IndexOutOfBoundsException otherwise.
            case 0:
                return content.getBookmarkStartArray(i);
            case 1:
                return content.insertNewBookmarkStart(i);
            case 2:
                return content.getPArray(i);
            case 3:
                return content.insertNewP(i);
            case 4:
                return content.getMoveFromRangeEndArray(i);
            case 5:
                return content.insertNewMoveFromRangeEnd(i);
            case 6:
                return content.getCustomXmlMoveToRangeStartArray(i);
            case 7:
                return content.insertNewCustomXmlMoveToRangeStart(i);
            case 8:
                return content.getCustomXmlMoveToRangeEndArray(i);
            case 9:
                return content.insertNewCustomXmlMoveToRangeEnd(i);
            case 10:
                return content.getMoveFromRangeStartArray(i);
            case 11:
                return content.insertNewMoveFromRangeStart(i);
            case 12:
                return content.getCustomXmlDelRangeEndArray(i);
            case 13:
                return content.getCommentRangeEndArray(i);
            case 14:
                return content.insertNewCommentRangeEnd(i);
            case 15:
                return content.getCustomXmlInsRangeStartArray(i);
            case 16:
                return content.insertNewCustomXmlInsRangeStart(i);
            case 17:
                return content.getMoveToRangeEndArray(i);
            case 18:
                return content.insertNewMoveToRangeEnd(i);
            case 19:
                return content.getAltChunkArray(i);
            case 20:
                return content.insertNewAltChunk(i);
            // The insert partner of key 12, out of sequence with its neighbours.
            case 21:
                return content.insertNewCustomXmlDelRangeEnd(i);
            case 22:
                return content.getCustomXmlArray(i);
            case 23:
                return content.insertNewCustomXml(i);
            case 24:
                return content.getCustomXmlMoveFromRangeStartArray(i);
            case 25:
                return content.insertNewCustomXmlMoveFromRangeStart(i);
            case 26:
                return content.getCommentRangeStartArray(i);
            case 27:
                return content.insertNewCommentRangeStart(i);
            case 28:
                return content.getPermEndArray(i);
            default:
                return content.insertNewPermEnd(i);
        }
    }
}
