package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaModulateFixedEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTDuotoneEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBlipImpl;

public final class BlipArraySetter implements BiConsumer {
    public final byte switching_field;
    public final CTBlipImpl blip;

    public BlipArraySetter(CTBlipImpl cTBlipImpl, byte b) {
        this.switching_field = b;
        this.blip = cTBlipImpl;
    }

    /**
     * obj is the Integer index and obj2 the element. Value 0 sets an alpha-modulate-fixed effect
     * at that index; any other value sets a duotone effect.
     */
    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                this.blip.setAlphaModFixArray(((Integer) obj).intValue(), (CTAlphaModulateFixedEffect) obj2);
                return;
            default:
                this.blip.setDuotoneArray(((Integer) obj).intValue(), (CTDuotoneEffect) obj2);
                return;
        }
    }
}
