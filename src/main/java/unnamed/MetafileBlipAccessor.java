/*
 * Reads one property of a metafile blip record, chosen by the mode byte fixed at construction. The
 * result is returned as an Object, with int, boolean and byte values boxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherMetafileBlip;

public final class MetafileBlipAccessor implements Supplier {
    public final byte mode;
    public final EscherMetafileBlip blip;

    public MetafileBlipAccessor(EscherMetafileBlip escherMetafileBlip, byte b) {
        this.mode = b;
        this.blip = escherMetafileBlip;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Modes 0 to 5 give the UID, uncompressed size, bounds, EMU size, compressed size and
        // compression flag; any other mode gives the filter byte.
        switch (mode) {
            case 0:
                return this.blip.getUID();
            case 1:
                return Integer.valueOf(this.blip.getUncompressedSize());
            case 2:
                return this.blip.getBounds();
            case 3:
                return this.blip.getSizeEMU();
            case 4:
                return Integer.valueOf(this.blip.getCompressedSize());
            case 5:
                return Boolean.valueOf(this.blip.isCompressed());
            default:
                return Byte.valueOf(this.blip.getFilter());
        }
    }
}
