// Stand-in for the ShapeView library (com.hjq.shape), written from its callers: an EditText (its background is the one the layout gives).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ShapeEditText extends AppCompatEditText {
    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
