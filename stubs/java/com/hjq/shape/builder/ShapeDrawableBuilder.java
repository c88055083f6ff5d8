// Stand-in for the ShapeView library (com.hjq.shape), written from its callers: builds a view's rounded, filled and outlined background.
package com.hjq.shape.builder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {
    private final View view;
    private int solidColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeSize;
    private float radius;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeSize(int size) {
        strokeSize = size;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public ShapeDrawableBuilder setRadius(int radius) {
        return setRadius((float) radius);
    }

    /** Sets the shape built so far as the view's background. */
    public void intoBackground() {
        // Only a rectangle with a solid colour, stroke and one corner radius is drawn here, while
        // the ShapeView library's builder also draws gradients and shadows.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        if (strokeSize > 0) {
            drawable.setStroke(strokeSize, strokeColor);
        }
        view.setBackground(drawable);
    }
}
