/*
 * Toggles one option of an option block when its row is tapped. It flips that option's checked
 * flag in the holder's options list, restyles the row background to match, then updates the
 * holder's check button or result. The list belongs to the holder and is rewritten in place, so
 * listeners for other rows of the same holder see these changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;


import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.blocks.options_utils.OptionsData;
import club.miletor.android.blocks.view_holder.showblock.UneditedOptionViewHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeConstraintLayout;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The click on one option of an option block: source is the option view holder, value the
 * option's position in its list and target that option's item view. (The merged kind 0, Material's
 * overflow-menu click that only the library builds, was left out.)
 */
public final class OptionClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object source;
    public final int value;
    public final Object target;

    public OptionClickListener(UneditedOptionViewHolder uneditedOptionViewHolder, int position, View view) {
        this.kind = 1;
        this.source = uneditedOptionViewHolder;
        this.value = position;
        this.target = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int visibility;
        // The constructor sets kind to 1 and the switch has only a default branch, so every click
        // runs the same toggle.
        switch (this.kind) {
            default:
                UneditedOptionViewHolder uneditedOptionViewHolder = (UneditedOptionViewHolder) this.source;
                View itemView = (View) this.target;
                // The state before the click sets the direction: a checked option is unchecked
                // below, and an unchecked one is checked further down.
                boolean checked = ((OptionsData) uneditedOptionViewHolder.options.get(this.value)).isChecked();
                View checkButton = uneditedOptionViewHolder.checkButton;
                if (checked) {
                    List<OptionsData> options = uneditedOptionViewHolder.options;
                    int position = this.value;
                    // Stores a copy that keeps type, text, image name and isTrue and sets checked
                    // to false. The list slot is replaced; the old object is not changed.
                    options.set(position, options.get(position).copy(options.get(position).getType(), options.get(position).getText(), options.get(position).getImageName(), options.get(position).isTrue(), false));
                    // Unchecked look: a 1 dp stroke converted to device pixels (3 px at density 3)
                    // over a fill of color 0, which has zero alpha.
                    View background = itemView.findViewById(R.id.bg);
                    ((ShapeConstraintLayout) background).getShapeDrawableBuilder().setStrokeSize(SizeUtils.dp2px(1.0f)).setSolidColor(0).intoBackground();
                    // The check button stays visible while any option is still checked
                    List<OptionsData> allOptions = uneditedOptionViewHolder.options;
                    // An empty list falls through to INVISIBLE. INVISIBLE still keeps the
                    // button's layout space, unlike GONE.
                    if (!(allOptions instanceof Collection) || !allOptions.isEmpty()) {
                        // A List is always a Collection, so the guard only tests for a non-empty
                        // list. The loop returns at the first checked option, e.g. states [false,
                        // true, false] stop at index 1 and show the button.
                        Iterator<OptionsData> optionIterator = allOptions.iterator();
                        while (optionIterator.hasNext()) {
                            if (((OptionsData) optionIterator.next()).isChecked()) {
                                visibility = View.VISIBLE;
                                checkButton.setVisibility(visibility);
                                return;
                            }
                        }
                        // Reached when the list is non-empty but no option is checked any more.
                        visibility = View.INVISIBLE;
                        checkButton.setVisibility(visibility);
                        return;
                    }
                    visibility = View.INVISIBLE;
                    checkButton.setVisibility(visibility);
                    return;
                }
                List<OptionsData> options = uneditedOptionViewHolder.options;
                int position = this.value;
                options.set(position, options.get(position).copy(options.get(position).getType(), options.get(position).getText(), options.get(position).getImageName(), options.get(position).isTrue(), true));
                View background = itemView.findViewById(R.id.bg);
                ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) background;
                // Checked look: no stroke and a fill of the theme's colorSurfaceVariant, resolved
                // through the layout's own context so the active theme applies.
                ShapeDrawableBuilder shapeDrawableBuilder = shapeConstraintLayout.getShapeDrawableBuilder().setStrokeSize(SizeUtils.dp2px(0.0f));
                Context context = shapeConstraintLayout.getContext();
                shapeDrawableBuilder.setSolidColor(AppKt.getThemeColor(context, R.attr.colorSurfaceVariant)).intoBackground();
                // With single choice, checking an option calls showResult at once. With multiple
                // choice, the button is shown so more options can be picked first.
                if (uneditedOptionViewHolder.singleChoice) {
                    uneditedOptionViewHolder.showResult();
                    return;
                } else {
                    checkButton.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
