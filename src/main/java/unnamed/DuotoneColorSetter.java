/*
 * Replaces one color entry, chosen by index, in a fixed duotone effect. The mode picks which color
 * list is written, and so which type the value must have: modes 0 to 4 write system, scRGB, HSL,
 * preset and sRGB colors, and any other mode writes scheme colors.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTHslColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPresetColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSRgbColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTScRgbColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSystemColor;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;

public final class DuotoneColorSetter implements BiConsumer {
    public final byte mode;
    public final CTDuotoneEffectImpl effect;

    public DuotoneColorSetter(CTDuotoneEffectImpl cTDuotoneEffectImpl, byte mode) {
        this.mode = mode;
        this.effect = cTDuotoneEffectImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // The index comes first and the color second. A color of the wrong type for the mode fails
        // with ClassCastException at the cast below, before the effect is touched.
        int i = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                this.effect.setSysClrArray(i, (CTSystemColor) obj2);
                return;
            case 1:
                this.effect.setScrgbClrArray(i, (CTScRgbColor) obj2);
                return;
            case 2:
                this.effect.setHslClrArray(i, (CTHslColor) obj2);
                return;
            case 3:
                this.effect.setPrstClrArray(i, (CTPresetColor) obj2);
                return;
            case 4:
                this.effect.setSrgbClrArray(i, (CTSRgbColor) obj2);
                return;
            default:
                this.effect.setSchemeClrArray(i, (CTSchemeColor) obj2);
                return;
        }
    }
}
