/*
 * Acts as a no-argument factory whose get call returns one object of a kind fixed by the method
 * code. Codes 0 to 2 give standard, agile and XOR encryption info builders, and code 3 an object
 * from a static Encryptor helper. Code 4 gives a two-element char array, codes 5 to 18 give blank
 * Escher drawing records, and code 19 gives an object from a static ExternalNameRecord helper.
 * Codes 20 to 28 and the default give Commons Compress ZIP extra fields. The result is typed
 * Object, so callers must cast it to the kind their code implies.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.compress.archivers.zip.AsiExtraField;
import org.apache.commons.compress.archivers.zip.ResourceAlignmentExtraField;
import org.apache.commons.compress.archivers.zip.X000A_NTFS;
import org.apache.commons.compress.archivers.zip.X0014_X509Certificates;
import org.apache.commons.compress.archivers.zip.X0015_CertificateIdForFile;
import org.apache.commons.compress.archivers.zip.X0016_CertificateIdForCentralDirectory;
import org.apache.commons.compress.archivers.zip.X0017_StrongEncryptionHeader;
import org.apache.commons.compress.archivers.zip.X0019_EncryptionRecipientCertificateList;
import org.apache.commons.compress.archivers.zip.X5455_ExtendedTimestamp;
import org.apache.commons.compress.archivers.zip.Zip64ExtendedInformationExtraField;
import org.apache.poi.ddf.EscherBSERecord;
import org.apache.poi.ddf.EscherBitmapBlip;
import org.apache.poi.ddf.EscherChildAnchorRecord;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherClientDataRecord;
import org.apache.poi.ddf.EscherDgRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherMetafileBlip;
import org.apache.poi.ddf.EscherOptRecord;
import org.apache.poi.ddf.EscherSpRecord;
import org.apache.poi.ddf.EscherSpgrRecord;
import org.apache.poi.ddf.EscherSplitMenuColorsRecord;
import org.apache.poi.ddf.EscherTertiaryOptRecord;
import org.apache.poi.ddf.EscherTextboxRecord;
import org.apache.poi.hssf.record.ExternalNameRecord;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.crypt.agile.AgileEncryptionInfoBuilder;
import org.apache.poi.poifs.crypt.standard.StandardEncryptionInfoBuilder;
import org.apache.poi.poifs.crypt.xor.XOREncryptionInfoBuilder;
import org.jsoup.nodes.Entities;

public final class EncryptionAndExtraFieldFactory implements Supplier {
    public final byte method;

    public EncryptionAndExtraFieldFactory(byte method) {
        this.method = method;
    }

    @Override
    public final Object get() {
        byte method = this.method;

        // The code is final, so one factory returns the same kind on every call; each constructor
        // case builds a new instance, and callers do not share results.
        switch (method) {
            case 0: {
                return new StandardEncryptionInfoBuilder();
            }
            case 1: {
                return new AgileEncryptionInfoBuilder();
            }
            case 2: {
                return new XOREncryptionInfoBuilder();
            }
            case 3: {
                return Encryptor.a();
            }
            case 4: {
                char[] chars = Entities.a;
                // The new array has length 2, and both elements start as the zero character.
                return new char[2];
            }
            case 5: {
                // Escher records are built with their no-argument constructors, so they hold only
                // default field values until filled.
                return new EscherSpRecord();
            }
            case 6: {
                return new EscherDggRecord();
            }
            case 7: {
                return new EscherBSERecord();
            }
            case 8: {
                return new EscherDgRecord();
            }
            case 9: {
                return new EscherSpgrRecord();
            }
            case 10: {
                return new EscherOptRecord();
            }
            case 11: {
                return new EscherTextboxRecord();
            }
            case 12: {
                return new EscherChildAnchorRecord();
            }
            case 13: {
                return new EscherClientAnchorRecord();
            }
            case 14: {
                return new EscherClientDataRecord();
            }
            case 15: {
                return new EscherMetafileBlip();
            }
            case 16: {
                return new EscherBitmapBlip();
            }
            case 17: {
                return new EscherSplitMenuColorsRecord();
            }
            case 18: {
                return new EscherTertiaryOptRecord();
            }
            case 19: {
                return ExternalNameRecord.a();
            }
            // From here on, each code maps to a ZIP extra field type from Commons Compress, each
            // built empty through its no-argument constructor.
            case 20: {
                return new AsiExtraField();
            }
            case 21: {
                return new Zip64ExtendedInformationExtraField();
            }
            case 22: {
                return new X000A_NTFS();
            }
            case 23: {
                return new X0014_X509Certificates();
            }
            case 24: {
                return new X0015_CertificateIdForFile();
            }
            case 25: {
                return new X0016_CertificateIdForCentralDirectory();
            }
            case 26: {
                return new X0017_StrongEncryptionHeader();
            }
            case 27: {
                return new X0019_EncryptionRecipientCertificateList();
            }
            case 28: {
                return new ResourceAlignmentExtraField();
            }
            // Code 29 and any other unlisted code, including negative ones, yield an extended
            // timestamp extra field, so no code makes get return nothing.
            default: {
                return new X5455_ExtendedTimestamp();
            }
        }
    }
}
