/*
 * Holds a fixed array of sixteen attribute resource ids, listed in ascending order.
 */
package com.miletor.thermodynamicchart;

public abstract class R$styleable {
    public static final int[] styleableAttrIds;

    static {
        int[] ids = {
            2130969052,
            2130969062,
            2130969076,
            2130969344,
            2130969345,
            2130969346,
            2130969347,
            2130969360,
            2130969361,
            2130969903,
            2130969904,
            2130969905,
            2130969906,
            2130970259,
            2130970277,
            2130970409
        };
        // The array is assigned once, when the class is initialized.
        styleableAttrIds = ids;
    }
}
