/*
 * Lets one class stand in for several POI callback interfaces, with the byte kind fixed at
 * construction deciding what each call does. The two init methods create document parts. The two
 * fetch methods pass paragraph or character properties and a consumer on to static helpers of
 * XSLFTextParagraph or XSLFTextRun. Each method handles only its own cases and sends every other
 * kind to its default, so a kind meant for one interface still produces a result if called through
 * another. Two static helpers build a message and throw an exception.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.xslf.model.CharacterPropertyFetcher;
import org.apache.poi.xslf.model.ParagraphPropertyFetcher;
import org.apache.poi.xslf.usermodel.XSLFChart;
import org.apache.poi.xslf.usermodel.XSLFDiagramDrawing;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTextRun;
import org.apache.poi.xssf.usermodel.XSSFPictureData;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;

public final class PoiPropertyDispatcher implements POIXMLRelation.PackagePartConstructor, POIXMLRelation.NoArgConstructor, ParagraphPropertyFetcher.ParaPropFetcher, CharacterPropertyFetcher.CharPropFetcher {
    // selects which constructor or property fetcher this instance stands for
    public final byte kind;

    public PoiPropertyDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override // org.apache.poi.ooxml.POIXMLRelation.NoArgConstructor
    public POIXMLDocumentPart init() {
        switch (this.kind) {
            case 1:
                return new XSLFChart();
            case 3:
                return new XSLFDiagramDrawing();
            case 28:
                return new XSSFSheet();
            default:
                return new XSSFPictureData();
        }
    }

    @Override // org.apache.poi.xslf.model.ParagraphPropertyFetcher.ParaPropFetcher
    public void fetch(CTTextParagraphProperties cTTextParagraphProperties, Consumer consumer) {
        switch (this.kind) {
            case 6:
                XSLFTextParagraph.p(cTTextParagraphProperties, consumer);
                return;
            case 7:
                XSLFTextParagraph.A(cTTextParagraphProperties, consumer);
                return;
            case 8:
                XSLFTextParagraph.f(cTTextParagraphProperties, consumer);
                return;
            case 9:
                XSLFTextParagraph.w(cTTextParagraphProperties, consumer);
                return;
            case 10:
                XSLFTextParagraph.H(cTTextParagraphProperties, consumer);
                return;
            case 11:
                XSLFTextParagraph.k(cTTextParagraphProperties, consumer);
                return;
            case 12:
                XSLFTextParagraph.D(cTTextParagraphProperties, consumer);
                return;
            case 13:
                XSLFTextParagraph.j(cTTextParagraphProperties, consumer);
                return;
            case 14:
                XSLFTextParagraph.i(cTTextParagraphProperties, consumer);
                return;
            case 15:
                XSLFTextParagraph.m(cTTextParagraphProperties, consumer);
                return;
            case 16:
                XSLFTextParagraph.c(cTTextParagraphProperties, consumer);
                return;
            case 17:
                XSLFTextParagraph.d(cTTextParagraphProperties, consumer);
                return;
            default:
                XSLFTextParagraph.l(cTTextParagraphProperties, consumer);
                return;
        }
    }

    @Override // org.apache.poi.ooxml.POIXMLRelation.PackagePartConstructor
    public POIXMLDocumentPart init(PackagePart part) throws IOException {
        switch (this.kind) {
            case 0:
                return new XSSFWorkbook(part);
            default:
                return new XSLFChart(part);
        }
    }

    @Override // org.apache.poi.xslf.model.CharacterPropertyFetcher.CharPropFetcher
    public void fetch(CTTextCharacterProperties cTTextCharacterProperties, Consumer consumer) {
        switch (this.kind) {
            case 19:
                XSLFTextRun.i(cTTextCharacterProperties, consumer);
                return;
            case 20:
                XSLFTextRun.j(cTTextCharacterProperties, consumer);
                return;
            case 21:
                XSLFTextRun.k(cTTextCharacterProperties, consumer);
                return;
            case 22:
                XSLFTextRun.d(cTTextCharacterProperties, consumer);
                return;
            case 23:
                XSLFTextRun.h(cTTextCharacterProperties, consumer);
                return;
            case 24:
                XSLFTextRun.e(cTTextCharacterProperties, consumer);
                return;
            case 25:
                XSLFTextRun.g(cTTextCharacterProperties, consumer);
                return;
            case 26:
                XSLFTextRun.c(cTTextCharacterProperties, consumer);
                return;
            default:
                XSLFTextRun.a(cTTextCharacterProperties, consumer);
                return;
        }
    }

    /**
     * Appends the index and then the suffix to whatever the builder already holds. A builder
     * holding "Index: " with suffix " is out of range" and index 5 yields "Index: 5 is out of
     * range". The method never returns normally.
     */
    public static void throwIndexOutOfBounds(StringBuilder sb, Object suffix, int index) {
        sb.append(index);
        sb.append(suffix);
        String message = sb.toString();
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Joins str and the three objects in order with no separators. A null object appears as "null"
     * in the message, and the method always throws.
     */
    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3) {
        String message = new StringBuilder(str).append(obj).append(obj2).append(obj3).toString();
        throw new IllegalArgumentException(message);
    }
}
