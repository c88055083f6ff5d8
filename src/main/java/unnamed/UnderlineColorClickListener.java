package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import club.miletor.android.R;

import com.chinalwb.are.Util;
import com.chinalwb.are.UtilKt;
import com.chinalwb.are.styles.toolitems.styles.AREStyleMulticolorUnderline;

import java.util.Iterator;
import java.util.List;

import kotlin.Triple;

/**
 * Click handler with two behaviours chosen by kind. The constructor used sets kind, so argument
 * order (style first or list first) picks the behaviour.
 */
public final class UnderlineColorClickListener implements View.OnClickListener {
    public final byte kind;
    public final int index;
    public final AREStyleMulticolorUnderline style;
    public final List triples;
    public final View view;

    /**
     * Sets kind 0. Here triples must hold kotlin.Triple items whose b, c and d are Numbers, all
     * used as view ids.
     */
    public UnderlineColorClickListener(AREStyleMulticolorUnderline style, View view, List triples, int index) {
        this.kind = 0;
        this.style = style;
        this.view = view;
        this.triples = triples;
        this.index = index;
    }

    /**
     * Sets kind 1. Here triples must hold Numbers, each an ImageView id under view, and index is
     * passed unchanged to setColors and setupUnderlineStyles.
     */
    public UnderlineColorClickListener(List triples, AREStyleMulticolorUnderline style, View view, int index) {
        this.kind = 1;
        this.triples = triples;
        this.style = style;
        this.view = view;
        this.index = index;
    }

