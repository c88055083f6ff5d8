/*
 * Maps an int to an object by handing it to one static method chosen by the kind code. The
 * instance holds no state beyond the kind, so it gives the same mapping on every call. There are
 * thirty targets across several library classes: 29 numbered cases and the default.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.collections4.IteratorUtils;
import org.apache.commons.compress.harmony.unpack200.ClassBands;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.lang3.CharUtils;
import org.apache.poi.hssf.record.ExtSSTRecord;
import org.apache.poi.hssf.record.FeatRecord;
import org.apache.poi.hssf.record.MergeCellsRecord;
import org.apache.poi.hssf.record.cf.ColorGradientFormatting;
import org.apache.poi.hssf.record.cf.IconMultiStateFormatting;
import org.apache.poi.hssf.record.chart.ChartFRTInfoRecord;
import org.apache.poi.hssf.record.chart.ChartTitleFormatRecord;
import org.apache.poi.hssf.record.common.ExtRst;
import org.apache.poi.sl.draw.DrawPaint;
import org.apache.poi.ss.formula.eval.forked.ForkedEvaluator;
import org.apache.poi.ss.formula.functions.Frequency;
import org.apache.xmlbeans.impl.config.InterfaceExtensionImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

public final class IntToStaticFactory implements IntFunction {
    public final byte kind;

    public IntToStaticFactory(byte b) {
        this.kind = b;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        // Kinds are numbered 0 to 28. Any value outside that range, including negatives, reaches
        // MergeCellsRecord, so a new target must get its own case number instead of relying on the
        // default.
        switch (this.kind) {
            // Kinds 0 to 4 all go to CTVectorImpl, each to a different static method.
            case 0:
                return CTVectorImpl.a0(i);
            case 1:
                return CTVectorImpl.Z(i);
            case 2:
                return CTVectorImpl.d0(i);
            case 3:
                return CTVectorImpl.A(i);
            case 4:
                return CTVectorImpl.c0(i);
            // The int is passed on unchanged to every target. No range check happens here, so any
            // limit on the value is enforced, if at all, by the method that is called.
            case 5:
                return CharUtils.a(i);
            case 6:
                return ChartFRTInfoRecord.a(i);
            case 7:
                return ChartTitleFormatRecord.a(i);
            // ClassBands covers kinds 8 and 9, and ColorGradientFormatting covers 10 and 11, each
            // with two different methods.
            case 8:
                return ClassBands.o(i);
            case 9:
                return ClassBands.p(i);
            case 10:
                return ColorGradientFormatting.a(i);
            case 11:
                return ColorGradientFormatting.b(i);
            case 12:
                return CompositeFileComparator.b(i);
            // DownloadedSchemaEntryImpl covers kinds 13 and 14, and InterfaceExtensionImpl covers
            // 24 to 27 with four different methods.
            case 13:
                return DownloadedSchemaEntryImpl.A(i);
            case 14:
                return DownloadedSchemaEntryImpl.z(i);
            case 15:
                return DrawPaint.c(i);
            case 16:
                return ExtRst.b(i);
            case 17:
                return ExtSSTRecord.a(i);
            case 18:
                return FeatRecord.a(i);
            case 19:
                return FileAlterationObserver.g(i);
            case 20:
                return FileUtils.m(i);
            case 21:
                return ForkedEvaluator.b(i);
            case 22:
                return Frequency.a(i);
            case 23:
                return IconMultiStateFormatting.a(i);
            case 24:
                return InterfaceExtensionImpl.e(i);
            case 25:
                return InterfaceExtensionImpl.b(i);
            case 26:
                return InterfaceExtensionImpl.c(i);
            case 27:
                return InterfaceExtensionImpl.g(i);
            case 28:
                return IteratorUtils.a(i);
            default:
                return MergeCellsRecord.a(i);
        }
    }
}
