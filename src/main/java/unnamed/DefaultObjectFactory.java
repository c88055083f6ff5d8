/*
 * Produces one object per get call, chosen by the ordinal fixed at construction. Some branches
 * construct a fresh instance: zip extra fields, collections, a StringBuilder, a sparse bit set,
 * signature facets or a SecureRandom. Others return whatever a static library method gives back.
 * Every constructor branch yields a new, independent object, so a caller can change it without
 * affecting later results.
 */
package unnamed;

import com.zaxxer.sparsebits.SparseBitSet;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeSet;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import org.apache.commons.compress.archivers.zip.JarMarker;
import org.apache.commons.compress.archivers.zip.UnicodeCommentExtraField;
import org.apache.commons.compress.archivers.zip.UnicodePathExtraField;
import org.apache.commons.compress.archivers.zip.X7875_NewUnix;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.lang3.RandomUtils;
import org.apache.logging.log4j.message.ParameterizedMessage;
import org.apache.logging.log4j.simple.internal.SimpleProvider;
import org.apache.logging.log4j.util.LoaderUtil;
import org.apache.logging.log4j.util.PropertiesUtil;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.hssf.record.IndexRecord;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.poifs.crypt.dsig.facets.KeyInfoSignatureFacet;
import org.apache.poi.poifs.crypt.dsig.facets.OOXMLSignatureFacet;
import org.apache.xmlbeans.impl.store.Locale;

/**
 * Creates a new object or returns a library-provided one, chosen by opcode.
 */
public final class DefaultObjectFactory implements Supplier {
    /**
     * Values 0 to 28 select a named branch. Any other byte, negatives included, reaches the
     * default and builds a KeyInfoSignatureFacet.
     */
    public final byte ordinal;

    public DefaultObjectFactory(byte opcode) {
        this.ordinal = opcode;
    }

    @Override
    public final Object get() {
        switch (ordinal) {
            case 0:
                return new X7875_NewUnix();
            case 1:
                return new JarMarker();
            case 2:
                return new UnicodePathExtraField();
            case 3:
                return new UnicodeCommentExtraField();
            case 4:
                return ExtractorFactory.c();
            case 5:
                return HSSFCellStyle.b();
            case 6:
                return IndexRecord.a();
            case 7:
                // Cases 7, 8, 12, 13 and 26 give empty collections. HashSet has no defined order,
                // LinkedHashSet and LinkedHashMap keep insertion order, and TreeSet sorts by
                // natural ordering, so anything added to it must be Comparable.
                return new HashSet();
            case 8:
                return new ArrayList();
            case 9:
                return new StringBuilder();
            case 10:
                return LoaderUtil.c();
            case 11:
                return Locale.d();
            case 12:
                return new LinkedHashSet();
            case 13:
                return new TreeSet();
            case 14:
                return new SparseBitSet();
            case 15:
                return ParameterizedMessage.a();
            case 16:
                return PropertiesUtil.a();
            case 17:
                return new SimpleProvider();
            case 18:
                // Cases 18 to 20 return RandomUtils instances backed by a secure, an insecure and
                // a strong secure generator.
                return RandomUtils.secure();
            case 19:
                return RandomUtils.insecure();
            case 20:
                return RandomUtils.secureStrong();
            case 21:
                // ThreadLocalRandom.current() returns the generator bound to the calling thread,
                // so this result is meant for use on that thread only.
                return ThreadLocalRandom.current();
            case 22:
                // A new SecureRandom is created on each call, not shared between calls.
                return new SecureRandom();
            case 23:
                return RandomUtils.b();
            case 24:
                return RandomUtils.a();
            case 25:
                return ReadAheadInputStream.g();
            case 26:
                return new LinkedHashMap();
            case 27:
                // Gives a new byte array of IOUtils' default buffer size on each call.
                return IOUtils.byteArray();
            case 28:
                return new OOXMLSignatureFacet();
            default:
                return new KeyInfoSignatureFacet();
        }
    }
}
