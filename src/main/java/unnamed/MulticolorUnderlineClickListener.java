/*
 * Long-click handler for color swatches in a multicolor underline panel; the two constructors fix
 * the selector and the shape of the list. Selector 1 resets each listed swatch to the unchecked
 * tint, resolves a color from the packed currentColor, then defaultColor, then the default
 * swatch's tint, and stores it at position before redrawing underline styles. Selector 0 reports
 * the tint of the swatch at position through onColorChanged, stores it under the stored or checked
 * index, rebuilds the color buttons and shows only the indicator tied to the long-clicked view.
 * Both branches save history and set the style checked before writing colors.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import club.miletor.android.R;

import com.chinalwb.are.Util;
import com.chinalwb.are.UtilKt;
import com.chinalwb.are.styles.toolitems.styles.AREStyleMulticolorUnderline;

import java.util.List;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;

public final class MulticolorUnderlineClickListener implements View.OnLongClickListener
{
    public final byte selector;
    public final AREStyleMulticolorUnderline underline;
    public final View rootView;
    /**
     * The element type depends on the selector. Selector 1 holds Numbers used as ImageView ids,
     * and selector 0 holds Triples of ids. Each branch casts to its own type, so a list of the
     * other shape throws ClassCastException.
     */
    public final List triples;
    /**
     * In the selector 1 branch this is the index given to onStyleChanged, setColors and
     * setupUnderlineStyles. In the selector 0 branch it only picks which triple's swatch tint is
     * read.
     */
    public final int position;
    
    /**
     * Selector 0 constructor. Putting rootView before triples and position last is what tells it
     * apart from the other overload.
     */
    public MulticolorUnderlineClickListener(final AREStyleMulticolorUnderline underline, final View rootView, final List triples, final int position) {
        this.selector = 0;
        this.underline = underline;
        this.rootView = rootView;
        this.triples = triples;
        this.position = position;
    }
    
    /**
     * Selector 1 constructor: the same fields, with position second and rootView last.
     */
    public MulticolorUnderlineClickListener(final AREStyleMulticolorUnderline underline, final int position, final List triples, final View rootView) {
        this.selector = 1;
        this.underline = underline;
        this.position = position;
        this.triples = triples;
        this.rootView = rootView;
    }
    
    @Override
    public final boolean onLongClick(final View view) {
        final byte selector = this.selector;
        final View rootView = this.rootView;
        final List triples = this.triples;
        final int position = this.position;
        final AREStyleMulticolorUnderline underline = this.underline;
        switch (selector) {
            // Selector 1 path. onStyleChanged learns the new position before any swatch is reset.
            default: {
                underline.getOnStyleChanged().invoke(position);
                // Clears the tint and background of every listed swatch, so after the steps below
                // only the long-clicked view is marked.
                for (final Number number : (List<Number>)triples) {
                    final int intValue = number.intValue();
                    ((ImageView)rootView.findViewById(intValue)).setColorFilter(UtilKt.resolveColorAttr(rootView.getContext(), R.attr.UNCHECKED_COLOR));
                    ((ImageView)rootView.findViewById(intValue)).setBackground(null);
                }
                // currentColor() packs two ints into one long: the high 32 bits are an index and
                // the low 32 bits are a color. For example, 0x00000003_FF112233 gives index 3 and
                // color 0xFF112233. A low word equal to the unchecked color means no stored color.
                final Long packedColor = underline.currentColor();
                int color;
                if (packedColor != null) {
                    final List utilList = Util.maskColorRes;
                    final int lowColor = (int)(packedColor & 0xFFFFFFFFL);
                    Integer value;
                    // When no color is stored, the color falls back first to the style's
                    // defaultColor and then to the tint of the default swatch.
                    if (lowColor == UtilKt.resolveColorAttr(underline.getEditText().getContext(), R.attr.UNCHECKED_COLOR)) {
                        value = null;
                    }
                    else {
                        value = lowColor;
                    }
                    if (value != null) {
                        color = value;
                    }
                    else {
                        final Integer styleDefaultColor = underline.getDefaultColor();
                        if (styleDefaultColor != null) {
                            color = styleDefaultColor;
                        }
                        else {
                            final ColorStateList defaultTintList = ((ImageView)rootView.findViewById(R.id.defaultColor)).getImageTintList();
                            final Integer defaultColor = (defaultTintList != null) ? defaultTintList.getDefaultColor() : null;
                            // getClass() on a null Integer throws NullPointerException. A default
                            // swatch without a tint list therefore ends the handler before history
                            // is saved or colors change.
                            defaultColor.getClass();
                            color = defaultColor;
                        }
                    }
                }
                else {
                    // The same fallback chain as when the stored low word equals the unchecked
                    // color, used here when nothing is stored at all.
                    final Integer styleDefaultColor = underline.getDefaultColor();
                    if (styleDefaultColor != null) {
                        color = styleDefaultColor;
                    }
                    else {
                        final ColorStateList defaultTintList2 = ((ImageView)rootView.findViewById(R.id.defaultColor)).getImageTintList();
                        final Integer defaultColor2 = (defaultTintList2 != null) ? defaultTintList2.getDefaultColor() : null;
                        defaultColor2.getClass();
                        color = defaultColor2;
                    }
                }
                // saveHistory runs before setChecked and setColors, so whatever it captures is
                // taken ahead of this click's changes.
                underline.saveHistory();
                underline.setChecked(true);
                // The listener's own position becomes the index stored with the resolved color,
                // and setupUnderlineStyles below receives the same pair.
                underline.setColors(position, color);
                ((ImageView)view).setColorFilter(color);
                ((ImageView)view).setBackground(rootView.getContext().getDrawable(R.drawable.item_checked_border));
                underline.setupUnderlineStyles(rootView, position, color);
                // Returning true consumes the long click, so Android does not also deliver a
                // regular click for it.
                return true;
            }
            // Selector 0 path. It notifies onColorChanged first, then records history and sets the
            // style checked, before currentColor is read for the index.
            case 0: {
                final Function1 onColorChanged = underline.getOnColorChanged();
                final List utilList = Util.maskColorRes;
                // Component c of the triple at position is a view id. Its tint goes through Util.getFontColorIndex
                // to onColorChanged, and a view without a tint list throws at getClass.
                final ColorStateList tintList = ((ImageView)rootView.findViewById(((Number)((Triple)triples.get(position)).getSecond()).intValue())).getImageTintList();
                final Integer tintColor = (tintList != null) ? tintList.getDefaultColor() : null;
                tintColor.getClass();
                onColorChanged.invoke(Util.getFontColorIndex(underline.getEditText().getContext(), tintColor));
                underline.saveHistory();
                underline.setChecked(true);
                final Long packedColor = underline.currentColor();
                int selectedIndex;
                Integer selectedColor;
                // Both branches read the tint of the same swatch, the second component of
                // triples[position]. They differ only in how selectedIndex is found, and a missing
                // tint list throws at getClass in either.
                if (packedColor != null) {
                    Integer storedIndex;
                    // A high word of -1 or below means no stored index. For example,
                    // 0xFFFFFFFF_... falls back to the style's checkedColor and then to 0.
                    if ((int)(packedColor >> 32) > -1) {
                        storedIndex = (int)(packedColor >> 32);
                    }
                    else {
                        storedIndex = null;
                    }
                    if (storedIndex != null) {
                        selectedIndex = storedIndex;
                    }
                    else {
                        final Integer checkedColor = underline.getCheckedColor();
                        if (checkedColor != null) {
                            selectedIndex = checkedColor;
                        }
                        else {
                            // Example: with no usable stored index and checkedColor null, the
                            // index becomes 0, so setColors below writes slot 0 with the swatch
                            // tint.
                            selectedIndex = 0;
                        }
                    }
                    final ColorStateList selectedTintList = ((ImageView)rootView.findViewById(((Number)((Triple)triples.get(position)).getSecond()).intValue())).getImageTintList();
                    if (selectedTintList != null) {
                        selectedColor = selectedTintList.getDefaultColor();
                    }
                    else {
                        selectedColor = null;
                    }
                    selectedColor.getClass();
                }
                else {
                    // Nothing is stored, so the index comes straight from checkedColor, or 0 if
                    // that is null.
                    final Integer i2 = underline.getCheckedColor();
                    if (i2 != null) {
                        selectedIndex = i2;
                    }
                    else {
                        selectedIndex = 0;
                    }
                    final ColorStateList selectedTintList2 = ((ImageView)rootView.findViewById(((Number)((Triple)triples.get(position)).getSecond()).intValue())).getImageTintList();
                    if (selectedTintList2 != null) {
                        selectedColor = selectedTintList2.getDefaultColor();
                    }
                    else {
                        selectedColor = null;
                    }
                    selectedColor.getClass();
                }
                // The swatch tint is stored under the chosen index, not under position; position
                // only chose which swatch to read.
                underline.setColors(selectedIndex, selectedColor);
                // currentColor() is read after setColors, so savedIndex and savedColor reflect any
                // change setColors made to it.
                // Each becomes null under the same rules as above.
                final Long savedPackedColor = underline.currentColor();
                Integer savedIndex;
                if (savedPackedColor != null) {
                    savedIndex = (int)(savedPackedColor >> 32);
                    if (savedIndex <= -1) {
                        savedIndex = null;
                    }
                }
                else {
                    savedIndex = null;
                }
                final Long g4 = underline.currentColor();
                Integer savedColor;
                if (g4 != null) {
                    savedColor = (int)(g4 & 0xFFFFFFFFL);
                    if (savedColor == UtilKt.resolveColorAttr(underline.getEditText().getContext(), R.attr.UNCHECKED_COLOR)) {
                        savedColor = null;
                    }
                }
                else {
                    savedColor = null;
                }
                underline.setupColorButtons(rootView, savedIndex, savedColor);
                // Shows the third-component view of the triple whose first component equals the
                // clicked view's id, and hides the others. Example: with triples
                // [(10,11,12),(20,21,22)] and a long click on view 20, view 22 becomes visible and
                // view 12 invisible.
                for (final Triple triple : (List<Triple>)triples) {
                    rootView.findViewById(((Number)triple.getThird()).intValue()).setVisibility((((Number)triple.getFirst()).intValue() == view.getId()) ? View.VISIBLE : View.INVISIBLE);
                }
                return true;
            }
        }
    }
}
