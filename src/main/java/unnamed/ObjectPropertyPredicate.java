/*
 * Gathers many unrelated Predicate bodies behind one class, with the test chosen by the mode byte
 * set in the constructor. Modes 0, 1, 3, 6 and 8 only cast the argument and check that it is
 * non-null. The other modes ask an archive entry, sparse struct, delete option, schema property,
 * or DrawingML paragraph or character properties whether a given flag or element is present. The
 * argument's type must match the mode, or the cast throws ClassCastException.
 */
package unnamed;

import java.security.Provider;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveStructSparse;
import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.StandardDeleteOption;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.xddf.usermodel.text.XDDFTextParagraph;
import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.impl.schema.StscComplexTypeResolver;
import org.apache.xmlbeans.impl.xb.xsdschema.Group;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;

public final class ObjectPropertyPredicate implements Predicate {

    /**
     * Values 0 to 28 each pick a named case. Any other value falls to the default, which casts to
     * character properties and tests isSetNoProof.
     */
    public final byte mode;

    public ObjectPropertyPredicate(byte b) {
        this.mode = b;
    }

    @Override
    public final boolean test(Object t) {
        switch (this.mode) {
            case 0:
                // The cast before Objects.nonNull still checks the type. A non-null object of the
                // wrong type throws instead of returning true, while null passes the cast and
                // returns false.
                return Objects.nonNull((List) t);
            case 1:
                return Objects.nonNull((SevenZArchiveEntry) t);
            case 2:
                // Unlike the null-check modes, this case throws NullPointerException on null
                // input.
                return ((SevenZArchiveEntry) t).isEmptyStream();
            case 3:
                return Objects.nonNull((Provider) t);
            case 4:
                // This is the only case that passes the argument uncast; any type check is left to
                // SlideShowExtractor.e.
                return SlideShowExtractor.e(t);
            case 5:
                return StandardDeleteOption.a((DeleteOption) t);
            case 6:
                return Objects.nonNull((Group) t);
            case 7:
                return StscComplexTypeResolver.e((SchemaProperty) t);
            case 8:
                return Objects.nonNull((byte[]) t);
            case 9:
                return TarArchiveEntry.a((TarArchiveStructSparse) t);
            case 10:
                // Cases 10 to 26 all cast to CTTextParagraphProperties and mix direct isSet checks
                // with static helpers on XDDFTextParagraph. Cases 27 onward take
                // CTTextCharacterProperties instead.
                return XDDFTextParagraph.i((CTTextParagraphProperties) t);
            case 11:
                return ((CTTextParagraphProperties) t).isSetMarL();
            case 12:
                return XDDFTextParagraph.k((CTTextParagraphProperties) t);
            case 13:
                return ((CTTextParagraphProperties) t).isSetHangingPunct();
            case 14:
                return ((CTTextParagraphProperties) t).isSetMarR();
            case 15:
                return ((CTTextParagraphProperties) t).isSetEaLnBrk();
            case 16:
                return ((CTTextParagraphProperties) t).isSetIndent();
            case 17:
                return XDDFTextParagraph.c((CTTextParagraphProperties) t);
            case 18:
                return ((CTTextParagraphProperties) t).isSetAlgn();
            case 19:
                return ((CTTextParagraphProperties) t).isSetSpcAft();
            case 20:
                return ((CTTextParagraphProperties) t).isSetLnSpc();
            case 21:
                return XDDFTextParagraph.j((CTTextParagraphProperties) t);
            case 22:
                return ((CTTextParagraphProperties) t).isSetRtl();
            case 23:
                return ((CTTextParagraphProperties) t).isSetLatinLnBrk();
            case 24:
                return ((CTTextParagraphProperties) t).isSetSpcBef();
            case 25:
                return ((CTTextParagraphProperties) t).isSetFontAlgn();
            case 26:
                return ((CTTextParagraphProperties) t).isSetDefTabSz();
            case 27:
                return ((CTTextCharacterProperties) t).isSetHighlight();
            case 28:
                return ((CTTextCharacterProperties) t).isSetStrike();
            default:
                return ((CTTextCharacterProperties) t).isSetNoProof();
        }
    }
}
