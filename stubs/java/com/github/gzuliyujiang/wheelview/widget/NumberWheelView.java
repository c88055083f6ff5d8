// Stand-in for the AndroidPicker library (com.github.gzuliyujiang), written from its callers: a wheel of whole numbers.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelView extends WheelView {
    public NumberWheelView(Context context) {
        super(context);
    }

    public NumberWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The numbers from min to max, step apart. */
    public void setRange(int min, int max, int step) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = min; i <= max; i += step) {
            numbers.add(i);
        }
        setData(numbers);
    }
}
