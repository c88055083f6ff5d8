/*
 * Adapts a map-info XML bean to a BiConsumer that replaces one indexed element: byte 0 writes a
 * CTSchema and any other byte writes a CTMap. The first argument must be an Integer index and the
 * second the matching element type; otherwise the casts throw ClassCastException.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTMap;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSchema;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMapInfoImpl;

public final class MapInfoArraySetter implements BiConsumer {
    public final byte id;
    public final CTMapInfoImpl mapInfo;

    public MapInfoArraySetter(CTMapInfoImpl cTMapInfoImpl, byte b) {
        this.id = b;
        this.mapInfo = cTMapInfoImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        byte b = this.id;
        CTMapInfoImpl cTMapInfoImpl = this.mapInfo;
        // The index is unboxed before the switch, so a null index throws NullPointerException in
        // either branch.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                cTMapInfoImpl.setSchemaArray(intValue, (CTSchema) obj2);
                return;
            default:
                cTMapInfoImpl.setMapArray(intValue, (CTMap) obj2);
                return;
        }
    }
}
