/*
 * Removes one element by index from a conditional-format color scale. Opcode 0 removes a cfvo
 * entry and any other opcode removes a color entry. The index must arrive as a boxed Integer; a
 * null index throws NullPointerException when it is unboxed.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColorScaleImpl;

/** Removes elements from the wrapped CTColorScaleImpl. */
public final class ColorScaleRemover implements Consumer {
    public final byte opcode;
    public final CTColorScaleImpl colorScale;

    public ColorScaleRemover(CTColorScaleImpl colorScale, byte opcode) {
        this.opcode = opcode;
        this.colorScale = colorScale;
    }

    @Override
    public final void accept(Object index) {
        // The index arrives boxed as an Integer.
        int position = (Integer) index;
        switch (opcode) {
            case 0:
                colorScale.removeCfvo(position);
                return;
            default:
                colorScale.removeColor(position);
                return;
        }
    }
}
