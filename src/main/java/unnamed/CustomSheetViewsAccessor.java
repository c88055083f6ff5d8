package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;

/**
 * A functor that gets or inserts a single custom sheet view at an index in a target object.
 */
public final class CustomSheetViewsAccessor implements Function {

    public final byte mode;
    public final CTCustomSheetViewsImpl target;

    public CustomSheetViewsAccessor( CTCustomSheetViewsImpl target, byte mode ) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object apply( Object value ) {

        final CTCustomSheetViewsImpl csvs = this.target;
        // The argument must be a non-null Integer; null fails on unboxing and another type fails
        // on the cast, both before the target is touched.
        final int idx = (Integer) value;

        // Mode 0 returns the existing view at idx; any other mode inserts a new view there and
        // returns it.
        return switch ( this.mode ) {
            case 0 -> csvs.getCustomSheetViewArray( idx );
            default -> csvs.insertNewCustomSheetView( idx );
        };
    }

}
