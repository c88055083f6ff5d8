/*
 * Maps an Integer index to a latent-style exception entry. Kind 0 returns the entry at that index,
 * and any other kind inserts a new exception there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTLatentStylesImpl;

public final class LatentStylesAccessor implements Function {
    public final byte kind;
    public final CTLatentStylesImpl styles;

    public LatentStylesAccessor(CTLatentStylesImpl styles, byte kind) {
        this.kind = kind;
        this.styles = styles;
    }

    @Override
    public final Object apply(Object o) {
        byte kind = this.kind;
        CTLatentStylesImpl styles = this.styles;
        int index = (Integer) o;
        return switch (kind) {
            default -> styles.insertNewLsdException(index);
            case 0 -> styles.getLsdExceptionArray(index);
        };
    }
}
