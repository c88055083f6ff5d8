/*
 * Adapts six static boolean methods from Commons Collections, Commons Lang and Commons IO to
 * java.util.function.Predicate, chosen by the byte given to the constructor. The constructor
 * captures a source object and a Serializable argument. Each test call casts both of them,
 * together with the tested value, to the types the chosen method takes, passes them in that order
 * and returns the method's answer. A value of the wrong type throws ClassCastException.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.LayeredBloomFilter;
import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.commons.lang3.reflect.MethodUtils;

public final class FilterMatcher implements Predicate {
    public final byte kind;
    /**
     * Its type depends on kind: the LayeredBloomFilter, the String or the file filter that the
     * chosen method takes first.
     */
    public final Object source;
    /**
     * A boolean array, a Class array or a String depending on kind, always passed as the second
     * argument.
     */
    public final Serializable argument;

    public FilterMatcher(Object obj, Serializable serializable, byte b) {
        this.kind = b;
        this.source = obj;
        this.argument = serializable;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int kind = this.kind;
        Serializable serializable = this.argument;
        Object source = this.source;
        switch (kind) {
            case 0:
                return LayeredBloomFilter.d((LayeredBloomFilter) source, (boolean[]) serializable, (BloomFilter) obj);
            case 1:
                return MethodUtils.a((String) source, (Class[]) serializable, (Method) obj);
            case 2:
                return NameFileFilter.a((NameFileFilter) source, (String) serializable, (String) obj);
            case 3:
                return PrefixFileFilter.a((PrefixFileFilter) source, (String) serializable, (String) obj);
            case 4:
                return SuffixFileFilter.a((SuffixFileFilter) source, (String) serializable, (String) obj);
            // Kind 5, and any value outside 0 to 4, goes to the WildcardFileFilter method.
            default:
                return WildcardFileFilter.a((WildcardFileFilter) source, (String) serializable, (String) obj);
        }
    }
}
