/*
 * Wraps a table row properties element as a Function from an Integer index to one of its child
 * elements. The construction-time opcode picks both the child kind and whether to read an existing
 * child or insert a new one. Reading uses getXArray at that index, and inserting uses insertNewX,
 * which returns the freshly created element so the caller can fill it in.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTrPrBaseImpl;

public final class TrPrBaseIndexFunction implements Function {
    public final CTTrPrBaseImpl target;
    public final byte opcode;

    public TrPrBaseIndexFunction(CTTrPrBaseImpl target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object apply(Object param) {
        // Each read is followed by its insert at the next opcode, except grid-after, read at 0 and
        // inserted at 9; the default inserts a tblHeader for opcode 23 and any unlisted byte,
        // negatives included.
        switch (opcode) {
            // The int cast unboxes an Integer, so a null or non-Integer argument throws before the
            // row properties are touched.
            case 0: return target.getGridAfterArray((int) param);
                case 1: return target.getCantSplitArray((int) param);
                case 2: return target.insertNewCantSplit((int) param);
                case 3: return target.getTrHeightArray((int) param);
                case 4: return target.insertNewTrHeight((int) param);
                case 5: return target.getDivIdArray((int) param);
                case 6: return target.insertNewDivId((int) param);
                case 7: return target.getCnfStyleArray((int) param);
                case 8: return target.insertNewCnfStyle((int) param);
                case 9: return target.insertNewGridAfter((int) param);
                case 10: return target.getGridBeforeArray((int) param);
                case 11: return target.insertNewGridBefore((int) param);
                case 12: return target.getWAfterArray((int) param);
                case 13: return target.insertNewWAfter((int) param);
                case 14: return target.getHiddenArray((int) param);
                case 15: return target.insertNewHidden((int) param);
                case 16: return target.getWBeforeArray((int) param);
                case 17: return target.insertNewWBefore((int) param);
                case 18: return target.getJcArray((int) param);
                case 19: return target.insertNewJc((int) param);
                case 20: return target.getTblCellSpacingArray((int) param);
                case 21: return target.insertNewTblCellSpacing((int) param);
                case 22: return target.getTblHeaderArray((int) param);
                default: return target.insertNewTblHeader((int) param);
        }
    }
}
