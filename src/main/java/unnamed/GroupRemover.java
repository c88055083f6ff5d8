/*
 * Adapts the removal methods of an XML Schema group definition to a java.util.function.Consumer
 * taking a child index, so a caller can delete one particle of a fixed kind without knowing which
 * kind.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;

/** Removes one schema group particle at the given index; the selector picks which kind. */
public final class GroupRemover implements Consumer {

    @Override
    public final void accept(Object index) {
        final var i = (int) index;
        // The index counts only particles of the chosen kind. Selectors 0 to 4 pick all, choice,
        // element, any or group, and every other value removes a sequence.
        switch (selector) {
            case 0:
                target.removeAll(i);
                return;
            case 1:
                target.removeChoice(i);
                return;
            case 2:
                target.removeElement(i);
                return;
            case 3:
                target.removeAny(i);
                return;
            case 4:
                target.removeGroup(i);
                return;
        }
        target.removeSequence(i);
    }

    public final byte selector;
    public final GroupImpl target;

    public GroupRemover(GroupImpl target, byte selector) {
        this.selector = selector;
        this.target = target;
    }
}
