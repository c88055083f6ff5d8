/*
 * Consumes an Integer index and removes one child of a word-processing hyperlink. The type byte
 * selects 0 simple field, 1 custom XML, 2 move-to, and any other value Office Math paragraph.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkRemover implements Consumer {
    public final byte type;
    public final CTHyperlinkImpl hyperlink;

    public HyperlinkRemover(CTHyperlinkImpl cTHyperlinkImpl, byte b) {
        this.type = b;
        this.hyperlink = cTHyperlinkImpl;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.hyperlink.removeFldSimple(((Integer) obj).intValue());
                return;
            case 1:
                this.hyperlink.removeCustomXml(((Integer) obj).intValue());
                return;
            case 2:
                this.hyperlink.removeMoveTo(((Integer) obj).intValue());
                return;
            default:
                this.hyperlink.removeOMathPara(((Integer) obj).intValue());
                return;
        }
    }
}
