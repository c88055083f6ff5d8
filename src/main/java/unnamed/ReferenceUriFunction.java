/*
 * Maps an XML signature Reference, received untyped, to its URI string.
 */
package unnamed;

import java.util.function.Function;

import javax.xml.crypto.dsig.Reference;

public final class ReferenceUriFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((Reference) obj).getURI();
    }
}
