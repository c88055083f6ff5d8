/*
 * Holds a single array of twelve attribute resource IDs, built once in the static initializer when
 * the class loads, with each position fixed by the assignments below.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static final int[] a;

    static {
        int[] iArr = new int[12];
        // Fill with the attribute resource IDs
        iArr[0] = 16842948;
        iArr[1] = 16842987;
        iArr[2] = 16842993;
        iArr[3] = 2130969237;
        iArr[4] = 2130969238;
        iArr[5] = 2130969239;
        iArr[6] = 2130969240;
        iArr[7] = 2130969241;
        iArr[8] = 2130969453;
        iArr[9] = 2130969872;
        iArr[10] = 2130970030;
        iArr[11] = 2130970112;

        a = iArr;
    }
}
