/*
 * Gives a CTDirContentRunImpl an index-based function interface over its repeated child lists. The
 * kind byte fixed at construction selects both the list and the operation. Most lists have a
 * get-at-index and an insert-new-at-index branch, usually on adjacent kinds. The MoveToRangeEnd
 * and MoveFromRangeEnd lists have only an insert branch. Each apply call unboxes its argument to
 * an int and returns whatever the chosen call yields.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

public final class DirContentRunFunction2 implements Function {
    public final byte kind;
    public final CTDirContentRunImpl impl;

    public DirContentRunFunction2(CTDirContentRunImpl impl, byte type) {
        this.kind = type;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object obj) {
        // A null or non-Integer argument fails here, before any list is read or changed. Get
        // branches leave the run as it is, while insert branches add an element.
        int index = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return this.impl.getPermStartArray(index);
            case 1:
                return this.impl.insertNewPermStart(index);
            case 2:
                // Kind 2 only inserts; no kind in this switch reads the MoveToRangeEnd list back.
                return this.impl.insertNewMoveToRangeEnd(index);
            case 3:
                return this.impl.getSubDocArray(index);
            case 4:
                return this.impl.insertNewSubDoc(index);
            case 5:
                return this.impl.getRArray(index);
            case 6:
                return this.impl.insertNewR(index);
            case 7:
                // Like kind 2, kind 7 has no matching get branch for its list.
                return this.impl.insertNewMoveFromRangeEnd(index);
            case 8:
                return this.impl.getFldSimpleArray(index);
            case 9:
                return this.impl.insertNewFldSimple(index);
            case 10:
                return this.impl.getSdtArray(index);
            case 11:
                return this.impl.insertNewSdt(index);
            case 12:
                return this.impl.getMoveFromRangeStartArray(index);
            case 13:
                return this.impl.insertNewMoveFromRangeStart(index);
            case 14:
                return this.impl.getCustomXmlDelRangeStartArray(index);
            case 15:
                return this.impl.insertNewCustomXmlDelRangeStart(index);
            case 16:
                return this.impl.getCustomXmlInsRangeStartArray(index);
            case 17:
                return this.impl.insertNewCustomXmlInsRangeStart(index);
            case 18:
                return this.impl.getCustomXmlMoveToRangeEndArray(index);
            case 19:
                return this.impl.insertNewCustomXmlMoveToRangeEnd(index);
            case 20:
                // The insert that pairs with this get is not at kind 21 but in the default branch.
                return this.impl.getInsArray(index);
            case 21:
                return this.impl.getOMathParaArray(index);
            case 22:
                return this.impl.insertNewOMathPara(index);
            case 23:
                return this.impl.getCustomXmlMoveToRangeStartArray(index);
            case 24:
                return this.impl.insertNewCustomXmlMoveToRangeStart(index);
            case 25:
                return this.impl.getDirArray(index);
            case 26:
                return this.impl.insertNewDir(index);
            case 27:
                return this.impl.getMoveToArray(index);
            case 28:
                return this.impl.insertNewMoveTo(index);
            // Every kind from 29 up and every negative byte inserts a new Ins element. A wrong
            // kind therefore adds to the run instead of failing.
            default:
                return this.impl.insertNewIns(index);
        }
    }
}
