/*
 * Function from an Integer index to a repeated child element of a Word run bean. The kind byte
 * fixed at construction selects the element type. It also decides whether the call returns the
 * element at that index or inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class RunAccessor2 implements Function {
    public final byte kind;

    public final CTRImpl impl;

    public RunAccessor2(CTRImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public Object apply(Object arg) {
        // A null or non-Integer argument fails here, before the bean is touched.
        int index = (Integer) arg;

        // Most types are read at one kind and inserted at the next. The exceptions are
        // footnoteReference (1, 3), softHyphen (2, 11), contentPart (10, 12) and drawing (23, 25).
        // Tab (0) and sym (24) are only read.
        switch (kind) {
            case 0:
                return impl.getTabArray(index);
            case 1:
                return impl.getFootnoteReferenceArray(index);
            case 2:
                return impl.getSoftHyphenArray(index);
            case 3:
                return impl.insertNewFootnoteReference(index);
            case 4:
                return impl.getMonthLongArray(index);
            case 5:
                return impl.insertNewMonthLong(index);
            case 6:
                return impl.getInstrTextArray(index);
            case 7:
                return impl.insertNewInstrText(index);
            case 8:
                return impl.getFldCharArray(index);
            case 9:
                return impl.insertNewFldChar(index);
            case 10:
                return impl.getContentPartArray(index);
            case 11:
                return impl.insertNewSoftHyphen(index);
            case 12:
                return impl.insertNewContentPart(index);
            case 13:
                return impl.getRubyArray(index);
            case 14:
                return impl.insertNewRuby(index);
            case 15:
                return impl.getSeparatorArray(index);
            case 16:
                return impl.insertNewSeparator(index);
            case 17:
                return impl.getDayShortArray(index);
            case 18:
                return impl.insertNewDayShort(index);
            case 19:
                return impl.getDayLongArray(index);
            case 20:
                return impl.insertNewDayLong(index);
            case 21:
                return impl.getCrArray(index);
            case 22:
                return impl.insertNewCr(index);
            case 23:
                return impl.getDrawingArray(index);
            case 24:
                return impl.getSymArray(index);
            case 25:
                return impl.insertNewDrawing(index);
            case 26:
                return impl.getContinuationSeparatorArray(index);
            case 27:
                return impl.insertNewContinuationSeparator(index);
            case 28:
                return impl.getYearShortArray(index);
            // Kind 28 reads a yearShort element, and any kind above 28, or any negative kind,
            // inserts one.
            default:
                return impl.insertNewYearShort(index);
        }
    }
}
