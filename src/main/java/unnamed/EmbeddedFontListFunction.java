/*
 * Exposes a presentation's embedded font list as an index-to-element function. Kind 0 returns the
 * existing font at the index, and any other kind inserts a new entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTEmbeddedFontListImpl;

public final class EmbeddedFontListFunction implements Function {
    public final byte kind;
    public final CTEmbeddedFontListImpl impl;

    public EmbeddedFontListFunction(CTEmbeddedFontListImpl impl, byte type) {
        this.kind = type;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int index = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return this.impl.getEmbeddedFontArray(index);
            default:
                // Inserting shifts the fonts at and after the index up by one, so an index read
                // earlier may then point to a different font.
                return this.impl.insertNewEmbeddedFont(index);
        }
    }
}
