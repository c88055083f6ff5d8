/*
 * Presents an Equator-based helper or a plain java.util.function.Function as a commons-collections
 * Transformer. Types 0 to 2 pass the held Equator and the input to CollectionUtils helpers a, b
 * and c. Any other type treats the held object as a Function and applies it, so the stored object
 * must match the chosen type.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Equator;
import org.apache.commons.collections4.Transformer;

public final class EquatorTransformer implements Transformer {
    public final byte type;
    public final Object delegate;

    public EquatorTransformer(Object obj, byte type) {
        this.type = type;
        this.delegate = obj;
    }

    @Override
    public final Object transform(Object obj) {
        Object delegate = this.delegate;
        switch (this.type) {
            case 0:
                return CollectionUtils.a((Equator) delegate, obj);
            case 1:
                return CollectionUtils.b((Equator) delegate, obj);
            case 2:
                return CollectionUtils.c((Equator) delegate, obj);
            default:
                return ((Function) delegate).apply(obj);
        }
    }
}
