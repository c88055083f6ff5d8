/*
 * Wraps an Office Math element as a java.util.function.Function of an index, with a byte id
 * choosing which child array to read from or insert into. Getter calls return the existing child
 * at that index; insertNew calls create one there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class OMathAccessor implements Function
{
    public final byte id;
    public final CTOMathImpl target;
    
    public OMathAccessor(final CTOMathImpl target, final byte id) {
        this.id = id;
        this.target = target;
    }
    
    @Override
    public final Object apply(final Object o) {
        final byte id = this.id;
        final CTOMathImpl target = this.target;
        // A null or non-Integer argument throws before any branch runs.
        final int intValue = (int)o;
        // Most kinds pair a getter with the next id's insert, such as 5 and 6 for upper limits or
        // 12 and 13 for accents; the pairing is not uniform, as 22 reads delete-range starts while
        // 23 and 24 handle delete-range ends.
        switch (id) {
            // Any id outside 0 to 28 reads from the D array.
            default: {
                return target.getDArray(intValue);
            }
            // Id 0 inserts an SPre child; no id here reads the SPre array.
            case 0: {
                return target.insertNewSPre(intValue);
            }
            case 1: {
                return target.getMoveToRangeStartArray(intValue);
            }
            case 2: {
                return target.insertNewMoveToRangeStart(intValue);
            }
            case 3: {
                return target.getCustomXmlInsRangeStartArray(intValue);
            }
            case 4: {
                return target.insertNewCustomXmlInsRangeStart(intValue);
            }
            case 5: {
                return target.getLimUppArray(intValue);
            }
            case 6: {
                return target.insertNewLimUpp(intValue);
            }
            case 7: {
                return target.getSSupArray(intValue);
            }
            case 8: {
                return target.insertNewSSup(intValue);
            }
            // Id 9 inserts a customXml child; no id here reads that array.
            case 9: {
                return target.insertNewCustomXml(intValue);
            }
            case 10: {
                return target.getBorderBoxArray(intValue);
            }
            case 11: {
                return target.insertNewBorderBox(intValue);
            }
            case 12: {
                return target.getAccArray(intValue);
            }
            case 13: {
                return target.insertNewAcc(intValue);
            }
            // Ids 14 and 15 cover customXml move-from range ends, while 25 and 26 cover move-to
            // range ends.
            case 14: {
                return target.getCustomXmlMoveFromRangeEndArray(intValue);
            }
            case 15: {
                return target.insertNewCustomXmlMoveFromRangeEnd(intValue);
            }
            case 16: {
                return target.getEqArrArray(intValue);
            }
            case 17: {
                return target.insertNewEqArr(intValue);
            }
            case 18: {
                return target.getCustomXmlMoveToRangeStartArray(intValue);
            }
            case 19: {
                return target.insertNewCustomXmlMoveToRangeStart(intValue);
            }
            case 20: {
                return target.getDelArray(intValue);
            }
            case 21: {
                return target.insertNewDel(intValue);
            }
            case 22: {
                return target.getCustomXmlDelRangeStartArray(intValue);
            }
            case 23: {
                return target.getCustomXmlDelRangeEndArray(intValue);
            }
            case 24: {
                return target.insertNewCustomXmlDelRangeEnd(intValue);
            }
            case 25: {
                return target.getCustomXmlMoveToRangeEndArray(intValue);
            }
            case 26: {
                return target.insertNewCustomXmlMoveToRangeEnd(intValue);
            }
            case 27: {
                return target.getGroupChrArray(intValue);
            }
            case 28: {
                return target.insertNewGroupChr(intValue);
            }
        }
    }
}
