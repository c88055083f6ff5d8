/*
 * Maps an Integer index to one fill entry of a fill style list. The stored id chooses the fill
 * kind and whether to read the existing entry or insert a new one at that index. Solid, blip,
 * gradient and no-fill kinds use adjacent get and insert ids, from 1 and 2 through 7 and 8. Group
 * fill reads at 0 but inserts at 9, and pattern fill reads at 10 while any other id inserts a
 * pattern fill.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;

public final class FillStyleListFunction implements Function {
    public final byte id;
    public final CTFillStyleListImpl fillStyleList;

    public FillStyleListFunction(CTFillStyleListImpl cTFillStyleListImpl, byte b) {
        this.id = b;
        this.fillStyleList = cTFillStyleListImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.id;
        CTFillStyleListImpl cTFillStyleListImpl = this.fillStyleList;
        // A null index fails on this unboxing before any branch runs.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return cTFillStyleListImpl.getGrpFillArray(intValue);
            case 1:
                return cTFillStyleListImpl.getSolidFillArray(intValue);
            case 2:
                return cTFillStyleListImpl.insertNewSolidFill(intValue);
            case 3:
                return cTFillStyleListImpl.getBlipFillArray(intValue);
            case 4:
                return cTFillStyleListImpl.insertNewBlipFill(intValue);
            case 5:
                return cTFillStyleListImpl.getGradFillArray(intValue);
            case 6:
                return cTFillStyleListImpl.insertNewGradFill(intValue);
            case 7:
                return cTFillStyleListImpl.getNoFillArray(intValue);
            case 8:
                return cTFillStyleListImpl.insertNewNoFill(intValue);
            case 9:
                return cTFillStyleListImpl.insertNewGrpFill(intValue);
            case 10:
                return cTFillStyleListImpl.getPattFillArray(intValue);
            default:
                return cTFillStyleListImpl.insertNewPattFill(intValue);
        }
    }
}
