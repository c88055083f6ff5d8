/*
 * Wraps one object whose type varies and, on each get, reads a single value from it, with the kind
 * byte deciding both the cast and the accessor. Kinds 0 to 28 each map to their own type, and any
 * other value, including negative bytes, falls through to the ViewSourceRecord case. The target is
 * stored as Object, so the caller must pair the kind with an object of the matching class; a
 * mismatch only surfaces as a ClassCastException when get runs, not at construction. Primitive
 * results such as booleans, ints and doubles are boxed on return.
 */
package unnamed;

import java.lang.reflect.TypeVariable;
import java.util.function.Supplier;

import org.apache.commons.io.input.ReaderInputStream;
import org.apache.commons.lang3.reflect.TypeUtils;
import org.apache.poi.hssf.record.PasswordRecord;
import org.apache.poi.hssf.record.PasswordRev4Record;
import org.apache.poi.hssf.record.PrecisionRecord;
import org.apache.poi.hssf.record.PrintGridlinesRecord;
import org.apache.poi.hssf.record.PrintHeadersRecord;
import org.apache.poi.hssf.record.RefModeRecord;
import org.apache.poi.hssf.record.RightMarginRecord;
import org.apache.poi.hssf.record.SaveRecalcRecord;
import org.apache.poi.hssf.record.ScenarioProtectRecord;
import org.apache.poi.hssf.record.TabIdRecord;
import org.apache.poi.hssf.record.TopMarginRecord;
import org.apache.poi.hssf.record.UncalcedRecord;
import org.apache.poi.hssf.record.UseSelFSRecord;
import org.apache.poi.hssf.record.UserSViewEnd;
import org.apache.poi.hssf.record.VCenterRecord;
import org.apache.poi.hssf.record.chart.SeriesChartGroupIndexRecord;
import org.apache.poi.hssf.record.chart.SeriesIndexRecord;
import org.apache.poi.hssf.record.chart.SeriesLabelsRecord;
import org.apache.poi.hssf.record.chart.SeriesListRecord;
import org.apache.poi.hssf.record.chart.UnitsRecord;
import org.apache.poi.hssf.record.pivottable.StreamIDRecord;
import org.apache.poi.hssf.record.pivottable.ViewSourceRecord;
import org.apache.poi.ss.formula.ptg.RefErrorPtg;
import org.apache.poi.ss.formula.ptg.StringPtg;
import org.apache.poi.util.IntMapper;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;

public final class RecordValueSupplier2 implements Supplier {
    // Selects which value is read from the wrapped object.
    public final byte kind;
    /**
     * Held as Object because its type depends on kind; nothing checks it against kind when it is
     * stored.
     */
    public final Object recordOrPtg;

    public RecordValueSupplier2(Object recordOrPtg, byte kind) {
        this.kind = kind;
        this.recordOrPtg = recordOrPtg;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int kind = this.kind;
        Object target = this.recordOrPtg;
        switch (kind) {
            case 0:
                // Kinds whose class has an instance accessor call it directly; kinds 1, 5, 6, 16,
                // 18, 22, 23, 26, 27 and the default instead pass the object to a static method on
                // its class.
                return ((PasswordRecord) target).getPassword();
            case 1:
                return PasswordRev4Record.a((PasswordRev4Record) target);
            case 2:
                return ((PrecisionRecord) target).getFullPrecision();
            case 3:
                return ((PrintGridlinesRecord) target).getPrintGridlines();
            case 4:
                return ((PrintHeadersRecord) target).getPrintHeaders();
            case 5:
                // Kind 5 wraps a stream builder rather than a record, and its value comes from a
                // static call on the builder class.
                return ReaderInputStream.Builder.b((ReaderInputStream.Builder) target);
            case 6:
                return RefErrorPtg.a((RefErrorPtg) target);
            case 7:
                return ((RefModeRecord) target).getMode();
            case 8:
                return ((RightMarginRecord) target).getMargin();
            case 9:
                return ((IntMapper) target).getElements();
            case 10:
                return ((SaveRecalcRecord) target).getRecalc();
            case 11:
                return ((ScenarioProtectRecord) target).getProtect();
            case 12:
                return ((SeriesChartGroupIndexRecord) target).getChartGroupIndex();
            case 13:
                return ((SeriesIndexRecord) target).getIndex();
            case 14:
                return ((SeriesLabelsRecord) target).getFormatFlags();
            case 15:
                return ((SeriesListRecord) target).getSeriesNumbers();
            case 16:
                return StreamIDRecord.a((StreamIDRecord) target);
            case 17:
                return ((StringPtg) target).getValue();
            case 18:
                return TabIdRecord.a((TabIdRecord) target);
            case 19:
                // Kinds 19, 20 and 24 return the element count of a schema array as a boxed int,
                // not a field value.
                return ((TestCaseImpl.FilesImpl) target).sizeOfFileArray();
            case 20:
                return ((TestsDocumentImpl.TestsImpl) target).sizeOfTestArray();
            case 21:
                return ((TopMarginRecord) target).getMargin();
            case 22:
                // Kind 22 expects a reflection TypeVariable, so this supplier is not limited to
                // spreadsheet records.
                return TypeUtils.b((TypeVariable) target);
            case 23:
                return UncalcedRecord.a((UncalcedRecord) target);
            case 24:
                return ((UnionDocumentImpl.UnionImpl) target).sizeOfSimpleTypeArray();
            case 25:
                return ((UnitsRecord) target).getUnits();
            case 26:
                return UseSelFSRecord.a((UseSelFSRecord) target);
            case 27:
                return UserSViewEnd.a((UserSViewEnd) target);
            case 28:
                return ((VCenterRecord) target).getVCenter();
            // Reached for kind 29 and above and for every negative kind.
            default:
                return ViewSourceRecord.a((ViewSourceRecord) target);
        }
    }
}
