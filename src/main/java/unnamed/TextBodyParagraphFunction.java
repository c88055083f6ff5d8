/*
 * Reads or inserts a paragraph of a text body at an Integer index: kind 0 returns the existing
 * paragraph, and any other kind inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;

public final class TextBodyParagraphFunction implements Function {
    public final byte kind;
    public final CTTextBodyImpl textBody;

    public TextBodyParagraphFunction(CTTextBodyImpl cTTextBodyImpl, byte b) {
        this.kind = b;
        this.textBody = cTTextBodyImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                return this.textBody.getPArray(((Integer) p0).intValue());
            default:
                // Each insert grows the paragraph list, so later paragraphs move one index down.
                return this.textBody.insertNewP(((Integer) p0).intValue());
        }
    }
}
