/*
 * Builds one HSSF record from a RecordInputStream, acting as an HSSFRecordTypes.RecordConstructor
 * whose op byte fixes which record class is created. Each instance is bound to one record kind at
 * construction, and apply can be called repeatedly, each time on the stream it is given. Most
 * codes call a record constructor directly; code 14 goes through the static HSSFRecordTypes.a, and
 * every value outside 0 to 28 produces an ArrayRecord.
 */
package unnamed;

import org.apache.poi.hssf.record.ArrayRecord;
import org.apache.poi.hssf.record.BottomMarginRecord;
import org.apache.poi.hssf.record.DateWindow1904Record;
import org.apache.poi.hssf.record.ExternalNameRecord;
import org.apache.poi.hssf.record.FormulaRecord;
import org.apache.poi.hssf.record.HSSFRecordTypes;
import org.apache.poi.hssf.record.HorizontalPageBreakRecord;
import org.apache.poi.hssf.record.IndexRecord;
import org.apache.poi.hssf.record.LeftMarginRecord;
import org.apache.poi.hssf.record.NoteRecord;
import org.apache.poi.hssf.record.PrintGridlinesRecord;
import org.apache.poi.hssf.record.PrintHeadersRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordInputStream;
import org.apache.poi.hssf.record.RightMarginRecord;
import org.apache.poi.hssf.record.RowRecord;
import org.apache.poi.hssf.record.SelectionRecord;
import org.apache.poi.hssf.record.TopMarginRecord;
import org.apache.poi.hssf.record.VerticalPageBreakRecord;
import org.apache.poi.hssf.record.WindowProtectRecord;
import org.apache.poi.hssf.record.chart.AxisOptionsRecord;
import org.apache.poi.hssf.record.chart.AxisParentRecord;
import org.apache.poi.hssf.record.chart.AxisUsedRecord;
import org.apache.poi.hssf.record.chart.ChartTitleFormatRecord;
import org.apache.poi.hssf.record.chart.DatRecord;
import org.apache.poi.hssf.record.chart.FontBasisRecord;
import org.apache.poi.hssf.record.chart.LinkedDataRecord;
import org.apache.poi.hssf.record.chart.NumberFormatIndexRecord;
import org.apache.poi.hssf.record.chart.PlotGrowthRecord;
import org.apache.poi.hssf.record.chart.SeriesChartGroupIndexRecord;
import org.apache.poi.hssf.record.chart.SeriesIndexRecord;
import org.apache.poi.hssf.record.chart.SheetPropertiesRecord;

public final class RecordFactory3 implements HSSFRecordTypes.RecordConstructor {
    /**
     * Codes 0 to 13 build chart-package records, except 4 (window protect) and 8 (row). Codes 15
     * to 28 build non-chart records such as page breaks, notes, formulas, the 1904 date window,
     * external names, margins and print settings. Changing a code's number changes which class
     * parses the stream.
     */
    public final byte op;

    public RecordFactory3(final byte op) {
        this.op = op;
    }

    /**
     * The stream is passed straight to the chosen constructor, which reads the record body from
     * it. Any exception thrown there propagates out of apply unchanged.
     */
    @Override
    public final Record apply(final RecordInputStream stream) {
        return switch (op) {
            case 0 -> new AxisParentRecord(stream);
            case 1 -> new SheetPropertiesRecord(stream);
            case 2 -> new SeriesChartGroupIndexRecord(stream);
            case 3 -> new AxisUsedRecord(stream);
            case 4 -> new WindowProtectRecord(stream);
            case 5 -> new NumberFormatIndexRecord(stream);
            case 6 -> new ChartTitleFormatRecord(stream);
            case 7 -> new LinkedDataRecord(stream);
            case 8 -> new RowRecord(stream);
            case 9 -> new FontBasisRecord(stream);
            case 10 -> new AxisOptionsRecord(stream);
            case 11 -> new DatRecord(stream);
            case 12 -> new PlotGrowthRecord(stream);
            case 13 -> new SeriesIndexRecord(stream);
            // The only code routed through a static helper rather than a constructor.
            case 14 -> HSSFRecordTypes.a(stream);
            case 15 -> new VerticalPageBreakRecord(stream);
            case 16 -> new HorizontalPageBreakRecord(stream);
            case 17 -> new NoteRecord(stream);
            case 18 -> new IndexRecord(stream);
            case 19 -> new SelectionRecord(stream);
            case 20 -> new FormulaRecord(stream);
            case 21 -> new DateWindow1904Record(stream);
            case 22 -> new ExternalNameRecord(stream);
            case 23 -> new LeftMarginRecord(stream);
            case 24 -> new RightMarginRecord(stream);
            case 25 -> new TopMarginRecord(stream);
            case 26 -> new BottomMarginRecord(stream);
            case 27 -> new PrintHeadersRecord(stream);
            case 28 -> new PrintGridlinesRecord(stream);
            // Covers 29 and every value outside 0 to 28, including negatives.
            default -> new ArrayRecord(stream);
        };
    }
}
