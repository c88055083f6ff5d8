/*
 * Adapts a text shape and a boolean into a CharPropFetcher: each fetch call forwards the shape,
 * the flag, the character properties and the consumer to XSLFTextRun.b for key 0 or to
 * XSLFTextRun.f for any other key.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.poi.xslf.model.CharacterPropertyFetcher;
import org.apache.poi.xslf.usermodel.XSLFTextRun;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;

public final class TextRunPropFetcher implements CharacterPropertyFetcher.CharPropFetcher {
    public final byte key;
    public final XSLFTextShape shape;
    /**
     * Fixed at construction, so every fetch through this instance passes the same shape and flag.
     */
    public final boolean flag;

    public TextRunPropFetcher(XSLFTextShape shape, boolean flag, byte key) {
        this.key = key;
        this.shape = shape;
        this.flag = flag;
    }

    @Override
    public final void fetch(CTTextCharacterProperties characterProperties, Consumer consumer) {
        boolean b = this.flag;
        XSLFTextShape textShape = this.shape;
        switch (key) {
            case 0:
                XSLFTextRun.b(textShape, b, characterProperties, consumer);
                return;
            default:
                XSLFTextRun.f(textShape, b, characterProperties, consumer);
        }
    }
}
