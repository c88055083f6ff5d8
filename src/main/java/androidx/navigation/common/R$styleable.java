package androidx.navigation.common;

/**
 * Position in each array is the index that attribute is read back at from styled attribute
 * results. Inserting, removing or reordering entries shifts every later index.
 */
public abstract class R$styleable {
    public static final int[] a;
    public static final int[] b;
    public static final int[] c;
    public static final int[] d;
    public static final int[] e;

    static {
        int[] iArr = new int[11];
        // Fill with the attribute resource IDs
        iArr[0] = 16842960;
        iArr[1] = 2130969085;
        iArr[2] = 2130969179;
        iArr[3] = 2130969191;
        iArr[4] = 2130969449;
        iArr[5] = 2130969825;
        iArr[6] = 2130969826;
        iArr[7] = 2130969827;
        iArr[8] = 2130969828;
        iArr[9] = 2130969829;
        iArr[10] = 2130969871;

        // Each array is published only after it is fully filled. Class initialization finishes
        // before other code can read a through e.
        a = iArr;

        int[] iArr2 = new int[4];
        // Fill with the attribute resource IDs
        iArr2[0] = 16842755;
        iArr2[1] = 16843245;
        iArr2[2] = 2130968650;
        iArr2[3] = 2130969772;

        b = iArr2;

        int[] iArr3 = new int[4];
        // Fill with the attribute resource IDs
        iArr3[0] = 16844014;
        iArr3[1] = 2130968587;
        iArr3[2] = 2130969694;
        iArr3[3] = 2130970380;

        c = iArr3;

        int[] iArr4 = new int[1];
        // Fill with the attribute resource IDs
        iArr4[0] = 2130970114;

        d = iArr4;

        int[] iArr5 = new int[3];
        // Fill with the attribute resource IDs
        iArr5[0] = 16842753;
        iArr5[1] = 16842960;
        iArr5[2] = 2130969883;

        e = iArr5;
    }
}
