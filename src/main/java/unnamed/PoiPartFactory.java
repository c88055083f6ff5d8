/*
 * Builds Apache POI document parts through any of POI's three part-constructor interfaces, with
 * kind choosing the class each init overload creates. The no-argument overload makes a fresh part,
 * the one-argument overload reads an existing package part, and the parent-plus-part overload
 * matches only header and footer kinds. Each overload has a default branch, so an unlisted kind
 * still yields a part rather than failing. Three static helpers rethrow a built exception through
 * sneakyThrow, so IOException and ZipException escape without a throws clause.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.ZipException;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.xssf.model.MapInfo;
import org.apache.poi.xssf.model.SingleXmlCells;
import org.apache.poi.xssf.usermodel.XSSFTable;
import org.apache.poi.xwpf.usermodel.XWPFChart;
import org.apache.poi.xwpf.usermodel.XWPFComments;
import org.apache.poi.xwpf.usermodel.XWPFEndnotes;
import org.apache.poi.xwpf.usermodel.XWPFFooter;
import org.apache.poi.xwpf.usermodel.XWPFFootnotes;
import org.apache.poi.xwpf.usermodel.XWPFHeader;
import org.apache.poi.xwpf.usermodel.XWPFNumbering;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.apache.poi.xwpf.usermodel.XWPFSettings;
import org.apache.poi.xwpf.usermodel.XWPFStyles;
import org.apache.poi.xwpf.usermodel.XWPFTheme;

public final class PoiPartFactory implements POIXMLRelation.PackagePartConstructor,
POIXMLRelation.NoArgConstructor, POIXMLRelation.ParentPartConstructor {
    public final byte kind;

    public PoiPartFactory(byte kind) {
        this.kind = kind;
    }

    /**
     * Appends object to the prefix; for example, (7, "Bad entry: ") throws an IOException whose
     * message is "Bad entry: 7".
     */
    public static void throwIOException(Object object, String str) {
        try {
            throw new IOException(new StringBuilder(str).append(object).toString());
        } catch (Throwable th) {
            // sneakyThrow never returns, so this throw only tells the compiler the path ends; the
            // caught exception itself is what propagates.
            throw sneakyThrow(th);
        }
    }

    public static void throwZipException(String str) {
        try {
            throw new ZipException(str);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The three objects are appended in order with no separator, so ("size ", 3, "/", 4) yields
     * "size 3/4".
     */
    public static void throwIOExceptionWithParts(String str, Object obj, Object obj2, Object obj3) {
        try {
            String message = new StringBuilder(str).append(obj).append(obj2).append(obj3).toString();
            throw new IOException(message);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final POIXMLDocumentPart init() {
        switch (this.kind) {
            case 1: return new SingleXmlCells();
            case 3: return new XSSFTable();
            case 5: return new XWPFNumbering();
            case 6: return new XWPFEndnotes();
            case 8: return new XWPFPictureData();
            case 10: return new XWPFSettings();
            case 12: return new XWPFStyles();
            case 14: return new XWPFHeader();
            case 16: return new XWPFTheme();
            case 17: return new XWPFFooter();
            case 20: return new XWPFChart();
            case 22: return new XWPFComments();
            // Any kind outside the listed ones, such as 0 or 25, builds XWPFFootnotes here.
            default: return new XWPFFootnotes();
        }
    }

    @Override
    public final POIXMLDocumentPart init(POIXMLDocumentPart parent, PackagePart packagePart) {
        switch (this.kind) {
            case 15: return new XWPFHeader(parent, packagePart);
            case 18: return new XWPFFooter(parent, packagePart);
            // Only 15 and 18 are matched; any other kind, for example 1 or 25, builds
            // XWPFComments.
            default: return new XWPFComments(parent, packagePart);
        }
    }

    @Override
    public final POIXMLDocumentPart init(PackagePart packagePart) throws IOException {
        switch (this.kind) {
            case 0: return new MapInfo(packagePart);
            case 2: return new SingleXmlCells(packagePart);
            case 4: return new XSSFTable(packagePart);
            case 7: return new XWPFEndnotes(packagePart);
            case 9: return new XWPFPictureData(packagePart);
            case 11: return new XWPFSettings(packagePart);
            case 13: return new XWPFStyles(packagePart);
            case 19: return new XWPFTheme(packagePart);
            case 21: return new XWPFChart(packagePart);
            case 25: return new XWPFFootnotes(packagePart);
            // Unlisted kinds, for example 5 or 23, fall through to XWPFNumbering reading the
            // package part.
            default: return new XWPFNumbering(packagePart);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Because of erasure the cast to T is unchecked and does nothing at run time, so any
        // Throwable, checked or not, is thrown unchanged.
        throw (T) th;
    }
}
