/*
 * Reports how many elements of one repeated colour-transform child a DrawingML system colour
 * holds, as a Supplier whose kind code, fixed at construction, picks the child. Each get reads the
 * current count, so the value follows later edits to the colour object.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSystemColorImpl;

public final class SystemColorCountSupplier implements Supplier {
    /**
     * Kinds 0 to 26 map to named children; 27 and every other value go to the default, which
     * counts hueOff elements.
     */
    public final byte kind;
    public final CTSystemColorImpl systemColor;

    public SystemColorCountSupplier(CTSystemColorImpl systemColor, byte kind) {
        this.kind = kind;
        this.systemColor = systemColor;
    }

    /**
     * Each size call returns an int that is boxed to Integer for the Supplier; a child with no
     * elements gives 0, not null.
     */
    @Override
    public final Object get(){ switch(this.kind) { case 0: return this.systemColor.sizeOfHueArray(); case 1: return this.systemColor.sizeOfSatModArray(); case 2: return this.systemColor.sizeOfBlueArray(); case 3: return this.systemColor.sizeOfSatArray(); case 4: return this.systemColor.sizeOfLumArray(); case 5: return this.systemColor.sizeOfLumOffArray(); case 6: return this.systemColor.sizeOfGrayArray(); case 7: return this.systemColor.sizeOfAlphaArray(); case 8: return this.systemColor.sizeOfBlueModArray(); case 9: return this.systemColor.sizeOfGreenModArray(); case 10: return this.systemColor.sizeOfTintArray(); case 11: return this.systemColor.sizeOfGammaArray(); case 12: return this.systemColor.sizeOfShadeArray(); case 13: return this.systemColor.sizeOfRedOffArray(); case 14: return this.systemColor.sizeOfInvGammaArray(); case 15: return this.systemColor.sizeOfHueModArray(); case 16: return this.systemColor.sizeOfCompArray(); case 17: return this.systemColor.sizeOfBlueOffArray(); case 18: return this.systemColor.sizeOfAlphaModArray(); case 19: return this.systemColor.sizeOfRedModArray(); case 20: return this.systemColor.sizeOfRedArray(); case 21: return this.systemColor.sizeOfInvArray(); case 22: return this.systemColor.sizeOfAlphaOffArray(); case 23: return this.systemColor.sizeOfSatOffArray(); case 24: return this.systemColor.sizeOfLumModArray(); case 25: return this.systemColor.sizeOfGreenArray(); case 26: return this.systemColor.sizeOfGreenOffArray(); default: return this.systemColor.sizeOfHueOffArray(); } }
}
