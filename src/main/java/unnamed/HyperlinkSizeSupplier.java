/*
 * Returns, as a boxed Integer, how many entries one child list of a hyperlink XML bean holds. The
 * byte fixed at construction picks the list: 0 for FldSimple, 1 for MoveTo, 2 for OMathPara and
 * any other byte for CustomXml. The size is read on each get call, so one supplier reflects later
 * inserts and removals.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkSizeSupplier implements Supplier {
    public final byte id;
    public final CTHyperlinkImpl hyperlink;

    public HyperlinkSizeSupplier(CTHyperlinkImpl cTHyperlinkImpl, byte b) {
        this.id = b;
        this.hyperlink = cTHyperlinkImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int sizeOfCustomXmlArray;
        byte b = this.id;
        CTHyperlinkImpl cTHyperlinkImpl = this.hyperlink;
        switch (b) {
            case 0:
                sizeOfCustomXmlArray = cTHyperlinkImpl.sizeOfFldSimpleArray();
                return Integer.valueOf(sizeOfCustomXmlArray);
            case 1:
                sizeOfCustomXmlArray = cTHyperlinkImpl.sizeOfMoveToArray();
                return Integer.valueOf(sizeOfCustomXmlArray);
            case 2:
                sizeOfCustomXmlArray = cTHyperlinkImpl.sizeOfOMathParaArray();
                return Integer.valueOf(sizeOfCustomXmlArray);
            default:
                sizeOfCustomXmlArray = cTHyperlinkImpl.sizeOfCustomXmlArray();
                return Integer.valueOf(sizeOfCustomXmlArray);
        }
    }
}
