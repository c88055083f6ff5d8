/*
 * Removes one child of a spreadsheet map-info element by index, as a Consumer: id 0 removes a
 * schema entry, and every other id removes a map entry.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMapInfoImpl;

public final class MapInfoRemover implements Consumer
{
    public final byte id;
    public final CTMapInfoImpl target;
    
    public MapInfoRemover(final CTMapInfoImpl target, final byte id) {
        this.id = id;
        this.target = target;
    }
    
    @Override
    public final void accept(final Object o) {
        final byte id = this.id;
        final CTMapInfoImpl target = this.target;
        // The cast requires an Integer argument; null throws NullPointerException.
        final int intValue = ((Integer)o).intValue();
        switch (id) {
            default: {
                target.removeMap(intValue);
                return;
            }
            case 0: {
                target.removeSchema(intValue);
                return;
            }
        }
    }
}