    /**
     * The parameter is the clicked view. The field this.view is the root that every findViewById
     * searches.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AREStyleMulticolorUnderline style = this.style;
                style.saveHistory();
                style.setChecked(true);
                // Order of preference is the stored index if it is 0 or more, then checkedColor,
                // then 0.
                int selectedIndex;
                Long packed = style.currentColor();
                if (packed != null) {
                    List ignored = Util.maskColorRes;
                    // upper 32 bits of the packed value
                    int storedIndex = (int) (packed.longValue() >> 32);
                    Integer validIndex = Integer.valueOf(storedIndex);
                    // The arithmetic shift keeps the sign. 0x00000003_FF00FF00 gives 3, while
                    // 0xFFFFFFFF_00000000 gives -1, which counts as no stored index.
                    if (storedIndex <= -1) {
                        validIndex = null;
                    }
                    if (validIndex != null) {
                        selectedIndex = validIndex.intValue();
                    } else {
                        Integer fallbackIndex = style.getCheckedColor();
                        selectedIndex = fallbackIndex != null ? fallbackIndex.intValue() : 0;
                    }
                } else {
                    Integer fallbackIndex = style.getCheckedColor();
                    selectedIndex = fallbackIndex != null ? fallbackIndex.intValue() : 0;
                }
                View root = this.view;
                // The triple at index must exist. Its c is looked up as an ImageView, and the
                // default colour of its tint is passed to setColors.
                int imageId = ((Number) ((Triple) this.triples.get(this.index)).getSecond()).intValue();
                ColorStateList imageTintList = ((ImageView) root.findViewById(imageId)).getImageTintList();
                Integer tintColor = imageTintList != null ? Integer.valueOf(imageTintList.getDefaultColor()) : null;
                style.setColors(selectedIndex, tintColor.intValue());
                // currentColor() is read again after setColors rather than reusing packed, so
                // setupColorButtons receives the values as they stand after that call.
                Long packedAfter = style.currentColor();
                Integer currentIndex;
                if (packedAfter != null) {
                    List ignored = Util.maskColorRes;
                    int storedIndex = (int) (packedAfter.longValue() >> 32);
                    currentIndex = Integer.valueOf(storedIndex);
                    if (storedIndex <= -1) {
                        currentIndex = null;
                    }
                } else {
                    currentIndex = null;
                }
                Integer currentColor = null;
                Long packedColor = style.currentColor();
                if (packedColor != null) {
                    List ignored = Util.maskColorRes;
                    // lower 32 bits of the packed value
                    int storedColor = (int) (packedColor.longValue() & 4294967295L);
                    Context context = style.getEditText().getContext();
                    // The cast keeps the low half as a signed int: the mask yields 4278255360, and
                    // the cast gives -16711936 (0xFF00FF00). A colour equal to the UNCHECKED_COLOR
                    // value reaches setupColorButtons as null.
                    if (storedColor != UtilKt.resolveColorAttr(context, R.attr.UNCHECKED_COLOR)) {
                        currentColor = Integer.valueOf(storedColor);
                    }
                }
                style.setupColorButtons(root, currentIndex, currentColor);
                // Only views whose triple's b equals the clicked view's id become VISIBLE. All
                // others go INVISIBLE and keep their layout space.
                for (Triple triple : (List<Triple>) this.triples) {
                    root.findViewById(((Number) triple.getThird()).intValue())
                            .setVisibility(((Number) triple.getFirst()).intValue() != view.getId() ? View.INVISIBLE : View.VISIBLE);
                }
                return;
            }
            default: {
                // Every listed image is reset first, and the clicked view is marked afterwards. So
                // it ends checked even when its own id is in the list.
                Iterator it = this.triples.iterator();
                while (true) {
                    if (it.hasNext()) {
                        int imageId = ((Number) it.next()).intValue();
                        View root = this.view;
                        ImageView imageView = (ImageView) root.findViewById(imageId);
                        Context context = root.getContext();
                        imageView.setColorFilter(UtilKt.resolveColorAttr(context, R.attr.UNCHECKED_COLOR));
                        ((ImageView) root.findViewById(imageId)).setBackground(null);
                    } else {
                        // Colour preference is the stored low 32 bits unless they equal the
                        // UNCHECKED_COLOR value, then defaultColor, then the default tint of
                        // R.id.defaultColor.
                        AREStyleMulticolorUnderline style = this.style;
                        int color;
                        Long packed = style.currentColor();
                        if (packed != null) {
                            List ignored = Util.maskColorRes;
                            // lower 32 bits of the packed value
                            int storedColor = (int) (packed.longValue() & 4294967295L);
                            Integer checkedColor = Integer.valueOf(storedColor);
                            Context context = style.getEditText().getContext();
                            if (storedColor == UtilKt.resolveColorAttr(context, R.attr.UNCHECKED_COLOR)) {
                                checkedColor = null;
                            }
                            if (checkedColor != null) {
                                color = checkedColor.intValue();
                            } else {
                                Integer lastColor = style.getDefaultColor();
                                if (lastColor != null) {
                                    color = lastColor.intValue();
                                } else {
                                    ColorStateList defaultTint = ((ImageView) this.view.findViewById(R.id.defaultColor))
                                            .getImageTintList();
                                    Integer defaultColor = defaultTint != null ? Integer.valueOf(defaultTint.getDefaultColor()) : null;
                                    color = defaultColor.intValue();
                                }
                            }
                        } else {
                            Integer lastColor = style.getDefaultColor();
                            if (lastColor != null) {
                                color = lastColor.intValue();
                            } else {
                                ColorStateList defaultTint = ((ImageView) this.view.findViewById(R.id.defaultColor))
                                        .getImageTintList();
                                Integer defaultColor = defaultTint != null ? Integer.valueOf(defaultTint.getDefaultColor()) : null;
                                color = defaultColor.intValue();
                            }
                        }
                        style.saveHistory();
                        style.setChecked(true);
                        style.setColors(this.index, color);
                        // The clicked view must be an ImageView, or this cast throws
                        // ClassCastException.
                        ImageView clicked = (ImageView) view;
                        clicked.setColorFilter(color);
                        clicked.setBackground(this.view.getContext().getDrawable(R.drawable.item_checked_border));
                        style.setupUnderlineStyles(this.view, this.index, color);
                        return;
                    }
                }
            }
        }
    }
}
