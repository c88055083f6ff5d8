/*
 * Answers, as a boxed Boolean, whether one attribute or child of a DrawingML text character
 * properties element is present, reading the captured properties object each time get is called.
 * The constructor fixes both the element and the selector, so one instance always reports on the
 * same property. Nothing is cached, so a property set or unset after construction shows up on the
 * next call. Selector values 0 to 26 each map to one isSet method, and every other value, negative
 * ones included, falls to the ln check.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;

/**
 * Reports whether one attribute or child element of the text character properties is set,
 * the attribute being picked by {@code type}.
 */
public final class CharacterPropertySetSupplier implements Supplier {

    /**
     * Selector fixed at construction; values 0 to 26 pick a named check and anything else means
     * isSetLn, so for example 27 and -1 both test ln.
     */
    public final byte type;

    /**
     * Element whose properties are queried; only the reference is stored, so edits made through
     * other references are seen by get.
     */
    public final CTTextCharacterProperties properties;

    public CharacterPropertySetSupplier(CTTextCharacterProperties properties, byte type) {
        this.type = type;
        this.properties = properties;
    }

    @Override
    public final Object get() {
        byte b = this.type;
        CTTextCharacterProperties cTTextCharacterProperties = this.properties;
        // Each case wraps the primitive with Boolean.valueOf, which returns the shared TRUE or
        // FALSE constants, so the Supplier yields an Object without allocating.
        switch (b) {
            case 0:
                return Boolean.valueOf(cTTextCharacterProperties.isSetU());
            case 1:
                return Boolean.valueOf(cTTextCharacterProperties.isSetExtLst());
            case 2:
                return Boolean.valueOf(cTTextCharacterProperties.isSetCap());
            case 3:
                return Boolean.valueOf(cTTextCharacterProperties.isSetLang());
            case 4:
                return Boolean.valueOf(cTTextCharacterProperties.isSetHlinkMouseOver());
            case 5:
                return Boolean.valueOf(cTTextCharacterProperties.isSetKumimoji());
            case 6:
                return Boolean.valueOf(cTTextCharacterProperties.isSetBaseline());
            case 7:
                return Boolean.valueOf(cTTextCharacterProperties.isSetB());
            case 8:
                return Boolean.valueOf(cTTextCharacterProperties.isSetHighlight());
            case 9:
                return Boolean.valueOf(cTTextCharacterProperties.isSetKern());
            case 10:
                return Boolean.valueOf(cTTextCharacterProperties.isSetDirty());
            case 11:
                return Boolean.valueOf(cTTextCharacterProperties.isSetAltLang());
            case 12:
                return Boolean.valueOf(cTTextCharacterProperties.isSetEffectLst());
            case 13:
                return Boolean.valueOf(cTTextCharacterProperties.isSetSpc());
            case 14:
                return Boolean.valueOf(cTTextCharacterProperties.isSetStrike());
            case 15:
                return Boolean.valueOf(cTTextCharacterProperties.isSetEffectDag());
            case 16:
                return Boolean.valueOf(cTTextCharacterProperties.isSetBmk());
            case 17:
                return Boolean.valueOf(cTTextCharacterProperties.isSetSz());
            case 18:
                return Boolean.valueOf(cTTextCharacterProperties.isSetHlinkClick());
            case 19:
                return Boolean.valueOf(cTTextCharacterProperties.isSetCs());
            case 20:
                return Boolean.valueOf(cTTextCharacterProperties.isSetEa());
            case 21:
                return Boolean.valueOf(cTTextCharacterProperties.isSetNoProof());
            case 22:
                return Boolean.valueOf(cTTextCharacterProperties.isSetLatin());
            case 23:
                return Boolean.valueOf(cTTextCharacterProperties.isSetSym());
            case 24:
                return Boolean.valueOf(cTTextCharacterProperties.isSetI());
            case 25:
                return Boolean.valueOf(cTTextCharacterProperties.isSetNormalizeH());
            case 26:
                return Boolean.valueOf(cTTextCharacterProperties.isSetErr());
            // Reached for 27 and for any value outside 0 to 26, so an unlisted selector reports on
            // ln rather than throwing.
            default:
                return Boolean.valueOf(cTTextCharacterProperties.isSetLn());
        }
    }
}
