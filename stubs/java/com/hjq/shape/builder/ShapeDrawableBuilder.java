// Stand-in for the ShapeView library (com.hjq.shape), written from its callers: builds a view's rounded, filled and outlined background.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.R;

public final class ShapeDrawableBuilder {
    private final View view;
    private int solidColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeSize;
    private float radius;

    /** Reads the shape_* attributes a layout gives the view and draws them as its background. */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) {
            return;
        }
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeDrawable);
        boolean given = a.getIndexCount() > 0;
        solidColor = a.getColor(R.styleable.ShapeDrawable_shape_solidColor, solidColor);
        strokeColor = a.getColor(R.styleable.ShapeDrawable_shape_strokeColor, strokeColor);
        strokeSize = a.getDimensionPixelSize(R.styleable.ShapeDrawable_shape_strokeSize, 0);
        radius = a.getDimension(R.styleable.ShapeDrawable_shape_radius, 0f);
        a.recycle();
        if (given) {
            intoBackground();
        }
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
