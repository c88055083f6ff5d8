/*
 * Removes the child at a given index from one of six fill lists of a fill style list, picked by a
 * mode code fixed at construction.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;

/**
 * A functor object that removes a single child from some list in an {@link CTFillStyleListImpl CTFillStyleList}.
 */
public final class FillStyleRemover implements Consumer {

    public final byte mode;
    public final CTFillStyleListImpl model;

    public FillStyleRemover( CTFillStyleListImpl model, byte mode ) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public void accept( Object integer ) {

        final CTFillStyleListImpl owner = this.model;
        // Unboxing throws NullPointerException when the index is null.
        final int fillStylePos = (Integer) integer;

        switch ( this.mode ) {
            case 0 -> owner.removeSolidFill( fillStylePos );
            case 1 -> owner.removeBlipFill( fillStylePos );
            case 2 -> owner.removeGradFill( fillStylePos );
            case 3 -> owner.removeNoFill( fillStylePos );
            case 4 -> owner.removeGrpFill( fillStylePos );
            // Reached for mode 5 and for any value outside 0 to 4.
            default -> owner.removePattFill( fillStylePos );
        }

    }

}
