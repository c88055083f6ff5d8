/*
 * Maps an Integer index to an element of a spreadsheet map-info part. Types 0 and 2 get the schema
 * or map at that index, type 1 inserts a new schema there and returns it, and any other value
 * inserts a new map.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMapInfoImpl;

public final class MapInfoAccessor implements Function {
    public final byte type;
    public final CTMapInfoImpl mapInfo;

    public MapInfoAccessor(CTMapInfoImpl cTMapInfoImpl, byte b) {
        this.type = b;
        this.mapInfo = cTMapInfoImpl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return this.mapInfo.getSchemaArray(((Integer) obj).intValue());
            case 1:
                return this.mapInfo.insertNewSchema(((Integer) obj).intValue());
            case 2:
                return this.mapInfo.getMapArray(((Integer) obj).intValue());
            default:
                return this.mapInfo.insertNewMap(((Integer) obj).intValue());
        }
    }
}
