/*
 * Counts one kind of colour-transform child of a preset-colour XML bean and returns the count as a
 * boxed Integer. The byte fixed at construction chooses which of 28 child lists is counted. Ids 0
 * to 26 each map to one list, and every other byte, negative ones included, counts BlueOff
 * children. The size is taken on each get call, so one supplier reports later changes to the bean.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPresetColorImpl;

public final class PresetColorSizeSupplier implements Supplier {
    public final byte id;
    public final CTPresetColorImpl presetColor;

    public PresetColorSizeSupplier(CTPresetColorImpl cTPresetColorImpl, byte b) {
        this.id = b;
        this.presetColor = cTPresetColorImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Holds the count from whichever case runs; despite its name it carries GreenMod only for
        // id 0.
        int sizeOfGreenModArray;
        byte b = this.id;
        CTPresetColorImpl cTPresetColorImpl = this.presetColor;
        // The ids follow neither alphabetical nor family order, so look a case up by number rather
        // than guessing it from the colour name. For example, id 8 counts Green, while GreenMod is
        // 0 and GreenOff is 19.
        switch (b) {
            case 0:
                // Green family: 0 GreenMod, 19 GreenOff, 8 Green.
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfGreenModArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 1:
                // Hue family: 1 HueMod, 10 HueOff, 21 Hue.
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfHueModArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 2:
                // Red family: 2 RedMod, 12 RedOff, 24 Red.
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfRedModArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 3:
                // Ids with no Mod or Off siblings: 3 Inv, 6 Gamma, 7 Shade, 11 Tint, 17 Comp, 18
                // Gray and 25 InvGamma. Inv and InvGamma are separate lists.
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfInvArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 4:
                // Blue family: 4 BlueMod, 13 Blue, and BlueOff only through the default branch.
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfBlueModArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 5:
                // Alpha family: 23 AlphaMod, 5 AlphaOff, 16 Alpha.
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfAlphaOffArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 6:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfGammaArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 7:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfShadeArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 8:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfGreenArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 9:
                // Lum family: 22 LumMod, 20 LumOff, 9 Lum.
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfLumArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 10:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfHueOffArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 11:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfTintArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 12:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfRedOffArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 13:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfBlueArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 14:
                // Sat family: 26 SatMod, 15 SatOff, 14 Sat.
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfSatArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 15:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfSatOffArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 16:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfAlphaArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 17:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfCompArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 18:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfGrayArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 19:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfGreenOffArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 20:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfLumOffArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 21:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfHueArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 22:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfLumModArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 23:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfAlphaModArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 24:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfRedArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 25:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfInvGammaArray();
                return Integer.valueOf(sizeOfGreenModArray);
            case 26:
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfSatModArray();
                return Integer.valueOf(sizeOfGreenModArray);
            default:
                // Reached by id 27 and by every byte outside 0 to 26, so an unexpected id yields a
                // BlueOff count rather than an error.
                sizeOfGreenModArray = cTPresetColorImpl.sizeOfBlueOffArray();
                return Integer.valueOf(sizeOfGreenModArray);
        }
    }
}
