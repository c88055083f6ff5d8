/*
 * Returns one value of a fixed EscherBitmapBlip, chosen by the selector byte: 0 passes the blip to
 * the static EscherBitmapBlip.c, and 1 gives its UID.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherBitmapBlip;

/**
 * Supplier for values of an EscherBitmapBlip, including its UID and marker.
 */
public final class BitmapBlipSupplier implements Supplier {
    public final byte type;
    public final EscherBitmapBlip blip;

    public BitmapBlipSupplier(EscherBitmapBlip blip, byte type) {
        this.type = type;
        this.blip = blip;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0: {
                return EscherBitmapBlip.c(this.blip);
            }
            case 1: {
                return this.blip.getUID();
            }
        }
        // Any selector other than 0 or 1 returns the marker.
        return this.blip.getMarker();
    }
}
