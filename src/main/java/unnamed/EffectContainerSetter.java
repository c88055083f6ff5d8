/*
 * Replaces one element of a repeated child list in a DrawingML effect container, with the list
 * chosen by a byte fixed at construction. accept takes the index as an Integer and the new element
 * as the second argument. Kind 0 targets nested containers, 1 duotone effects, 2 fixed alpha
 * modulations, and any other value outer shadows.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaModulateFixedEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTDuotoneEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTEffectContainer;
import org.openxmlformats.schemas.drawingml.x2006.main.CTOuterShadowEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectContainerImpl;

public final class EffectContainerSetter implements BiConsumer {
    public final byte kind;
    public final CTEffectContainerImpl container;

    public EffectContainerSetter(CTEffectContainerImpl cTEffectContainerImpl, byte b) {
        this.kind = b;
        this.container = cTEffectContainerImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // The first argument must be an Integer. For example, accept(2, shadow) with kind 3
        // replaces the third outer shadow.
        int i = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                this.container.setContArray(i, (CTEffectContainer) obj2);
                break;
            case 1:
                this.container.setDuotoneArray(i, (CTDuotoneEffect) obj2);
                break;
            case 2:
                this.container.setAlphaModFixArray(i, (CTAlphaModulateFixedEffect) obj2);
                break;
            default:
                this.container.setOuterShdwArray(i, (CTOuterShadowEffect) obj2);
                break;
        }
    }
}
