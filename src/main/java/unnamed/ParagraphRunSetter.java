/*
 * Adapts a DrawingML text paragraph's indexed setters to a BiConsumer that takes an Integer index
 * and a replacement element. Variant 0 sets a regular text run, 1 a text field, and any other
 * value a line break at that index. The second argument is cast to the element type of the chosen
 * array, so a mismatched element fails with ClassCastException before the paragraph is changed.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTRegularTextRun;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextField;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextLineBreak;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;

public final class ParagraphRunSetter implements BiConsumer {
    // selects which array of the paragraph is set
    public final byte variant;
    public final CTTextParagraphImpl paragraph;

    public ParagraphRunSetter(CTTextParagraphImpl paragraph, byte variant) {
        this.variant = variant;
        this.paragraph = paragraph;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        byte variant = this.variant;
        CTTextParagraphImpl paragraph = this.paragraph;
        int index = (Integer) obj;
        switch (variant) {
            case 0:
                paragraph.setRArray(index, (CTRegularTextRun) obj2);
                return;
            case 1:
                paragraph.setFldArray(index, (CTTextField) obj2);
                return;
            default:
                paragraph.setBrArray(index, (CTTextLineBreak) obj2);
                return;
        }
    }
}
