/*
 * Serves as a record constructor for the spreadsheet record reader, with a kind byte picking which
 * record class to build from the input stream. Each call to apply() creates a new record whose
 * constructor reads its fields from the stream passed in. Kinds 0 to 28 each map to one class, and
 * any other value builds a StreamIDRecord. Apart from the kind, no state is kept between calls, so
 * a single instance can be reused.
 */
package unnamed;

import org.apache.poi.hssf.record.AutoFilterInfoRecord;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.CalcModeRecord;
import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.CountryRecord;
import org.apache.poi.hssf.record.FnGroupCountRecord;
import org.apache.poi.hssf.record.GridsetRecord;
import org.apache.poi.hssf.record.GutsRecord;
import org.apache.poi.hssf.record.HCenterRecord;
import org.apache.poi.hssf.record.HSSFRecordTypes;
import org.apache.poi.hssf.record.HideObjRecord;
import org.apache.poi.hssf.record.MMSRecord;
import org.apache.poi.hssf.record.MulBlankRecord;
import org.apache.poi.hssf.record.MulRKRecord;
import org.apache.poi.hssf.record.ObjectProtectRecord;
import org.apache.poi.hssf.record.PaletteRecord;
import org.apache.poi.hssf.record.PasswordRecord;
import org.apache.poi.hssf.record.PrecisionRecord;
import org.apache.poi.hssf.record.PrintSetupRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordInputStream;
import org.apache.poi.hssf.record.SCLRecord;
import org.apache.poi.hssf.record.SaveRecalcRecord;
import org.apache.poi.hssf.record.TableRecord;
import org.apache.poi.hssf.record.VCenterRecord;
import org.apache.poi.hssf.record.WSBoolRecord;
import org.apache.poi.hssf.record.WindowTwoRecord;
import org.apache.poi.hssf.record.WriteProtectRecord;
import org.apache.poi.hssf.record.pivottable.DataItemRecord;
import org.apache.poi.hssf.record.pivottable.PageItemRecord;
import org.apache.poi.hssf.record.pivottable.StreamIDRecord;
import org.apache.poi.hssf.record.pivottable.ViewDefinitionRecord;
import org.apache.poi.hssf.record.pivottable.ViewFieldsRecord;

/**
 * Keeps no stream or record, so apply() depends only on the kind and on the stream it is given.
 */
public final class RecordFactory
implements HSSFRecordTypes.RecordConstructor {
    // selects which record type apply() constructs
    public final byte kind;

    public RecordFactory(byte by) {
        this.kind = by;
    }

    /**
     * The stream must be positioned at the data of the matching record type, since the chosen
     * constructor reads it directly.
     */
    @Override
    public final Record apply(RecordInputStream recordInputStream) {
        switch (this.kind) {
            // Kinds 0 to 20 build worksheet and workbook records from the main record package.
            case 0: {
                return new SaveRecalcRecord(recordInputStream);
            }
            case 1: {
                return new ObjectProtectRecord(recordInputStream);
            }
            case 2: {
                return new ColumnInfoRecord(recordInputStream);
            }
            case 3: {
                return new TableRecord(recordInputStream);
            }
            case 4: {
                return new GutsRecord(recordInputStream);
            }
            case 5: {
                return new WSBoolRecord(recordInputStream);
            }
            case 6: {
                return new GridsetRecord(recordInputStream);
            }
            case 7: {
                return new HCenterRecord(recordInputStream);
            }
            case 8: {
                return new CalcModeRecord(recordInputStream);
            }
            case 9: {
                return new VCenterRecord(recordInputStream);
            }
            // Kind 10 builds a BoundSheetRecord and kind 25 a WindowTwoRecord; both are single
            // classes with no shared case.
            case 10: {
                return new BoundSheetRecord(recordInputStream);
            }
            case 11: {
                return new WriteProtectRecord(recordInputStream);
            }
            case 12: {
                return new CountryRecord(recordInputStream);
            }
            case 13: {
                return new HideObjRecord(recordInputStream);
            }
            case 14: {
                return new PasswordRecord(recordInputStream);
            }
            case 15: {
                return new PaletteRecord(recordInputStream);
            }
            case 16: {
                return new FnGroupCountRecord(recordInputStream);
            }
            case 17: {
                return new AutoFilterInfoRecord(recordInputStream);
            }
            case 18: {
                return new SCLRecord(recordInputStream);
            }
            case 19: {
                return new PrintSetupRecord(recordInputStream);
            }
            case 20: {
                return new PrecisionRecord(recordInputStream);
            }
            // Kinds 21, 22, 23 and 28, plus the default, build pivot-table records from the
            // pivottable package.
            case 21: {
                return new ViewDefinitionRecord(recordInputStream);
            }
            case 22: {
                return new ViewFieldsRecord(recordInputStream);
            }
            case 23: {
                return new PageItemRecord(recordInputStream);
            }
            // Kinds 24 and 26 build the multiple-blank and multiple-RK cell records.
            case 24: {
                return new MulBlankRecord(recordInputStream);
            }
            case 25: {
                return new WindowTwoRecord(recordInputStream);
            }
            case 26: {
                return new MulRKRecord(recordInputStream);
            }
            case 27: {
                return new MMSRecord(recordInputStream);
            }
            case 28: {
                return new DataItemRecord(recordInputStream);
            }
            // Reached for 29 and for any byte outside 0 to 28, including negative ones.
            default: {
                return new StreamIDRecord(recordInputStream);
            }
        }
    }
}
