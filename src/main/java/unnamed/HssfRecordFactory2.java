/*
 * Builds one type of legacy binary-format spreadsheet record from a RecordInputStream, with the
 * type picked by a byte kind fixed at construction. Each instance serves as an
 * HSSFRecordTypes.RecordConstructor, so one object stands for one record type, and every apply
 * call makes a new record from the stream's current record. Plain sheet records, data-validation,
 * conditional-format, feature and chart records all share this single switch.
 */
package unnamed;

import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.BlankRecord;
import org.apache.poi.hssf.record.CFHeader12Record;
import org.apache.poi.hssf.record.CFRule12Record;
import org.apache.poi.hssf.record.DVALRecord;
import org.apache.poi.hssf.record.DVRecord;
import org.apache.poi.hssf.record.DimensionsRecord;
import org.apache.poi.hssf.record.FeatHdrRecord;
import org.apache.poi.hssf.record.FeatRecord;
import org.apache.poi.hssf.record.FooterRecord;
import org.apache.poi.hssf.record.HSSFRecordTypes;
import org.apache.poi.hssf.record.HeaderFooterRecord;
import org.apache.poi.hssf.record.HeaderRecord;
import org.apache.poi.hssf.record.HyperlinkRecord;
import org.apache.poi.hssf.record.NameCommentRecord;
import org.apache.poi.hssf.record.NumberRecord;
import org.apache.poi.hssf.record.PasswordRev4Record;
import org.apache.poi.hssf.record.ProtectRecord;
import org.apache.poi.hssf.record.RecalcIdRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordInputStream;
import org.apache.poi.hssf.record.RefreshAllRecord;
import org.apache.poi.hssf.record.SharedFormulaRecord;
import org.apache.poi.hssf.record.TableStylesRecord;
import org.apache.poi.hssf.record.TextObjectRecord;
import org.apache.poi.hssf.record.chart.CatLabRecord;
import org.apache.poi.hssf.record.chart.ChartEndBlockRecord;
import org.apache.poi.hssf.record.chart.ChartEndObjectRecord;
import org.apache.poi.hssf.record.chart.ChartFRTInfoRecord;
import org.apache.poi.hssf.record.chart.ChartStartBlockRecord;
import org.apache.poi.hssf.record.chart.ChartStartObjectRecord;
import org.apache.poi.hssf.record.chart.DataLabelExtensionRecord;
import org.apache.poi.hssf.record.chart.UnitsRecord;

public final class HssfRecordFactory2 implements HSSFRecordTypes.RecordConstructor {

    /**
     * Selects the record class built by apply: values 0 through 28 each map to their own case, and
     * 29 or any other value, negatives included, falls through to the default.
     */
    public final byte kind;

    /**
     * The kind is stored as given with no range check, so any value outside 0 to 28 yields a
     * UnitsRecord without complaint.
     */
    public HssfRecordFactory2(byte kind) {
        this.kind = kind;
    }

    /**
     * Each record constructor reads its fields from the stream passed in, so the stream must sit
     * on a record of the matching type; the result is new on every call and shares nothing with
     * earlier calls.
     */
    @Override
    public final Record apply(RecordInputStream recordInputStream) {
        // Kinds 11, 12, 14, 15, 17, 18 and 21, together with the default, build the chart records;
        // every other kind comes from the main record package.
        switch (this.kind) {
            case 0:
                return new DVALRecord(recordInputStream);
            case 1:
                return new TextObjectRecord(recordInputStream);
            case 2:
                return new RefreshAllRecord(recordInputStream);
            case 3:
                return new HyperlinkRecord(recordInputStream);
            case 4:
                return new PasswordRev4Record(recordInputStream);
            case 5:
                return new DVRecord(recordInputStream);
            case 6:
                return new RecalcIdRecord(recordInputStream);
            case 7:
                return new DimensionsRecord(recordInputStream);
            case 8:
                return new ProtectRecord(recordInputStream);
            case 9:
                return new SharedFormulaRecord(recordInputStream);
            case 10:
                return new BOFRecord(recordInputStream);
            case 11:
                return new ChartFRTInfoRecord(recordInputStream);
            case 12:
                return new ChartStartBlockRecord(recordInputStream);
            case 13:
                return new BlankRecord(recordInputStream);
            case 14:
                return new ChartEndBlockRecord(recordInputStream);
            case 15:
                return new ChartStartObjectRecord(recordInputStream);
            case 16:
                return new HeaderRecord(recordInputStream);
            case 17:
                return new ChartEndObjectRecord(recordInputStream);
            case 18:
                return new CatLabRecord(recordInputStream);
            case 19:
                return new FeatHdrRecord(recordInputStream);
            case 20:
                return new FeatRecord(recordInputStream);
            case 21:
                return new DataLabelExtensionRecord(recordInputStream);
            // Kinds 22 and 23 build the conditional-format header and rule pair, just as kinds 0
            // and 5 build the two data-validation records.
            case 22:
                return new CFHeader12Record(recordInputStream);
            case 23:
                return new CFRule12Record(recordInputStream);
            case 24:
                return new NumberRecord(recordInputStream);
            case 25:
                return new TableStylesRecord(recordInputStream);
            case 26:
                return new NameCommentRecord(recordInputStream);
            case 27:
                return new HeaderFooterRecord(recordInputStream);
            case 28:
                return new FooterRecord(recordInputStream);
            default:
                return new UnitsRecord(recordInputStream);
        }
    }
}
