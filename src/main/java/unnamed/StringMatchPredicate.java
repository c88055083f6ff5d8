/*
 * Fixes one string and tests other objects against it as a Predicate. The kind byte picks one of
 * nineteen matchers. Most are static helpers in the libraries imported here, each given the string
 * first and the argument cast to the type it expects. Kinds 8 and 17 onward compare with strings
 * directly.
 */
package unnamed;

import java.lang.reflect.Method;
import java.nio.file.spi.FileSystemProvider;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import org.apache.commons.compress.compressors.gzip.ExtraField;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.file.spi.FileSystemProviders;
import org.apache.commons.io.filefilter.WildcardFilter;
import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.RuntimeEnvironment;
import org.apache.commons.lang3.exception.DefaultExceptionContext;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.poi.poifs.crypt.dsig.SignatureConfig;
import org.apache.poi.sl.draw.BitmapImageRenderer;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.xmlbeans.impl.config.BindingConfigImpl;
import org.apache.xmlbeans.impl.config.InterfaceExtensionImpl;
import org.apache.xmlbeans.impl.config.PrePostExtensionImpl;
import org.apache.xmlbeans.impl.schema.SchemaDependencies;

public final class StringMatchPredicate implements Predicate {
    public final byte kind;
    public final String value;

    public StringMatchPredicate(String value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Object arg) {
        byte kind = this.kind;
        String str = value;
        // Each case casts the argument to a different type, so the kind must match what the caller
        // passes. A Locale given while kind is 12 throws ClassCastException.
        switch (kind) {
            case 0:
                return BindingConfigImpl.b(str, (InterfaceExtensionImpl) arg);
            case 1:
                return BindingConfigImpl.c(str, (PrePostExtensionImpl) arg);
            case 2:
                return BitmapImageRenderer.f(str, (PictureData.PictureType) arg);
            case 3:
                return DefaultExceptionContext.a(str, (Pair) arg);
            case 4:
                return DefaultExceptionContext.b(str, (Pair) arg);
            case 5:
                return DefaultExceptionContext.c(str, (Pair) arg);
            case 6:
                return ExtraField.a(str, (ExtraField.SubField) arg);
            case 7:
                return FileSystemProviders.a(str, (FileSystemProvider) arg);
            case 8:
                // Exact, case-sensitive match. A null argument gives false, but a null stored
                // value throws.
                return str.equals((String) arg);
            case 9:
                return IOCase.a(str, (IOCase) arg);
            case 10:
                return LocaleUtils.b(str, (Locale) arg);
            case 11:
                return LocaleUtils.c(str, (Locale) arg);
            case 12:
                return MethodUtils.e(str, (Method) arg);
            case 13:
                return MethodUtils.g(str, (Method) arg);
            case 14:
                return RuntimeEnvironment.a(str, (String) arg);
            case 15:
                return SchemaDependencies.d(str, (List) arg);
            case 16:
                return SignatureConfig.a(str, (X509Certificate) arg);
            case 17:
                // Kind 17 matches the argument as a string through the wildcard filter's helper,
                // with the stored string as the first operand.
                return WildcardFilter.b(str, (String) arg);
            // Any kind above 17, or negative, becomes a case-insensitive match: with value "Abc",
            // the argument "aBC" passes and null fails.
            default:
                return str.equalsIgnoreCase((String) arg);
        }
    }
}
