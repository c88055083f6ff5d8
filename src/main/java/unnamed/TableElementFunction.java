/*
 * Reads or creates one child element of a WordprocessingML table at a given position, using the
 * generated CTTblImpl accessors chosen by the fixed selector. Get cases return the existing
 * element at the index, and insert cases create a new element at that index; the index arrives
 * boxed as the function's argument.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

/**
 * Gets or inserts a table child element at the given index, the element kind being picked by {@code type}.
 */
public final class TableElementFunction implements Function {

    public final byte type;

    public final CTTblImpl table;

    public TableElementFunction(CTTblImpl table, byte type) {
        this.type = type;
        this.table = table;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.type;
        CTTblImpl cTTblImpl = this.table;
        // Unboxing the argument throws NullPointerException for null and ClassCastException for a
        // non-Integer, before the table is touched.
        int asInt = (Integer) obj;
        switch (b) {
            // Most selectors pair up as a get at the even value and an insert at the next odd one,
            // but oMathPara breaks the pattern: 8 gets it and 17 inserts it. For example, selector
            // 15 with argument 0 returns the first tr, while 16 with 0 inserts a new tr at
            // position 0.
            case 0:
                return cTTblImpl.getPermStartArray(asInt);
            case 1:
                return cTTblImpl.insertNewPermStart(asInt);
            case 2:
                return cTTblImpl.getInsArray(asInt);
            case 3:
                return cTTblImpl.insertNewIns(asInt);
            case 4:
                return cTTblImpl.getOMathArray(asInt);
            case 5:
                return cTTblImpl.insertNewOMath(asInt);
            case 6:
                return cTTblImpl.getMoveToRangeEndArray(asInt);
            case 7:
                return cTTblImpl.insertNewMoveToRangeEnd(asInt);
            case 8:
                return cTTblImpl.getOMathParaArray(asInt);
            case 9:
                return cTTblImpl.getMoveFromRangeEndArray(asInt);
            case 10:
                return cTTblImpl.insertNewMoveFromRangeEnd(asInt);
            case 11:
                return cTTblImpl.getSdtArray(asInt);
            case 12:
                return cTTblImpl.insertNewSdt(asInt);
            case 13:
                return cTTblImpl.getCustomXmlMoveFromRangeEndArray(asInt);
            case 14:
                return cTTblImpl.insertNewCustomXmlMoveFromRangeEnd(asInt);
            case 15:
                return cTTblImpl.getTrArray(asInt);
            case 16:
                return cTTblImpl.insertNewTr(asInt);
            case 17:
                return cTTblImpl.insertNewOMathPara(asInt);
            case 18:
                return cTTblImpl.getCustomXmlDelRangeStartArray(asInt);
            case 19:
                return cTTblImpl.insertNewCustomXmlDelRangeStart(asInt);
            case 20:
                return cTTblImpl.getCustomXmlDelRangeEndArray(asInt);
            case 21:
                return cTTblImpl.insertNewCustomXmlDelRangeEnd(asInt);
            case 22:
                return cTTblImpl.getBookmarkStartArray(asInt);
            case 23:
                return cTTblImpl.insertNewBookmarkStart(asInt);
            case 24:
                return cTTblImpl.getMoveFromArray(asInt);
            // Selector 25 and any value outside 0 to 24 insert a new moveFrom element.
            default:
                return cTTblImpl.insertNewMoveFrom(asInt);
        }
    }
}
