/*
 * Provides presence and type checks as a Predicate, with the opcode alone selecting which check
 * runs on the argument; no target is captured. Opcodes 0 to 22 ask whether one attribute or child
 * is set on a text character properties element. The remaining opcodes test a text run, a document
 * part, a zip extra field, a zip entry or a path, mostly through static helpers.
 */
package unnamed;

import java.nio.file.Path;
import java.util.function.Predicate;

import org.apache.commons.compress.archivers.zip.UnparseableExtraFieldData;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipExtraField;
import org.apache.commons.compress.archivers.zip.ZipSplitReadOnlySeekableByteChannel;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.ZipPackage;
import org.apache.poi.xslf.usermodel.XSLFDiagram;
import org.apache.poi.xslf.usermodel.XSLFSheet;
import org.openxmlformats.schemas.drawingml.x2006.main.CTRegularTextRun;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;

public final class TextCharacterPropertiesTest implements Predicate {
    public final byte opcode;

    public TextCharacterPropertiesTest(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final boolean test(Object param) {
        // The argument is cast to the type its opcode expects, so passing a zip entry to opcode 5
        // throws ClassCastException rather than returning false; any byte above 26 or below 0
        // reaches the Path check.
        switch (opcode) {
            // isSet checks report whether the attribute or child is present, not its value, so a
            // bold attribute written explicitly as false still makes opcode 20 return true.
            case 0: return ((CTTextCharacterProperties) param).isSetKumimoji();
            case 1: return ((CTTextCharacterProperties) param).isSetNormalizeH();
            case 2: return ((CTTextCharacterProperties) param).isSetBmk();
            case 3: return ((CTTextCharacterProperties) param).isSetKern();
            case 4: return ((CTTextCharacterProperties) param).isSetHlinkClick();
            case 5: return ((CTTextCharacterProperties) param).isSetBaseline();
            case 6: return ((CTTextCharacterProperties) param).isSetSz();
            case 7: return ((CTTextCharacterProperties) param).isSetErr();
            case 8: return ((CTTextCharacterProperties) param).isSetCap();
            case 9: return ((CTTextCharacterProperties) param).isSetI();
            case 10: return ((CTTextCharacterProperties) param).isSetDirty();
            case 11: return ((CTTextCharacterProperties) param).isSetAltLang();
            case 12: return ((CTTextCharacterProperties) param).isSetSolidFill();
            case 13: return ((CTTextCharacterProperties) param).isSetCs();
            case 14: return ((CTTextCharacterProperties) param).isSetSym();
            case 15: return ((CTTextCharacterProperties) param).isSetEa();
            case 16: return ((CTTextCharacterProperties) param).isSetLatin();
            case 17: return ((CTTextCharacterProperties) param).isSetSpc();
            case 18: return ((CTTextCharacterProperties) param).isSetU();
            case 19: return ((CTTextCharacterProperties) param).isSetLang();
            case 20: return ((CTTextCharacterProperties) param).isSetB();
            case 21: return ((CTTextCharacterProperties) param).isSetLn();
            case 22: return ((CTTextCharacterProperties) param).isSetHlinkMouseOver();
            case 23: return XSLFDiagram.c((CTRegularTextRun) param);
            case 24: return XSLFSheet.n((POIXMLDocumentPart) param);
            // The cast to ZipExtraField runs first, so a non-field throws ClassCastException,
            // while null passes the cast and isInstance returns false; only an
            // UnparseableExtraFieldData instance gives true.
            case 25: return UnparseableExtraFieldData.class.isInstance((ZipExtraField) param);
            case 26: return ZipPackage.g((ZipArchiveEntry) param);
            default: return ZipSplitReadOnlySeekableByteChannel.b((Path) param);
        }
    }
}
