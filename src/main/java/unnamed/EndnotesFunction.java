/*
 * Gives one Function over a CTEndnotesImpl that serves both lookups and insertions. Mode 0 returns
 * the endnote at the given index. Any other mode inserts a new endnote at that index and returns
 * it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTEndnotesImpl;

public final class EndnotesFunction implements Function {
    public final byte mode;

    public final CTEndnotesImpl target;

    public EndnotesFunction(CTEndnotesImpl target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        byte mode = this.mode;
        CTEndnotesImpl endnotes = this.target;
        // A null or non-Integer argument fails here, before the endnotes are touched.
        int index = (Integer) obj;
        switch (mode){
            case 0: return endnotes.getEndnoteArray(index);
            default: return endnotes.insertNewEndnote(index);
        }
    }
}
