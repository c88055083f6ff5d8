// Stand-in for the ShapeView library (com.hjq.shape), written from its callers: a LinearLayout whose background is drawn by a ShapeDrawableBuilder.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeLinearLayout extends LinearLayout {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
