/*
 * A supplier whose byte, fixed at construction, picks what get() returns: fresh collections, a
 * sized string builder, signature facets, a softly held deque, the default time zone, or the
 * result of a static helper. The choice is made again on each call, so the kinds that use new
 * produce a separate object every time.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.IdentityHashMap;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.function.Suppliers;
import org.apache.logging.log4j.message.ThreadDumpMessage;
import org.apache.poi.poifs.crypt.dsig.facets.Office2010SignatureFacet;
import org.apache.poi.poifs.crypt.dsig.facets.XAdESSignatureFacet;
import org.apache.poi.poifs.crypt.dsig.services.TSPTimeStampService;
import org.jsoup.internal.StringUtil;

public final class ObjectFactory implements Supplier {
    public final byte kind;

    public ObjectFactory(byte b) {
        this.kind = b;
    }

    @Override
    public final Object get() {
        // Codes 0 to 11 each have a case. Every other byte, including negatives, falls to default,
        // which returns a new NoSuchElementException rather than throwing it.
        switch (this.kind) {
            default: {
                return new NoSuchElementException();
            }
            case 11: {
                return new WeakHashMap();
            }
            case 10: {
                return TimeZone.getDefault();
            }
            case 9: {
                return ThreadDumpMessage.a();
            }
            case 8: {
                return ThreadDumpMessage.b();
            }
            case 7: {
                return TSPTimeStampService.a();
            }
            case 6: {
                return SystemUtils.a();
            }
            case 5: {
                return Suppliers.a();
            }
            case 4: {
                return new IdentityHashMap();
            }
            case 3: {
                String[] stringArray = StringUtil.a;
                // The builder starts with room for 1024 characters, so appends up to that length
                // do not grow its buffer.
                return new StringBuilder(1024);
            }
            case 2: {
                // The deque is reachable only through a SoftReference, so callers must treat a
                // null from the reference's get() as the deque having been cleared under memory
                // pressure.
                return new SoftReference<ArrayDeque>(new ArrayDeque());
            }
            case 1: {
                return new Office2010SignatureFacet();
            }
            case 0: {
                return new XAdESSignatureFacet();
            }
        }
    }
}
