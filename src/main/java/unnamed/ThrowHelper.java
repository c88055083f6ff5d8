/*
 * Collects static helpers that build an exception message by string concatenation and then throw
 * it. It also holds a small object that acts as a media extractor factory, an empty deferred
 * handler and an XSLF reparse factory. Checked exceptions go through sneakyThrow, so no helper
 * needs a throws clause. Every helper is declared void, yet none returns normally. The kind byte
 * affects only createExtractors.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.ts.PsExtractor;

import com.google.firebase.components.DependencyException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import kotlin.KotlinNothingValueException;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.math3.exception.MathIllegalArgumentException;
import org.apache.commons.math3.exception.NumberIsTooSmallException;
import org.apache.commons.math3.exception.OutOfRangeException;
import org.apache.commons.math3.exception.util.Localizable;
import org.apache.poi.ooxml.POIXMLException;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.xslf.model.ParagraphPropertyFetcher;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.xmlbeans.XmlObject;

public final class ThrowHelper implements ExtractorsFactory, Deferred.DeferredHandler, XSLFShape.ReparseFactory {

    /**
     * Set when the object is built. parse and handle ignore it.
     */
    public final byte kind;

    public ThrowHelper(byte kind) {
        this.kind = kind;
    }

    /**
     * The message is the prefix followed by the three values in order. StringBuilder appends a
     * null value as the text null.
     */
    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwIoException(Object value, String prefix) {
        // IOException is checked, so it goes through sneakyThrow. The outer throw only satisfies
        // the compiler, because sneakyThrow never returns.
        throw sneakyThrow(new IOException(new StringBuilder(prefix).append(value).toString()));
    }

    public static void throwKotlinNothing() {
        throw new KotlinNothingValueException();
    }

    /**
     * The middle value goes between the two ints. Prefix "Index ", first 3, middle " of " and
     * second 7 give "Index 3 of 7".
     */
    public static void throwIllegalState(int first, int second, Object middle, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(middle).append(second).toString());
    }

    /**
     * The int is appended as a char after the value, so ch 65 adds the letter A.
     */
    public static void throwIllegalArgumentChar(int ch, String prefix, Object value) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append((char) ch).toString());
    }

    /**
     * There is no prefix here: the two values are simply joined.
     */
    public static void throwIllegalArgumentPair(Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder().append(first).append(second).toString());
    }

    /**
     * cause becomes the cause of the IllegalStateException, so its stack trace is kept.
     */
    public static void throwIllegalStateCause(Object first, Object second, Object third, Throwable cause) {
        throw new IllegalStateException(new StringBuilder().append(first).append(second).append(third).toString(), cause);
    }

    public static void throwIllegalStateMessage(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalStateAppended(Object first, String prefix, Object second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwPoiXmlException(String message) {
        throw new POIXMLException(message);
    }

    public static void throwIllegalStateJoined(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwRuntimeCause(String prefix, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString(), cause);
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * This appends to the caller's builder, so the builder is changed even though the method
     * throws.
     */
    public static void throwIllegalArgumentBuilder(StringBuilder builder, int value) {
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * A comma and a space go before the value. Builder text "bad size" and value 4 give "bad size,
     * 4".
     */
    public static void throwIllegalStateBuilder(StringBuilder builder, Object value) {
        builder.append(", ").append(value);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalArgumentBuilderParts(StringBuilder builder, Object first, Object second, Object third) {
        builder.append(first).append(second).append(third);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwPoiXmlCause(Throwable cause) {
        throw new POIXMLException(cause);
    }

    /**
     * Any nonzero boundIsAllowed means true, and 0 means false.
     */
    public static void throwNumberTooSmall(Localizable pattern, Number value, Number min, int boundIsAllowed) {
        throw new NumberIsTooSmallException(pattern, value, min, boundIsAllowed != 0);
    }

    public static void throwOutOfRange(Localizable pattern, Number value, Number lo, Number hi) {
        throw new OutOfRangeException(pattern, value, lo, hi);
    }

    public static void throwMathIllegalArgument(Localizable pattern, Object[] args) {
        throw new MathIllegalArgumentException(pattern, args);
    }

    public static void throwIllegalArgumentMessage(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalStateBuilderArgs(Object first, String prefix, Object second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwZipException(String message) {
        // ZipException is checked, so it also goes through sneakyThrow.
        throw sneakyThrow(new ZipException(message));
    }

    public static void throwIllegalArgumentJoined(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwInvalidFormat(Object value, String prefix) {
        // InvalidFormatException is checked, so it also goes through sneakyThrow.
        throw sneakyThrow(new InvalidFormatException(new StringBuilder(prefix).append(value).toString()));
    }

    public static void throwDependencyException(Object first, String prefix, Object second) {
        throw new DependencyException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    @Override // org.apache.poi.xslf.usermodel.XSLFShape.ReparseFactory
    public XmlObject parse(XMLStreamReader reader) {
        // Hands the reader straight to ParagraphPropertyFetcher.parse and returns its result.
        return ParagraphPropertyFetcher.parse(reader);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // Ignores the provider: this handler does nothing.
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // Kind 5 gives a single OggExtractor, and any other kind a single PsExtractor. Each call
        // builds a fresh array.
        switch (this.kind) {
            case 5:
                return new Extractor[]{new OggExtractor()};
            default:
                return new Extractor[]{new PsExtractor()};
        }
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With no explicit type argument, T is inferred as an unchecked exception, so the compiler
        // accepts the checked throwable. At runtime the same object is thrown unchanged.
        throw (T) thrown;
    }
}
