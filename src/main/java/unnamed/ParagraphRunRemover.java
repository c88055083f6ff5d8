/*
 * Removes the child at a given index from one paragraph: key 0 removes a run, key 1 a field, and
 * any other key a line break.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;

public final class ParagraphRunRemover implements Consumer {
    public final byte key;
    public final CTTextParagraphImpl target;

    public ParagraphRunRemover(CTTextParagraphImpl target, byte key) {
        this.key = key;
        this.target = target;
    }

    @Override
    public void accept(Object index) {
        CTTextParagraphImpl paragraph = target;
        // Unboxing throws NullPointerException when the index is null.
        int i = (Integer) index;
        switch (key) {
            case 0:
                paragraph.removeR(i);
                return;
            case 1:
                paragraph.removeFld(i);
                return;
            default:
                paragraph.removeBr(i);
        }
    }
}
