package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.blocks.options_utils.OptionsData;
import club.miletor.android.blocks.view_holder.showblock.UneditedOptionViewHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.overflow.OverflowLinearLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeConstraintLayout;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * One listener class serves two click handlers, chosen by kind, and source, value and target mean
 * different things for each. Kind 0 holds an overflow layout, its popup menu and an icon inset in
 * pixels. Kind 1 holds an option view holder, the option's position in its list and that option's
 * item view.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object source;
    public final int value;
    public final Object target;

    public OptionClickListener(OverflowLinearLayout overflowLinearLayout, PopupMenu targetPopupMenu, int inset) {
        this.kind = 0;
        this.source = overflowLinearLayout;
        this.target = targetPopupMenu;
        this.value = inset;
    }

    public OptionClickListener(UneditedOptionViewHolder uneditedOptionViewHolder, int position, View view) {
        this.kind = 1;
        this.source = uneditedOptionViewHolder;
        this.value = position;
        this.target = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int visibility;
        switch (this.kind) {
            case 0:
                OverflowLinearLayout overflowLinearLayout = (OverflowLinearLayout) this.source;
                PopupMenu popupMenu = (PopupMenu) this.target;
                int ignored = OverflowLinearLayout.e;
                MenuBuilder menuBuilder = popupMenu.a;
                // The menu is rebuilt on every click, so clearing it first keeps repeated clicks
                // from piling up duplicate entries.
                menuBuilder.clear();
                MenuPopupHelper menuPopupHelper = popupMenu.b;
                menuPopupHelper.d(true);
                Iterator childIterator = overflowLinearLayout.d.iterator();
                while (childIterator.hasNext()) {
                    View child = (View) childIterator.next();
                    OverflowLinearLayout.LayoutParams layoutParams = (OverflowLinearLayout.LayoutParams) child.getLayoutParams();
                    MenuItemImpl menuItem = menuBuilder.a(0, 0, 0, MaterialButtonGroup.OverflowUtils.a(child, layoutParams.b));
                    Drawable drawable = layoutParams.a;
                    if (drawable != null) {
                        int inset = this.value;
                        // The inset pads the icon on the left and right only. With an inset of 8,
                        // an icon 24 wide takes 40.
                        menuItem.setIcon(new InsetDrawable(drawable, inset, 0, inset, 0));
                    }
                    // Only MaterialButton children pass a checkable and checked state to their
                    // item. Other children keep the item defaults.
                    if (child instanceof MaterialButton) {
                        MaterialButton materialButton = (MaterialButton) child;
                        menuItem.setCheckable(materialButton.i());
                        menuItem.setChecked(materialButton.s);
                    }
                    menuItem.setEnabled(child.isEnabled());
                    // Each item is tied back to its own child view through this listener.
                    menuItem.p = new MenuItemToggleClickListener(child, menuItem);
                }
                if (!menuPopupHelper.b()) {
                    if (menuPopupHelper.f != null) {
                        menuPopupHelper.e(0, 0, false, false);
                        return;
                    }
                    // This is reached only when f is null, and it reports the missing-anchor error
                    // instead of showing the popup.
                    Errors.raise("MenuPopupHelper cannot be used without an anchor");
                }
                return;
            default:
                UneditedOptionViewHolder uneditedOptionViewHolder = (UneditedOptionViewHolder) this.source;
                View itemView = (View) this.target;
                // The value is an index into the options list. An out-of-range position fails on
                // this read before anything is changed.
                boolean checked = ((OptionsData) uneditedOptionViewHolder.options.get(this.value)).isChecked();
                View checkButton = uneditedOptionViewHolder.checkButton;
                if (checked) {
                    List<OptionsData> options = uneditedOptionViewHolder.options;
                    int position = this.value;
                    // The entry is replaced with a copy in the same slot instead of being changed
                    // in place.
                    options.set(position, options.get(position).copy(options.get(position).getType(), options.get(position).getText(), options.get(position).getImageName(), options.get(position).isTrue(), false));
                    View background = itemView.findViewById(R.id.bg);
                    ((ShapeConstraintLayout) background).getShapeDrawableBuilder().setStrokeSize(SizeUtils.dp2px(1.0f)).setSolidColor(0).intoBackground();
                    // The check button stays visible while any option is still checked
                    List<OptionsData> allOptions = uneditedOptionViewHolder.options;
                    // An empty list falls through to INVISIBLE (4). INVISIBLE still keeps the
                    // button's layout space, unlike GONE.
                    if (!(allOptions instanceof Collection) || !allOptions.isEmpty()) {
                        Iterator<OptionsData> optionIterator = allOptions.iterator();
                        while (optionIterator.hasNext()) {
                            if (((OptionsData) optionIterator.next()).isChecked) {
                                visibility = 0;
                                checkButton.setVisibility(visibility);
                                return;
                            }
                        }
                        visibility = 4;
                        checkButton.setVisibility(visibility);
                        return;
                    }
                    visibility = 4;
                    checkButton.setVisibility(visibility);
                    return;
                }
                List<OptionsData> options = uneditedOptionViewHolder.options;
                int position = this.value;
                options.set(position, options.get(position).copy(options.get(position).getType(), options.get(position).getText(), options.get(position).getImageName(), options.get(position).isTrue(), true));
                View background = itemView.findViewById(R.id.bg);
                ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) background;
                // A checked option drops the stroke and fills with the theme's
                // colorSurfaceVariant. An unchecked one has a 1dp stroke and a transparent (0)
                // fill.
                ShapeDrawableBuilder shapeDrawableBuilder = shapeConstraintLayout.getShapeDrawableBuilder().setStrokeSize(SizeUtils.dp2px(0.0f));
                Context context = shapeConstraintLayout.getContext();
                shapeDrawableBuilder.setSolidColor(AppKt.getThemeColor(context, R.attr.colorSurfaceVariant)).intoBackground();
                // In single-choice mode the first check shows the result right away and never
                // reveals the check button.
                if (uneditedOptionViewHolder.singleChoice) {
                    uneditedOptionViewHolder.showResult();
                    return;
                } else {
                    checkButton.setVisibility(0);
                    return;
                }
        }
    }
}
