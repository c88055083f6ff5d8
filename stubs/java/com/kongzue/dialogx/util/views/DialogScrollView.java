// Stand-in for DialogX's DialogScrollView (newer than the served DialogX 0.0.49), written from its callers: the served BottomDialogScrollView under its newer name.
package com.kongzue.dialogx.util.views;

import android.content.Context;
import android.util.AttributeSet;

public class DialogScrollView extends BottomDialogScrollView {
    public DialogScrollView(Context context) {
        super(context);
    }

    public DialogScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
