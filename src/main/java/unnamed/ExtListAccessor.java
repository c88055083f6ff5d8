package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTExtensionListImpl;

/** Returns or inserts elements of the wrapped CTExtensionListImpl. */
public final class ExtListAccessor implements Function {
    public final byte opcode;
    public final CTExtensionListImpl list;

    public ExtListAccessor(CTExtensionListImpl element, byte opcode) {
        this.opcode = opcode;
        this.list = element;
    }

    @Override
    public final Object apply(Object index) {
        // The index arrives boxed as an Integer.
        int position = (Integer) index;
        // Opcode 0 reads the ext element at the index; any other value inserts a new ext there,
        // shifting later ones up, and returns it.
        switch (opcode) {
            case 0:
                return list.getExtArray(position);
            default:
                return list.insertNewExt(position);
        }
    }
}
