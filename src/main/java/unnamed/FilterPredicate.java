/*
 * Wraps one captured object as a java.util.function.Predicate, with a byte id choosing which test
 * runs on each argument. The constructor only stores target and id; test casts target and argument
 * to the types that branch expects and then delegates. An id paired with the wrong target or
 * argument therefore throws ClassCastException.
 */
package unnamed;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.apache.commons.collections4.set.ListOrderedSet;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipExtraField;
import org.apache.commons.compress.archivers.zip.ZipShort;
import org.apache.commons.compress.archivers.zip.ZipSplitReadOnlySeekableByteChannel;
import org.apache.commons.io.file.PathFilter;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.lang3.ThreadUtils;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.logging.log4j.util.ServiceLoaderUtil;
import org.apache.poi.poifs.crypt.dsig.services.RevocationData;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.xmlbeans.QNameSetSpecification;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;

public final class FilterPredicate implements Predicate
{
    /**
     * Picks the branch in test; any value outside 0 to 11 takes the default branch, which needs a
     * Pattern target and a Path argument.
     */
    public final byte id;
    /**
     * Held as Object; its real type depends on id, for example a HashSet for id 6 or a byte array
     * for id 4.
     */
    public final Object target;
    
    public FilterPredicate(final Object target, final byte id) {
        this.id = id;
        this.target = target;
    }
    
    @Override
    public final boolean test(final Object o) {
        final byte id = this.id;
        final Object target = this.target;
        switch (id) {
            default: {
                return ZipSplitReadOnlySeekableByteChannel.e((Pattern)target, (Path)o);
            }
            case 0: {
                return ListOrderedSet.a((ListOrderedSet)target, o);
            }
            case 1: {
                return MethodUtils.h((Class<?>[])target, (Method)o);
            }
            case 2: {
                return PathUtils.e((PathFilter)target, (Path)o);
            }
            case 3: {
                // Passes when the QName argument belongs to the captured QName set.
                return ((QNameSetSpecification)target).contains((QName)o);
            }
            case 4: {
                return RevocationData.a((byte[])target, (byte[])o);
            }
            case 5: {
                // The Boolean result is unboxed on return, so a null from invoke throws
                // NullPointerException.
                return (Boolean)((SelectDialogAction)target).invoke(o);
            }
            case 6: {
                return ServiceLoaderUtil.a((HashSet)target, o);
            }
            case 7: {
                return ((ThreadUtils.ThreadGroupPredicate)target).test((ThreadGroup)o);
            }
            case 8: {
                // Only this branch needs a Thread argument; id 7 takes a ThreadGroup instead.
                return (boolean)((ThreadUtils.ThreadPredicate)target).test((Thread)o);
            }
            case 9: {
                return XWPFParagraph.a((CTSimpleField)target, (XWPFRun)o);
            }
            case 10: {
                return XWPFParagraph.e((CTHyperlink)target, (XWPFRun)o);
            }
            case 11: {
                return ZipArchiveEntry.b((ZipShort)target, (ZipExtraField)o);
            }
        }
    }
}
