/*
 * Sets up the two adapters of the group filter screen and refreshes label chips, with the role
 * chosen by the kind byte. Kind 0 registers the LabelData item type on the label adapter and wires
 * its full-bind handler, differ and payload handler. The payload handler is a kind 2 instance of
 * this same class. Kind 1 does the same for the CatalogueData group list, and also enables
 * slide-in animation and attaches an ItemTouchHelper. Every other kind acts as the label payload
 * handler, restyling a chip from a Boolean payload without a full rebind. The adapter-setup kinds
 * use only the first argument; the payload kind takes a view holder and its payload list.
 */
package club.miletor.android.filesystem.grouping;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import club.miletor.android.AppKt;
import club.miletor.android.R;

import com.drake.brv.BindingAdapter;
import com.drake.brv.annotaion.AnimationType;
import com.hjq.shape.layout.ShapeLinearLayout;

import java.lang.reflect.Modifier;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class GroupFilterBinder implements Function2 {
    /**
     * Kind 0 sets up the label adapter and kind 1 the group adapter. Any other value, including
     * the 2 installed below, handles label payloads.
     */
    public final byte kind;
    public final GroupFilterAndGroupFragment fragment;

    public GroupFilterBinder(GroupFilterAndGroupFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        GroupFilterAndGroupFragment groupFilterAndGroupFragment = this.fragment;
        switch (b) {
            case 0:
                BindingAdapter labelAdapter = (BindingAdapter) first;
                // The label type goes into interfacePool when LabelData is an interface and into
                // typePool otherwise. Only one branch runs, chosen from the class's modifiers at
                // run time.
                if (Modifier.isInterface(GroupFilterAndGroupFragment.LabelData.class.getModifiers())) {
                    labelAdapter.interfacePool.put(Reflection.getOrCreateKotlinClass(GroupFilterAndGroupFragment.LabelData.class), new LabelItemType1());
                } else {
                    labelAdapter.typePool.put(Reflection.getOrCreateKotlinClass(GroupFilterAndGroupFragment.LabelData.class), new LabelItemType2());
                }
                // Full label binds go to GroupFilterHandler kind 1, and partial refreshes go to
                // kind 2 of this class.
                labelAdapter.onBind = new GroupFilterHandler(groupFilterAndGroupFragment, (byte) 1);
                labelAdapter.itemDifferCallback = new LabelDiffCallback();
                labelAdapter.onPayload = new GroupFilterBinder(groupFilterAndGroupFragment, (byte) 2);
                return unit;
            case 1:
                BindingAdapter groupAdapter = (BindingAdapter) first;
                // Animation must be enabled for the SLIDE_BOTTOM setting to take effect on group
                // rows.
                groupAdapter.animationEnabled = true;
                groupAdapter.setAnimation(AnimationType.SLIDE_BOTTOM);
                if (Modifier.isInterface(GroupFilterAndGroupFragment.CatalogueData.class.getModifiers())) {
                    groupAdapter.interfacePool.put(Reflection.getOrCreateKotlinClass(GroupFilterAndGroupFragment.CatalogueData.class), new CatalogueItemType1());
                } else {
                    groupAdapter.typePool.put(Reflection.getOrCreateKotlinClass(GroupFilterAndGroupFragment.CatalogueData.class), new CatalogueItemType2());
                }
                // Group rows bind through GroupFragmentActionHandler kind 1 and take single-key
                // Bundle payloads in GroupCatalogueUpdater. The touch helper wraps
                // GroupItemTouchCallback for the same fragment.
                groupAdapter.onBind = new GroupFragmentActionHandler(groupAdapter, groupFilterAndGroupFragment, (byte) 1);
                groupAdapter.itemDifferCallback = new CatalogueDiffCallback();
                groupAdapter.onPayload = new GroupCatalogueUpdater(groupAdapter, groupFilterAndGroupFragment);
                groupAdapter.setItemTouchHelper(new ItemTouchHelper(new GroupItemTouchCallback(groupFilterAndGroupFragment)));
                return unit;
            default:
                BindingAdapter.BindingViewHolder onRefresh = (BindingAdapter.BindingViewHolder) first;
                List payloads = (List) second;
                Context placeholderContext = onRefresh.getContext();
                View root = onRefresh.itemView;
                // getOrNull turns an empty payload list into a no-op, and non-Boolean payloads are
                // ignored too. Only a Boolean selection flag restyles the chip.
                Object payload = CollectionsKt.getOrNull(payloads, 0);
                Boolean isSlectNow;
                if (payload instanceof Boolean) {
                    isSlectNow = (Boolean) payload;
                } else {
                    isSlectNow = null;
                }
                if (isSlectNow != null) {
                    // The payload flag, not LabelData.isSelect, picks the style. These colours
                    // match the full bind in GroupFilterHandler, so a partial refresh looks the
                    // same as a rebind; the name text is also reset from the model.
                    if (isSlectNow.booleanValue()) {
                        ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) root.findViewById(R.id.labelBg);
                        shapeLinearLayout.getShapeDrawableBuilder().setSolidColor(AppKt.getThemeColor(placeholderContext, R.attr.colorSecondaryContainer)).intoBackground();
                        ((TextView) root.findViewById(R.id.labelText)).setTextColor(AppKt.getThemeColor(groupFilterAndGroupFragment.requireContext(), R.attr.colorOnSecondaryContainer));
                        ((TextView) root.findViewById(R.id.labelText)).setText(((GroupFilterAndGroupFragment.LabelData) onRefresh.getModel()).getName());
                        ImageView imageView = (ImageView) root.findViewById(R.id.labelIcon);
                        // Clearing before setting leaves only the colorOnSecondaryContainer tint
                        // on the icon.
                        imageView.clearColorFilter();
                        Context context = imageView.getContext();
                        imageView.setColorFilter(AppKt.getThemeColor(context, R.attr.colorOnSecondaryContainer));
                    } else {
                        // In the unselected style the text is muted, and the icon filter is
                        // removed so the drawable shows its own colours.
                        ShapeLinearLayout shapeLinearLayout3 = (ShapeLinearLayout) root.findViewById(R.id.labelBg);
                        shapeLinearLayout3.getShapeDrawableBuilder().setSolidColor(AppKt.getThemeColor(placeholderContext, R.attr.colorOnSurfaceVariant_0_08)).intoBackground();
                        ((TextView) root.findViewById(R.id.labelText)).setTextColor(AppKt.getThemeColor(groupFilterAndGroupFragment.requireContext(), R.attr.colorOnSurface_0_38));
                        ((TextView) root.findViewById(R.id.labelText)).setText(((GroupFilterAndGroupFragment.LabelData) onRefresh.getModel()).getName());
                        ((ImageView) root.findViewById(R.id.labelIcon)).clearColorFilter();
                    }
                }
                return unit;
        }
    }
}
