/*
 * Exposes one indexed child operation on a WordprocessingML run bean as a Function from Integer to
 * the child element. Each instance binds one run and one kind code. The code chooses a child list,
 * such as text, tabs, breaks, symbols or note references, and whether to fetch the existing
 * element at the index or insert a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class RunChildAccessor implements Function {
    public final byte kind;
    public final CTRImpl target;

    public RunChildAccessor(CTRImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        byte kind = this.kind;
        CTRImpl target = this.target;
        // A null or non-Integer argument fails at this unboxing, before the run is accessed.
        int index = (Integer) obj;
        // Kinds are not arranged as get and insert pairs throughout. Symbols and tabs have only
        // insert kinds, 0 and 2. Deleted text is read with kind 15 but inserted with kind 24, and
        // endnote references are read with kind 23 but inserted with kind 25.
        switch (kind) {
            case 0:
                return target.insertNewSym(index);
            case 1:
                return target.getAnnotationRefArray(index);
            case 2:
                return target.insertNewTab(index);
            case 3:
                return target.insertNewAnnotationRef(index);
            case 4:
                return target.getPgNumArray(index);
            case 5:
                return target.insertNewPgNum(index);
            case 6:
                return target.getEndnoteRefArray(index);
            case 7:
                return target.insertNewEndnoteRef(index);
            case 8:
                return target.getTArray(index);
            case 9:
                return target.insertNewT(index);
            case 10:
                return target.getFootnoteRefArray(index);
            case 11:
                return target.insertNewFootnoteRef(index);
            case 12:
                return target.getDelInstrTextArray(index);
            case 13:
                return target.insertNewDelInstrText(index);
            case 14:
                return target.getNoBreakHyphenArray(index);
            case 15:
                return target.getDelTextArray(index);
            case 16:
                return target.insertNewNoBreakHyphen(index);
            case 17:
                return target.getPictArray(index);
            case 18:
                return target.insertNewPict(index);
            case 19:
                return target.getYearLongArray(index);
            case 20:
                return target.insertNewYearLong(index);
            case 21:
                return target.getPtabArray(index);
            case 22:
                return target.insertNewPtab(index);
            case 23:
                return target.getEndnoteReferenceArray(index);
            case 24:
                return target.insertNewDelText(index);
            case 25:
                return target.insertNewEndnoteReference(index);
            case 26:
                return target.getMonthShortArray(index);
            case 27:
                return target.insertNewMonthShort(index);
            case 28:
                return target.getBrArray(index);
            // Every code above 28, and every negative code, inserts a break. A mistyped kind
            // therefore adds an element instead of failing.
            default:
                return target.insertNewBr(index);
        }
    }
}
