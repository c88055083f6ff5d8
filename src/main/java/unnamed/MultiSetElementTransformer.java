/*
 * Maps a MultiSet entry to its element and drops the count; any other input type throws
 * ClassCastException.
 */
package unnamed;

import org.apache.commons.collections4.MultiSet;
import org.apache.commons.collections4.Transformer;

public final class MultiSetElementTransformer implements Transformer
{
    @Override
    public final Object transform(final Object o) {
        return ((MultiSet.Entry)o).getElement();
    }
}
