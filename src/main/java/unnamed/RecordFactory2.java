/*
 * Builds one HSSF record from a record input stream. Which record class gets built is fixed by the
 * byte given at construction. Each instance serves as a constructor for a single record type, and
 * the code that drives it passes in the stream positioned at that record. The record class's
 * constructor does the actual parsing of the stream.
 */
package unnamed;

import org.apache.poi.hssf.record.BoolErrRecord;
import org.apache.poi.hssf.record.ExternSheetRecord;
import org.apache.poi.hssf.record.HSSFRecordTypes;
import org.apache.poi.hssf.record.LabelRecord;
import org.apache.poi.hssf.record.NameRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordInputStream;
import org.apache.poi.hssf.record.StringRecord;
import org.apache.poi.hssf.record.chart.AreaFormatRecord;
import org.apache.poi.hssf.record.chart.AreaRecord;
import org.apache.poi.hssf.record.chart.AxisLineFormatRecord;
import org.apache.poi.hssf.record.chart.AxisRecord;
import org.apache.poi.hssf.record.chart.BarRecord;
import org.apache.poi.hssf.record.chart.BeginRecord;
import org.apache.poi.hssf.record.chart.CategorySeriesAxisRecord;
import org.apache.poi.hssf.record.chart.ChartFormatRecord;
import org.apache.poi.hssf.record.chart.ChartRecord;
import org.apache.poi.hssf.record.chart.DataFormatRecord;
import org.apache.poi.hssf.record.chart.DefaultDataLabelTextPropertiesRecord;
import org.apache.poi.hssf.record.chart.EndRecord;
import org.apache.poi.hssf.record.chart.FontIndexRecord;
import org.apache.poi.hssf.record.chart.FrameRecord;
import org.apache.poi.hssf.record.chart.LegendRecord;
import org.apache.poi.hssf.record.chart.LineFormatRecord;
import org.apache.poi.hssf.record.chart.ObjectLinkRecord;
import org.apache.poi.hssf.record.chart.PlotAreaRecord;
import org.apache.poi.hssf.record.chart.SeriesLabelsRecord;
import org.apache.poi.hssf.record.chart.SeriesListRecord;
import org.apache.poi.hssf.record.chart.SeriesRecord;
import org.apache.poi.hssf.record.chart.SeriesTextRecord;
import org.apache.poi.hssf.record.chart.TextRecord;
import org.apache.poi.hssf.record.chart.TickRecord;
import org.apache.poi.hssf.record.chart.ValueRangeRecord;

public final class RecordFactory2 implements HSSFRecordTypes.RecordConstructor
{
    /**
     * Values 0 to 28 each name one record class, and any other value builds a PlotAreaRecord. So
     * only the default branch can be reached by more than one index.
     */
    public final byte index;

    /**
     * No other state is kept, so one instance can serve every record of its type in turn.
     */
    public RecordFactory2(byte index) {
        this.index = index;
    }

    @Override
    public final Record apply(RecordInputStream p) {
        // Each branch passes the same stream straight to a record constructor. Every call
        // therefore consumes that record's data from the stream and returns a new object.
        return switch(this.index) {
            case 0 -> {
                // For example, RecordFactory2((byte) 0) turns each stream it is given into a
                // ChartRecord, and index 14 yields an AxisRecord.
                yield new ChartRecord(p);
            }
            case 1 -> {
                yield new SeriesRecord(p);
            }
            case 2 -> {
                yield new DataFormatRecord(p);
            }
            case 3 -> {
                yield new LineFormatRecord(p);
            }
            case 4 -> {
                yield new AreaFormatRecord(p);
            }
            case 5 -> {
                // One of five branches, with 10, 16, 22 and 27, that build a class from
                // org.apache.poi.hssf.record itself rather than its chart subpackage.
                yield new LabelRecord(p);
            }
            case 6 -> {
                yield new SeriesLabelsRecord(p);
            }
            case 7 -> {
                yield new SeriesTextRecord(p);
            }
            case 8 -> {
                yield new ChartFormatRecord(p);
            }
            case 9 -> {
                yield new LegendRecord(p);
            }
            case 10 -> {
                // A workbook-level record, listed here alongside the chart records.
                yield new ExternSheetRecord(p);
            }
            case 11 -> {
                yield new SeriesListRecord(p);
            }
            case 12 -> {
                yield new BarRecord(p);
            }
            case 13 -> {
                yield new AreaRecord(p);
            }
            case 14 -> {
                yield new AxisRecord(p);
            }
            case 15 -> {
                yield new TickRecord(p);
            }
            case 16 -> {
                // Built from the same stream argument as the chart records, even though its class
                // sits outside the chart package.
                yield new BoolErrRecord(p);
            }
            case 17 -> {
                yield new ValueRangeRecord(p);
            }
            case 18 -> {
                yield new CategorySeriesAxisRecord(p);
            }
            case 19 -> {
                yield new AxisLineFormatRecord(p);
            }
            case 20 -> {
                yield new DefaultDataLabelTextPropertiesRecord(p);
            }
            case 21 -> {
                yield new TextRecord(p);
            }
            case 22 -> {
                // Any parsing failure inside a record constructor propagates out of apply
                // unchanged.
                yield new NameRecord(p);
            }
            case 23 -> {
                yield new FontIndexRecord(p);
            }
            case 24 -> {
                yield new ObjectLinkRecord(p);
            }
            case 25 -> {
                yield new FrameRecord(p);
            }
            case 26 -> {
                yield new BeginRecord(p);
            }
            case 27 -> {
                yield new StringRecord(p);
            }
            case 28 -> {
                // Together with BeginRecord in case 26, it is built by its own index, so the
                // caller must register each one separately.
                yield new EndRecord(p);
            }
            // Catches index 29 and every other value outside 0 to 28.
            default -> {
                yield new PlotAreaRecord(p);
            }
        };
    }
}
