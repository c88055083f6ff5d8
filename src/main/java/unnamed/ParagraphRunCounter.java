/*
 * Reports, as a boxed Integer supplier, how many child elements of one type a DrawingML text
 * paragraph holds: kind 0 counts r runs, 1 counts fld fields, and any other kind counts br breaks.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;

public final class ParagraphRunCounter implements Supplier {
    public final byte kind;
    public final CTTextParagraphImpl paragraph;

    public ParagraphRunCounter(CTTextParagraphImpl cTTextParagraphImpl, byte b) {
        this.kind = b;
        this.paragraph = cTTextParagraphImpl;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        CTTextParagraphImpl cTTextParagraphImpl = this.paragraph;
        switch (b) {
            case 0:
                // Each call reads the count afresh, so it reflects later inserts and removals.
                return Integer.valueOf(cTTextParagraphImpl.sizeOfRArray());
            case 1:
                return Integer.valueOf(cTTextParagraphImpl.sizeOfFldArray());
            default:
                return Integer.valueOf(cTTextParagraphImpl.sizeOfBrArray());
        }
    }
}
