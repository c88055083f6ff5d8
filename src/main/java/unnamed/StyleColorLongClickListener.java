/*
 * Handles a long click on a color swatch for one of two style tools: key 0 drives an
 * AREStyleFontColor and any other key an AREStyleMask. Both branches read the swatch's tint color
 * from the ImageView named by the index-th triple and pass a color index derived from it to the
 * tool's callback. They then record history, mark the tool checked, apply the re-read tint, and
 * show only the marker that belongs to the clicked view. Both branches return true, so the long
 * click counts as consumed.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import com.chinalwb.are.Util;
import com.chinalwb.are.styles.DynamicStyle;
import com.chinalwb.are.styles.toolitems.styles.AREStyleFontColor;
import com.chinalwb.are.styles.toolitems.styles.AREStyleMask;

import java.util.List;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;

public final class StyleColorLongClickListener implements View.OnLongClickListener {
    public final byte key;
    public final DynamicStyle style;
    public final View view;
    /**
     * Each triple holds three view ids: first is compared with the clicked view's id, second names
     * the ImageView whose tint is the color, and third names the marker view that is shown or
     * hidden.
     */
    public final List triples;
    /**
     * Position of this swatch's triple in triples; an index outside the list throws
     * IndexOutOfBoundsException on the first lookup.
     */
    public final int index;

    public StyleColorLongClickListener(DynamicStyle style, View view, List triples, int index, byte key) {
        this.key = key;
        this.style = style;
        this.view = view;
        this.triples = triples;
        this.index = index;
    }

    @Override
    public final boolean onLongClick(View it) {
        // Stays null unless the second tint read finds a tint list.
        Integer color = null;
        DynamicStyle dynamicStyle = this.style;
        switch (key) {
            case 0: {
                // A style that isn't an AREStyleFontColor throws ClassCastException here, before
                // anything changes.
                AREStyleFontColor fontColor = (AREStyleFontColor) dynamicStyle;
                Function1 callback = fontColor.getCallback();
                View target = this.view.findViewById(((Number) ((Triple) this.triples.get(this.index)).getSecond()).intValue());
                ImageView imageView = (ImageView) target;
                ColorStateList tintList = imageView.getImageTintList();
                Integer tintColor = null;
                if (tintList != null) {
                    tintColor = Integer.valueOf(tintList.getDefaultColor());
                }

                // Calling getClass() on a null tint throws NullPointerException, so a swatch with
                // no tint list stops the handler before the callback runs.
                tintColor.getClass();
                int colorValue = tintColor.intValue();
                target = this.view.findViewById(((Number) ((Triple) this.triples.get(this.index)).getSecond()).intValue());
                Context context = target.getContext();
                context.getClass();
                // The callback receives the value Util.getFontColorIndex returns for this context
                // and color, not the raw color int.
                callback.invoke(Util.getFontColorIndex(context, colorValue));
                fontColor.recordEditHistory();
                fontColor.setChecked(true);
                // The tint is read again after the callback and recordEditHistory(), so applyColor
                // gets the tint as it is at this point, not the first reading.
                target = this.view.findViewById(((Number) ((Triple) this.triples.get(this.index)).getSecond()).intValue());
                imageView = (ImageView) target;
                tintList = imageView.getImageTintList();
                if (tintList != null) {
                    color = Integer.valueOf(tintList.getDefaultColor());
                }

                color.getClass();
                fontColor.applyColor(color);
                // Show the marker only next to the long-clicked color
                for (Triple triple : (List<Triple>) this.triples) {
                    // For triples [(a, s1, m1), (b, s2, m2)] and a long click on view b, marker m1
                    // becomes INVISIBLE and m2 VISIBLE.
                    target = this.view.findViewById(((Number) triple.getThird()).intValue());
                    // View.INVISIBLE keeps the hidden views' layout space.
                    target.setVisibility(((Number) triple.getFirst()).intValue() == it.getId() ? View.VISIBLE : View.INVISIBLE);
                }

                return true;
            }
            // Mirrors key 0 with the mask's color callback, saveHistory(), its checked field and
            // Util.getMaskColorIndex; the same null checks stop it when either tint read finds no
            // tint list.
            default: {
                AREStyleMask mask = (AREStyleMask) dynamicStyle;
                Function1 callback = mask.onColorSelected;
                View target = this.view.findViewById(((Number) ((Triple) this.triples.get(this.index)).getSecond()).intValue());
                ImageView imageView = (ImageView) target;
                ColorStateList tintList = imageView.getImageTintList();
                Integer tintColor = null;
                if (tintList != null) {
                    tintColor = Integer.valueOf(tintList.getDefaultColor());
                }

                tintColor.getClass();
                int colorValue = tintColor.intValue();
                target = this.view.findViewById(((Number) ((Triple) this.triples.get(this.index)).getSecond()).intValue());
                Context context = target.getContext();
                context.getClass();
                callback.invoke(Util.getMaskColorIndex(context, colorValue));
                mask.saveHistory();
                mask.checked = true;
                target = this.view.findViewById(((Number) ((Triple) this.triples.get(this.index)).getSecond()).intValue());
                imageView = (ImageView) target;
                tintList = imageView.getImageTintList();
                if (tintList != null) {
                    color = Integer.valueOf(tintList.getDefaultColor());
                }

                color.getClass();
                // Here applyColorToSelection takes the same re-read tint, widened to a long.
                mask.applyColorToSelection(color.intValue());
                for (Triple triple : (List<Triple>) this.triples) {
                    target = this.view.findViewById(((Number) triple.getThird()).intValue());
                    target.setVisibility(((Number) triple.getFirst()).intValue() == it.getId() ? View.VISIBLE : View.INVISIBLE);
                }

                return true;
            }
        }
    }
}
