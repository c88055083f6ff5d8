/*
 * Reads or inserts indexed run-property elements on one CTRPrImpl as a Function of Integer, with
 * the kind chosen by the mode byte. Most kinds have a read mode immediately followed by an insert
 * mode. The exception is rFonts, which is read at mode 0 and inserted at mode 9. Read modes return
 * the existing element at the index, and insert modes create one there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RunPropertiesAccessor implements Function {

    /**
     * Any value above 16 or below 0 inserts a new position element.
     */
    public final byte mode;
    public final CTRPrImpl props;

    public RunPropertiesAccessor(CTRPrImpl props, byte mode) {
        this.mode = mode;
        this.props = props;
    }

    @Override
    public final Object apply(Object value) {
        // intValue() unboxes the index, so a null argument throws before any call is made.
        int index = ((Integer) value).intValue();
        switch (this.mode) {
            case 0:
                return this.props.getRFontsArray(index);
            case 1:
                return this.props.getIArray(index);
            case 2:
                return this.props.insertNewI(index);
            case 3:
                return this.props.getVanishArray(index);
            case 4:
                return this.props.insertNewVanish(index);
            case 5:
                return this.props.getLangArray(index);
            case 6:
                return this.props.insertNewLang(index);
            case 7:
                return this.props.getSpacingArray(index);
            case 8:
                return this.props.insertNewSpacing(index);
            case 9:
                return this.props.insertNewRFonts(index);
            case 10:
                return this.props.getSpecVanishArray(index);
            case 11:
                return this.props.insertNewSpecVanish(index);
            case 12:
                return this.props.getBdrArray(index);
            case 13:
                return this.props.insertNewBdr(index);
            case 14:
                return this.props.getDstrikeArray(index);
            case 15:
                return this.props.insertNewDstrike(index);
            case 16:
                return this.props.getPositionArray(index);
            default:
                return this.props.insertNewPosition(index);
        }
    }
}
