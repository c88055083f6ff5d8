/*
 * Builds, on each invoke, either a rounded-background renderer for text or an EnumDescriptor
 * result, as a Kotlin Function0. The four-argument constructor takes kind from its caller and
 * stores a helper and a drawable. The three-argument constructor fixes kind to 5 and stores a
 * string and a descriptor instead, so source and extra change type with kind.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.chinalwb.are.mask_and_underline_style.MultiLineRenderer;
import com.chinalwb.are.mask_and_underline_style.SingleLineRenderer;
import com.chinalwb.are.mask_and_underline_style.TextRoundedBgHelper;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumDescriptor;

public final class RoundedBgRendererFactory implements Function0 {
    /**
     * Kinds 0, 1 and 3 yield a SingleLineRenderer, 2 and 4 yield a MultiLineRenderer, and 5 and up
     * take the EnumDescriptor call.
     */
    public final byte kind;
    public final Object source;
    public final Object extra;
    /**
     * Passed to every renderer and to the EnumDescriptor call alike.
     */
    public final int index;

    public RoundedBgRendererFactory(int i, String str, EnumDescriptor enumDescriptor) {
        // Fixed to 5 so that invoke reaches the default branch, the only one that casts source to
        // String.
        this.kind = (byte) 5;
        this.index = i;
        this.source = str;
        this.extra = enumDescriptor;
    }

    public RoundedBgRendererFactory(TextRoundedBgHelper textRoundedBgHelper, int i, Drawable drawable, byte b) {
        this.kind = b;
        this.source = textRoundedBgHelper;
        this.index = i;
        this.extra = drawable;
    }

    @Override
    public final Object invoke() {
        Object obj;
        byte b = this.kind;
        int i = this.index;
        Object obj2 = this.extra;
        Object obj3 = this.source;
        switch (b) {
            case 0:
                TextRoundedBgHelper textRoundedBgHelper = (TextRoundedBgHelper) obj3;
                Drawable drawable = (Drawable) obj2;
                // Uses the helper's horizontalPadding as read at invoke time, not when the factory
                // was built.
                obj = new SingleLineRenderer(drawable, textRoundedBgHelper.horizontalPadding, i);
                break;
            case 1:
                TextRoundedBgHelper textRoundedBgHelper2 = (TextRoundedBgHelper) obj3;
                Drawable drawable2 = (Drawable) obj2;
                obj = new SingleLineRenderer(drawable2, textRoundedBgHelper2.horizontalPadding, i);
                break;
            case 2:
                TextRoundedBgHelper textRoundedBgHelper3 = (TextRoundedBgHelper) obj3;
                Drawable drawable3 = (Drawable) obj2;
                // The one drawable is passed for all three drawable parameters; this.index holds
                // the same value as i.
                obj = new MultiLineRenderer(textRoundedBgHelper3.horizontalPadding, this.index, drawable3, drawable3, drawable3);
                break;
            case 3:
                TextRoundedBgHelper textRoundedBgHelper4 = (TextRoundedBgHelper) obj3;
                Drawable drawable4 = (Drawable) obj2;
                obj = new SingleLineRenderer(drawable4, textRoundedBgHelper4.horizontalPadding, i);
                break;
            case 4:
                TextRoundedBgHelper textRoundedBgHelper5 = (TextRoundedBgHelper) obj3;
                Drawable drawable5 = (Drawable) obj2;
                obj = new MultiLineRenderer(textRoundedBgHelper5.horizontalPadding, this.index, drawable5, drawable5, drawable5);
                break;
            default:
                // These casts fail if an instance built by the four-argument constructor was given
                // kind 5 or more.
                obj = EnumDescriptor.d(i, (String) obj3, (EnumDescriptor) obj2);
                break;
        }
        return obj;
    }
}
