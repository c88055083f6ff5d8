/*
 * Builds one of thirty HSSF record types from a RecordInputStream, chosen by the byte given to the
 * constructor, so a single class can serve as the RecordConstructor for each of those types. apply
 * hands the stream straight to the chosen record's constructor, or to InterfaceEndRecord.create
 * for kind 7, and returns the result as a Record. The class holds no mapping from record ids to
 * kinds; it only dispatches on the kind it was given.
 */
package unnamed;

import org.apache.poi.hssf.record.BookBoolRecord;
import org.apache.poi.hssf.record.CFHeaderRecord;
import org.apache.poi.hssf.record.CFRuleRecord;
import org.apache.poi.hssf.record.DBCellRecord;
import org.apache.poi.hssf.record.DSFRecord;
import org.apache.poi.hssf.record.DeltaRecord;
import org.apache.poi.hssf.record.DrawingGroupRecord;
import org.apache.poi.hssf.record.DrawingRecord;
import org.apache.poi.hssf.record.DrawingSelectionRecord;
import org.apache.poi.hssf.record.ExtSSTRecord;
import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.record.FormatRecord;
import org.apache.poi.hssf.record.HSSFRecordTypes;
import org.apache.poi.hssf.record.InterfaceEndRecord;
import org.apache.poi.hssf.record.InterfaceHdrRecord;
import org.apache.poi.hssf.record.IterationRecord;
import org.apache.poi.hssf.record.LabelSSTRecord;
import org.apache.poi.hssf.record.MergeCellsRecord;
import org.apache.poi.hssf.record.ProtectionRev4Record;
import org.apache.poi.hssf.record.RKRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordInputStream;
import org.apache.poi.hssf.record.RefModeRecord;
import org.apache.poi.hssf.record.SSTRecord;
import org.apache.poi.hssf.record.ScenarioProtectRecord;
import org.apache.poi.hssf.record.StyleRecord;
import org.apache.poi.hssf.record.SupBookRecord;
import org.apache.poi.hssf.record.TabIdRecord;
import org.apache.poi.hssf.record.UseSelFSRecord;
import org.apache.poi.hssf.record.UserSViewBegin;
import org.apache.poi.hssf.record.UserSViewEnd;
import org.apache.poi.hssf.record.pivottable.ExtendedPivotTableViewFieldsRecord;
import org.apache.poi.hssf.record.pivottable.ViewSourceRecord;

public final class HssfRecordFactory implements HSSFRecordTypes.RecordConstructor {
    /**
     * Fixed at construction; values 0 to 28 each name one record class, and every other value
     * builds a CFRuleRecord.
     */
    public final byte kind;

    public HssfRecordFactory(byte b) {
        this.kind = b;
    }

    @Override // org.apache.poi.hssf.record.HSSFRecordTypes.RecordConstructor
    public final Record apply(RecordInputStream recordInputStream) {
        switch (this.kind) {
            case 0:
                return new DBCellRecord(recordInputStream);
            case 1:
                return new BookBoolRecord(recordInputStream);
            case 2:
                return new RefModeRecord(recordInputStream);
            case 3:
                return new ScenarioProtectRecord(recordInputStream);
            case 4:
                return new ExtendedFormatRecord(recordInputStream);
            case 5:
                return new InterfaceHdrRecord(recordInputStream);
            case 6:
                return new RKRecord(recordInputStream);
            case 7:
                // The only branch that calls a static factory instead of a constructor; whatever
                // create returns is passed on unchanged.
                return InterfaceEndRecord.create(recordInputStream);
            case 8:
                // Kinds 8 and 18 build the two records from the pivottable subpackage; all the
                // others come from org.apache.poi.hssf.record.
                return new ViewSourceRecord(recordInputStream);
            case 9:
                return new MergeCellsRecord(recordInputStream);
            case 10:
                return new DrawingGroupRecord(recordInputStream);
            case 11:
                return new DrawingRecord(recordInputStream);
            case 12:
                return new DrawingSelectionRecord(recordInputStream);
            case 13:
                // Kinds 13, 15 and 16 build SSTRecord, LabelSSTRecord and ExtSSTRecord, which are
                // kept apart here like every other type, each with its own kind.
                return new SSTRecord(recordInputStream);
            case 14:
                return new DeltaRecord(recordInputStream);
            case 15:
                return new LabelSSTRecord(recordInputStream);
            case 16:
                return new ExtSSTRecord(recordInputStream);
            case 17:
                return new StyleRecord(recordInputStream);
            case 18:
                return new ExtendedPivotTableViewFieldsRecord(recordInputStream);
            case 19:
                return new TabIdRecord(recordInputStream);
            case 20:
                return new UseSelFSRecord(recordInputStream);
            case 21:
                return new DSFRecord(recordInputStream);
            case 22:
                return new UserSViewBegin(recordInputStream);
            case 23:
                return new UserSViewEnd(recordInputStream);
            case 24:
                return new SupBookRecord(recordInputStream);
            case 25:
                return new ProtectionRev4Record(recordInputStream);
            case 26:
                return new IterationRecord(recordInputStream);
            case 27:
                return new CFHeaderRecord(recordInputStream);
            case 28:
                return new FormatRecord(recordInputStream);
            // Reached by kind 29 and by every value outside 0 to 28, including negative bytes.
            default:
                return new CFRuleRecord(recordInputStream);
        }
    }
}
