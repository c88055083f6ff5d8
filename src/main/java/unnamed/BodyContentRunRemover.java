/*
 * Adapts a CTBdoContentRunImpl to a one-argument callback that removes the child element at a
 * given Integer position. The method code fixed at construction picks which child list is
 * shortened: custom XML insert range ends, math objects, move-from range ends, or runs.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBdoContentRunImpl;

public final class BodyContentRunRemover implements Consumer {
    public final CTBdoContentRunImpl contentRun;
    public final byte method;

    public BodyContentRunRemover(CTBdoContentRunImpl contentRun, byte method) {
        this.method = method;
        this.contentRun = contentRun;
    }

    @Override
    public final void accept(Object indexObject) {
        byte method = this.method;
        CTBdoContentRunImpl contentRun = this.contentRun;
        // A null index fails with NullPointerException on unboxing, before any removal happens.
        int index = (Integer) indexObject;

        switch (method) {
            case 0: {
                contentRun.removeCustomXmlInsRangeEnd(index);
                break;
            }
            case 1: {
                contentRun.removeOMath(index);
                break;
            }
            case 2: {
                contentRun.removeMoveFromRangeEnd(index);
                break;
            }
            // Code 3, any higher code and any negative code all remove from the run list.
            default: {
                contentRun.removeR(index);
                break;
            }
        }
    }
}
