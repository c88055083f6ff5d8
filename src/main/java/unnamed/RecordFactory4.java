/*
 * One class that serves as several small functional interfaces at once: a record constructor for
 * the HSSF record-type table, an IO predicate, an IO unary operator, an IO supplier, a
 * cell-stability classifier and an ID3 frame predicate. It also holds static helpers that only
 * throw. Only the record constructor reads the variant byte; the other interface methods behave
 * the same for every instance. Each helper builds a message and throws, so a caller can end a
 * branch with one call, and two of them pass IOExceptions through sneakyThrow so that no throws
 * clause is needed.
 */
package unnamed;

import androidx.media3.extractor.metadata.id3.Id3Decoder;

import java.io.IOException;
import java.util.Objects;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOUnaryOperator;
import org.apache.poi.hssf.record.BackupRecord;
import org.apache.poi.hssf.record.CodepageRecord;
import org.apache.poi.hssf.record.ContinueRecord;
import org.apache.poi.hssf.record.DConRefRecord;
import org.apache.poi.hssf.record.DefaultColWidthRecord;
import org.apache.poi.hssf.record.DefaultRowHeightRecord;
import org.apache.poi.hssf.record.EOFRecord;
import org.apache.poi.hssf.record.FilePassRecord;
import org.apache.poi.hssf.record.FontRecord;
import org.apache.poi.hssf.record.HSSFRecordTypes;
import org.apache.poi.hssf.record.PaneRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordInputStream;
import org.apache.poi.hssf.record.WindowOneRecord;
import org.apache.poi.ss.formula.IStabilityClassifier;
import org.apache.poi.util.RecordFormatException;

public final class RecordFactory4 implements HSSFRecordTypes.RecordConstructor, IOPredicate, IOUnaryOperator, IOSupplier, IStabilityClassifier, Id3Decoder.FramePredicate {
    /**
     * Chooses the record type that apply(RecordInputStream) builds; 10 and all other unmatched
     * values build a DefaultRowHeightRecord.
     */
    public final byte variant;

    public RecordFactory4(byte variant) {
        this.variant = variant;
    }

    @Override // org.apache.poi.hssf.record.HSSFRecordTypes.RecordConstructor
    public final Record apply(RecordInputStream rec) {
        // Each branch passes the whole stream to the constructor of that record type, which reads
        // the record body from it.
        switch (this.variant) {
            case 0:
                return new FilePassRecord(rec);
            case 1:
                return new FontRecord(rec);
            case 2:
                return new EOFRecord(rec);
            case 3:
                return new ContinueRecord(rec);
            case 4:
                return new WindowOneRecord(rec);
            case 5:
                return new BackupRecord(rec);
            case 6:
                return new PaneRecord(rec);
            case 7:
                return new CodepageRecord(rec);
            case 8:
                return new DConRefRecord(rec);
            case 9:
                return new DefaultColWidthRecord(rec);
            default:
                return new DefaultRowHeightRecord(rec);
        }
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Rejects every frame whatever the version or id bytes.
        return false;
    }

    @Override // org.apache.poi.ss.formula.IStabilityClassifier
    public final boolean isCellFinal(int i, int i2, int i3) {
        return IStabilityClassifier.a(i, i2, i3);
    }

    @Override // org.apache.commons.io.function.IOPredicate
    public final boolean test(Object obj) {
        // True only for null, so when used as a filter it keeps just null elements.
        return Objects.isNull(obj);
    }

    @Override // org.apache.commons.io.function.IOUnaryOperator
    public final Object apply(Object obj) {
        return IOUnaryOperator.D(obj);
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() {
        return IOUtils.a();
    }

    public static void throwIndexOutOfBounds() {
        // Throws with no message.
        throw new IndexOutOfBoundsException();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void throwRuntime(Throwable th) {
        throw new RuntimeException(th);
    }

    /**
     * The IOException is thrown and caught at once only so sneakyThrow can rethrow it from a
     * method with no throws clause; the given cause is kept.
     */
    public static void throwAsIOException(Throwable th) {
        try {
            throw new IOException(th);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIOExceptionWithNumber(int i, String str) {
        try {
            // The number follows the text directly: "bad size " and 7 give the message "bad size
            // 7".
            throw new IOException(str + i);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwIllegalStateFromBuilder(StringBuilder sb, Object obj) {
        // Appends to the caller's builder, so that builder is changed even though the method never
        // returns.
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalState(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwMissingParameter(int i, int i2, Object obj, Object obj2, Object obj3) {
        // Example message: 2, 1, x, int and f give "No parameter with index 2+1 (name=x type=int)
        // in f".
        throw new IllegalStateException(("No parameter with index " + i + "+" + i2 + " (name=" + obj + " type=" + obj2 + ") in " + obj3).toString());
    }

    public static void throwStateError(Object obj, String str) {
        throw new IllegalStateException(str + obj);
    }

    public static void throwIllegalArgumentWithChar(int i, String str, Object obj) {
        // The int is appended as a char: 65 adds 'A' after the text and the object.
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append((char) i).toString());
    }

    /**
     * Both objects are appended, in order, to the caller's builder before its contents become the
     * message.
     */
    public static void throwIOExceptionFromBuilder(Object obj, Object obj2, StringBuilder sb) throws IOException {
        sb.append(obj);
        sb.append(obj2);
        throw new IOException(sb.toString());
    }

    public static void throwNumberFormat(Object obj, String str, Object obj2) {
        throw new NumberFormatException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIllegalArgumentWithNumber(String str, double d) {
        throw new IllegalArgumentException(str + d);
    }

    public static void throwFormattedIllegalArgument(String str, Object[] objArr) {
        // The message comes from String.format, so the arguments must fit the format's specifiers
        // or formatting throws first.
        throw new IllegalArgumentException(String.format(str, objArr));
    }

    public static void throwRecordFormat(String str) {
        // Throws POI's RecordFormatException with the given text.
        throw new RecordFormatException(str);
    }
}
