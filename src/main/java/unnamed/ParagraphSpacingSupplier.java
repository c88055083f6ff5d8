/*
 * Defers one paragraph spacing access on DrawingML text paragraph properties to a Supplier, chosen
 * by the byte code fixed at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;

public final class ParagraphSpacingSupplier implements Supplier {
    public final byte type;
    public final CTTextParagraphProperties properties;

    public ParagraphSpacingSupplier(CTTextParagraphProperties cTTextParagraphProperties, byte b) {
        this.type = b;
        this.properties = cTTextParagraphProperties;
    }

    @Override
    public final Object get() {
        byte b = this.type;
        CTTextParagraphProperties cTTextParagraphProperties = this.properties;
        // Codes 0 and 4 add new space-before and space-after elements and code 1 adds a new line
        // spacing element. Codes 2 and 3 read the existing before and after spacing, and any other
        // code reads line spacing.
        switch (b) {
            case 0:
                return cTTextParagraphProperties.addNewSpcBef();
            case 1:
                return cTTextParagraphProperties.addNewLnSpc();
            case 2:
                return cTTextParagraphProperties.getSpcBef();
            case 3:
                return cTTextParagraphProperties.getSpcAft();
            case 4:
                return cTTextParagraphProperties.addNewSpcAft();
            default:
                return cTTextParagraphProperties.getLnSpc();
        }
    }
}
