/*
 * One Predicate covers thirty tests, chosen by a kind byte fixed at construction. They include
 * class, iterator, string, file, channel and initializer checks, null and non-null checks on
 * several types, and calls into static helpers of Commons, Log4j and POI classes. Each test casts
 * its argument to the type its kind expects, so a non-null argument of another type throws
 * ClassCastException. Kinds 0 through 28 each have a case, and any other value reaches the Log4j
 * provider check.
 */
package unnamed;

import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.dialogs.PopTip;

import java.io.File;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.channels.SeekableByteChannel;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.LayerManager;
import org.apache.commons.collections4.list.CursorableLinkedList;
import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.lang3.function.Predicates;
import org.apache.logging.log4j.spi.Provider;
import org.apache.logging.log4j.util.ProviderUtil;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSDocumentPath;
import org.apache.poi.util.LocaleID;

public final class ObjectPredicate implements Predicate {
    public final byte kind;

    public ObjectPredicate(byte b) {
        this.kind = b;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // The check runs from Annotation to the given class, so it is true for Annotation
                // itself and for annotation types, and a null class throws.
                return Annotation.class.isAssignableFrom((Class) obj);
            case 1:
                return ((Iterator) obj).hasNext();
            case 2:
                // StringUtils.isEmpty is true both for null and for a zero-length string.
                return StringUtils.isEmpty((String) obj);
            case 3:
                return CompositeFileComparator.a((Integer) obj);
            case 4:
                return CursorableLinkedList.a((WeakReference) obj);
            case 5:
                // In this and the other nonNull and isNull cases the cast only narrows the static
                // type: null passes any cast, so the result depends on nullness alone.
                return Objects.nonNull((Throwable) obj);
            case 6:
                return ExtractorFactory.i((Entry) obj);
            case 7:
                return Objects.nonNull((ConcurrentMap) obj);
            case 8:
                return Objects.nonNull((Writer) obj);
            case 9:
                return LayerManager.ExtendCheck.b((LayerManager) obj);
            case 10:
                return LayerManager.ExtendCheck.a((LayerManager) obj);
            case 11:
                return ((BloomFilter) obj).isEmpty();
            case 12:
                return LocaleID.a((LocaleID) obj);
            case 13:
                // File.exists here and isDirectory in case 19 query the file system on each call,
                // so the result can change from one call to the next.
                return ((File) obj).exists();
            case 14:
                return ((BackgroundInitializer) obj).isInitialized();
            case 15:
                return ((SeekableByteChannel) obj).isOpen();
            case 16:
                // Cases 16 and 17 take any object without a cast and always return opposite
                // answers.
                return Objects.nonNull(obj);
            case 17:
                return Objects.isNull(obj);
            case 18:
                return Objects.nonNull((Supplier) obj);
            case 19:
                return ((File) obj).isDirectory();
            case 20:
                return Objects.isNull((String) obj);
            case 21:
                return POIFSDocumentPath.a((String) obj);
            case 22:
                return Objects.nonNull((URL) obj);
            case 23:
                return PathUtils.f((DeleteOption) obj);
            case 24:
                return Objects.isNull((PopNotification) obj);
            case 25:
                return Objects.isNull((PopTip) obj);
            case 26:
                return Predicates.b(obj);
            case 27:
                return Predicates.a(obj);
            case 28:
                return Objects.nonNull((String) obj);
            // Kind 29 and every value outside 0 to 28 land here.
            default:
                return ProviderUtil.a((Provider) obj);
        }
    }
}
