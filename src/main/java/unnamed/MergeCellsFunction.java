/*
 * Exposes a spreadsheet merge-cell list as a Function from index to merge cell. Selector 0 reads
 * the existing entry, and every other value inserts a new one at that index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMergeCellsImpl;

/** Reads (selector 0) or inserts a merge cell at the given index. */
public final class MergeCellsFunction implements Function {

    @Override
    public final Object apply(Object index) {
        return selector == 0 ? target.getMergeCellArray((int) index) : target.insertNewMergeCell((int) index);
    }

    public final byte selector;
    public final CTMergeCellsImpl target;

    public MergeCellsFunction(CTMergeCellsImpl target, byte selector) {
        this.selector = selector;
        this.target = target;
    }
}
