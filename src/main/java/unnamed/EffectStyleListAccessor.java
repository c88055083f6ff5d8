package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectStyleListImpl;

/**
 * A functor object that gets or inserts a single effect style at an index in an {@link CTEffectStyleListImpl CTEffectStyleList}.
 */
public final class EffectStyleListAccessor implements Function {

    public final byte mode;
    public final CTEffectStyleListImpl model;

    public EffectStyleListAccessor( CTEffectStyleListImpl model, byte mode ) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public Object apply( Object integer ) {

        final CTEffectStyleListImpl owner = this.model;
        // The argument must be a non-null Integer index; null fails with a NullPointerException on
        // unboxing.
        final int effectStylePos = (Integer) integer;

        // Mode 0 returns the existing effect style at the index; every other mode inserts a new
        // one there and returns it.
        return switch ( this.mode ) {
            case 0 -> owner.getEffectStyleArray( effectStylePos );
            default -> owner.insertNewEffectStyle( effectStylePos );
        };

    }

}
