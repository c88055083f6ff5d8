/*
 * Supplies the current count of one kind of fill entry in a CTFillStyleListImpl, chosen by the
 * type byte: 0 solid, 1 blip, 2 gradient, 3 no-fill, 4 group, and any other value pattern fills.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;

public final class FillStyleCountSupplier implements Supplier {
    public final byte type;
    public final CTFillStyleListImpl fillStyleList;

    public FillStyleCountSupplier(CTFillStyleListImpl cTFillStyleListImpl, byte b) {
        this.type = b;
        this.fillStyleList = cTFillStyleListImpl;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return Integer.valueOf(this.fillStyleList.sizeOfSolidFillArray());
            case 1:
                return Integer.valueOf(this.fillStyleList.sizeOfBlipFillArray());
            case 2:
                return Integer.valueOf(this.fillStyleList.sizeOfGradFillArray());
            case 3:
                return Integer.valueOf(this.fillStyleList.sizeOfNoFillArray());
            case 4:
                return Integer.valueOf(this.fillStyleList.sizeOfGrpFillArray());
            default:
                return Integer.valueOf(this.fillStyleList.sizeOfPattFillArray());
        }
    }
}
