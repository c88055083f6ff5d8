/*
 * Holds two attribute resource ID arrays built once when the class loads: toolbarAttrs with one
 * entry and textAttrs with four, in fixed order.
 */
package club.miletor.android;

public abstract class R$styleable {
    public static final int[] textAttrs;
    public static final int[] toolbarAttrs;

    static {
        int[] iArr = { 2130969942 };
        toolbarAttrs = iArr;

        int[] iArr2 = new int[4];
        // Fill with the attribute resource IDs
        iArr2[0] = 2130969111;
        iArr2[1] = 2130969112;
        iArr2[2] = 2130969113;
        iArr2[3] = 2130969174;
        textAttrs = iArr2;
    }
}
