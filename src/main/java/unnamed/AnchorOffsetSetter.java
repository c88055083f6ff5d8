/*
 * Writes an Integer into one second-corner field of a POI ClientAnchor, chosen by the type byte
 * fixed at construction: 0 sets the column, 1 the x offset, 2 the row, and any other value the y
 * offset.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.poi.ss.usermodel.ClientAnchor;

public final class AnchorOffsetSetter implements Consumer {
    public final byte type;
    public final ClientAnchor function;

    public AnchorOffsetSetter(ClientAnchor instance, byte type) {
        this.type = type;
        this.function = instance;
    }

    @Override
    public final void accept(Object t) {
        byte type = this.type;
        ClientAnchor instance = this.function;
        // The argument must be an Integer; another type throws ClassCastException and null fails
        // on unboxing.
        int intValue = (Integer) t;
        switch (type) {
            case 0:
                instance.setCol2(intValue);
                return;
            case 1:
                instance.setDx2(intValue);
                return;
            case 2:
                instance.setRow2(intValue);
                return;
            default:
                instance.setDy2(intValue);
        }
    }
}
