/*
 * Wraps a DrawingML scRGB color element as a Supplier that reports how many entries one of its
 * repeatable child arrays holds. The arrays include the red, green, blue, alpha, hue, saturation
 * and luminance values with their offset and modulation forms, along with tint, shade, gray,
 * inverse, complement and gamma entries. The variant fixed at construction picks the array, and
 * the count is read each time get is called, so it reflects the element at call time rather than
 * at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTScRgbColorImpl;

public final class RgbColorSizeGetter implements Supplier {
    // selects which array size of the color is returned
    public final byte variant;
    /**
     * The field holds a reference to the color, so changes made to that element after construction
     * show up in later counts.
     */
    public final CTScRgbColorImpl color;

    public RgbColorSizeGetter(CTScRgbColorImpl color, byte variant) {
        this.variant = variant;
        this.color = color;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte variant = this.variant;
        CTScRgbColorImpl color = this.color;
        // Cases 0 to 26 each pick one array. Variant 27, and any other value including negative
        // bytes, falls to the saturation offset array.
        int size;
        switch (variant) {
            case 0:
                size = color.sizeOfRedOffArray();
                break;
            case 1:
                size = color.sizeOfInvArray();
                break;
            case 2:
                size = color.sizeOfHueModArray();
                break;
            case 3:
                size = color.sizeOfLumArray();
                break;
            case 4:
                size = color.sizeOfBlueOffArray();
                break;
            case 5:
                size = color.sizeOfAlphaArray();
                break;
            case 6:
                size = color.sizeOfAlphaModArray();
                break;
            case 7:
                size = color.sizeOfHueOffArray();
                break;
            case 8:
                size = color.sizeOfSatArray();
                break;
            case 9:
                size = color.sizeOfInvGammaArray();
                break;
            case 10:
                size = color.sizeOfGreenModArray();
                break;
            case 11:
                size = color.sizeOfCompArray();
                break;
            case 12:
                size = color.sizeOfLumOffArray();
                break;
            case 13:
                size = color.sizeOfShadeArray();
                break;
            case 14:
                size = color.sizeOfSatModArray();
                break;
            case 15:
                size = color.sizeOfBlueModArray();
                break;
            case 16:
                size = color.sizeOfGreenOffArray();
                break;
            case 17:
                size = color.sizeOfGammaArray();
                break;
            case 18:
                size = color.sizeOfTintArray();
                break;
            case 19:
                size = color.sizeOfHueArray();
                break;
            case 20:
                size = color.sizeOfBlueArray();
                break;
            case 21:
                size = color.sizeOfRedModArray();
                break;
            case 22:
                size = color.sizeOfGrayArray();
                break;
            case 23:
                size = color.sizeOfGreenArray();
                break;
            case 24:
                size = color.sizeOfLumModArray();
                break;
            case 25:
                size = color.sizeOfRedArray();
                break;
            case 26:
                size = color.sizeOfAlphaOffArray();
                break;
            default:
                size = color.sizeOfSatOffArray();
                break;
        }
        // The int is autoboxed to an Integer on return, and an array with no entries yields 0.
        return size;
    }
}
