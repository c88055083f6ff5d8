package unnamed;

import java.util.function.Function;

import org.apache.poi.ooxml.util.POIXMLUnits;
import org.apache.poi.xddf.usermodel.XDDFLineProperties;
import org.apache.poi.xddf.usermodel.text.CapsType;
import org.apache.poi.xddf.usermodel.text.UnderlineType;
import org.apache.poi.xddf.usermodel.text.XDDFTextRun;
import org.apache.poi.xslf.usermodel.XSLFDiagram;
import org.apache.poi.xslf.usermodel.XSLFPlaceholderDetails;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.openxmlformats.schemas.drawingml.x2006.main.CTLineProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextCapsType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextPoint;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextUnderlineType;
import org.openxmlformats.schemas.presentationml.x2006.main.CTHeaderFooter;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;

public final class TextPropertyMapper implements Function {
    public final byte mode;

    public TextPropertyMapper(byte b) {
        this.mode = b;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        byte b = this.mode;
        switch (b) {
            // Modes 0, 4, 5, 6, 7 and 10 each read one attribute or child of character properties.
            // Mode 6 uses the xget form, which returns the XML value object rather than a
            // converted Java value.
            case 0:
                return ((CTTextCharacterProperties) obj).getU();
            // Modes 1 and 3 turn a schema enum into the matching user-model enum. The underline
            // value read by mode 0 has the type that mode 1 accepts.
            case 1:
                return UnderlineType.valueOf((STTextUnderlineType.Enum) obj);
            case 2:
                return XDDFTextRun.c((STTextUnderlineType.Enum) obj);
            case 3:
                return CapsType.valueOf((STTextCapsType.Enum) obj);
            case 4:
                return ((CTTextCharacterProperties) obj).getLang();
            case 5:
                return ((CTTextCharacterProperties) obj).getB();
            case 6:
                return ((CTTextCharacterProperties) obj).xgetSpc();
            case 7:
                return ((CTTextCharacterProperties) obj).getLn();
            // Builds a new wrapper on every call, so two calls on the same line properties give
            // two distinct objects.
            case 8:
                return new XDDFLineProperties((CTLineProperties) obj);
            // POIXMLUnits.parseLength does the numeric conversion, and the result is boxed to
            // Double because Function returns Object.
            case 9:
                return Double.valueOf(POIXMLUnits.parseLength((STTextPoint) obj));
            case 10:
                return ((CTTextCharacterProperties) obj).getHlinkMouseOver();
            // Modes 11 to 28 pass the argument to static helpers of the named POI classes. The
            // casts show the argument each one expects: a text paragraph for 11, header-footer
            // settings for 12 to 15, paragraph properties for 16 to 27 and a Long for 28.
            case 11:
                return XSLFDiagram.a((CTTextParagraph) obj);
            case 12:
                return XSLFPlaceholderDetails.a((CTHeaderFooter) obj);
            case 13:
                return XSLFPlaceholderDetails.c((CTHeaderFooter) obj);
            case 14:
                return XSLFPlaceholderDetails.d((CTHeaderFooter) obj);
            case 15:
                return XSLFPlaceholderDetails.b((CTHeaderFooter) obj);
            case 16:
                return XSLFTextParagraph.K((CTTextParagraphProperties) obj);
            case 17:
                return XSLFTextParagraph.y((CTTextParagraphProperties) obj);
            case 18:
                return XSLFTextParagraph.v((CTTextParagraphProperties) obj);
            case 19:
                return XSLFTextParagraph.I((CTTextParagraphProperties) obj);
            case 20:
                return XSLFTextParagraph.r((CTTextParagraphProperties) obj);
            case 21:
                return XSLFTextParagraph.C((CTTextParagraphProperties) obj);
            case 22:
                return XSLFTextParagraph.n((CTTextParagraphProperties) obj);
            case 23:
                return XSLFTextParagraph.a((CTTextParagraphProperties) obj);
            case 24:
                return XSLFTextParagraph.o((CTTextParagraphProperties) obj);
            case 25:
                return XSLFTextParagraph.z((CTTextParagraphProperties) obj);
            case 26:
                return XSLFTextParagraph.J((CTTextParagraphProperties) obj);
            case 27:
                return XSLFTextParagraph.L((CTTextParagraphProperties) obj);
            case 28:
                return XWPFDocument.n((Long) obj);
            // Mode 29 and every value outside 0 to 28 reach this branch, which casts the argument
            // to table cell margins and reads the bottom margin.
            default:
                return ((CTTblCellMar) obj).getBottom();
        }
    }
}
