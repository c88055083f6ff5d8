/*
 * Applies single-field partial updates to a row of the group list; GroupFilterBinder installs it
 * as the group adapter's onPayload. It reads the first payload as a Bundle and, when that bundle
 * holds exactly one key, updates only the matching view: the card count text, the name text, or
 * the tint of the default button. The "isDefault" and "signColor" keys share one tint rule. A
 * default group gets colorOnSurfaceVariant. Any other group gets its sign colour resolved through
 * Util.resolveNeutralColor, with colorOnSurfaceVariant_0_12 as the fallback when that resolves to
 * null. Row models are read back from the adapter at the holder's layout position.
 */
package club.miletor.android.filesystem.grouping;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.utils.Util;

import com.drake.brv.BindingAdapter;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GroupCatalogueUpdater implements Function2 {
    public final BindingAdapter adapter;
    public final GroupFilterAndGroupFragment fragment;

    public GroupCatalogueUpdater(BindingAdapter adapter, GroupFilterAndGroupFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        BindingAdapter.BindingViewHolder onRefresh = (BindingAdapter.BindingViewHolder) first;
        List payloads = (List) second;
        View root = onRefresh.itemView;

        // Expects a non-empty payload list whose first element is a Bundle. An empty list throws
        // from get(0) and any other type fails the cast. The label payload branch in
        // GroupFilterBinder instead tolerates both.
        Object payload = payloads.get(0);
        Bundle bundle = (Bundle) payload;

        // Only single-key bundles do anything. A bundle carrying two changed fields, such as name
        // and cardCount together, changes neither view through this path.
        if (bundle.keySet().size() == 1) {
            for (String key : bundle.keySet()) {
                // observe any payload change, so focus on the specific field for update:
                if (key != null) {
                    // Dispatch is by the key's hash code, and each case checks the literal again
                    // with equals. An unrecognised key, even one whose hash matches a case, breaks
                    // out without touching any view.
                    switch (key.hashCode()) {
                        case -271036449:
                            // The count arrives as an int and is shown as its decimal text, so 12
                            // is displayed as "12".
                            if (key.equals("cardCount")) {
                                ((TextView) root.findViewById(R.id.cardCountText)).setText(String.valueOf(bundle.getInt(key)));
                                break;
                            }
                            break;
                        case 3373707:
                            if (key.equals("name")) {
                                ((TextView) root.findViewById(R.id.domainName)).setText(bundle.getString(key));
                                break;
                            }
                            break;
                        case 965025207:
                            if (key.equals("isDefault")) {
                                // The new default flag is read from the bundle itself and defaults
                                // to false when absent.
                                MaterialButton materialButton = (MaterialButton) root.findViewById(R.id.isDefaultButton);
                                if (bundle.getBoolean(key, false)) {
                                    Context context = this.fragment.requireContext();
                                    materialButton.setIconTint(ColorStateList.valueOf(AppKt.getThemeColor(context, R.attr.colorOnSurfaceVariant)));
                                    break;
                                } else {
                                    Util util = Util.INSTANCE;
                                    // A non-default group's tint follows its entity's sign colour,
                                    // fetched from the adapter model at the holder's current
                                    // layout position.
                                    Integer num = ((GroupFilterAndGroupFragment.CatalogueData) this.adapter.getModel(onRefresh.getLayoutPosition())).getEntity().getSignColor();
                                    Context requireContext2 = this.fragment.requireContext();
                                    Integer resolveNeutralColor = Util.INSTANCE.resolveNeutralColor(num, requireContext2);
                                    if (resolveNeutralColor != null) {
                                        materialButton.setIconTint(ColorStateList.valueOf(resolveNeutralColor.intValue()));
                                        break;
                                    } else {
                                        // When resolveNeutralColor returns null, the icon falls
                                        // back to the colorOnSurfaceVariant_0_12 theme attribute.
                                        Context context2 = this.fragment.requireContext();
                                        materialButton.setIconTint(ColorStateList.valueOf(AppKt.getThemeColor(context2, R.attr.colorOnSurfaceVariant_0_12)));
                                        break;
                                    }
                                }
                            }
                            break;
                        case 1045720998:
                            if (key.equals("signColor")) {
                                MaterialButton materialButton2 = (MaterialButton) root.findViewById(R.id.isDefaultButton);
                                // A sign colour change applies the same three-way tint rule, but
                                // the default flag comes from the model entity rather than the
                                // bundle. A default group therefore keeps the plain
                                // colorOnSurfaceVariant tint whatever colour arrives.
                                if (((GroupFilterAndGroupFragment.CatalogueData) this.adapter.getModel(onRefresh.getLayoutPosition())).getEntity().isDefault()) {
                                    Context context3 = this.fragment.requireContext();
                                    materialButton2.setIconTint(ColorStateList.valueOf(AppKt.getThemeColor(context3, R.attr.colorOnSurfaceVariant)));
                                    break;
                                } else {
                                    Integer signColor = ((GroupFilterAndGroupFragment.CatalogueData) this.adapter.getModel(onRefresh.getLayoutPosition())).getEntity().getSignColor();
                                    Context requireContext3 = this.fragment.requireContext();
                                    Integer resolveNeutralColor2 = Util.INSTANCE.resolveNeutralColor(signColor, requireContext3);
                                    if (resolveNeutralColor2 != null) {
                                        materialButton2.setIconTint(ColorStateList.valueOf(resolveNeutralColor2.intValue()));
                                        break;
                                    } else {
                                        Context context4 = this.fragment.requireContext();
                                        materialButton2.setIconTint(ColorStateList.valueOf(AppKt.getThemeColor(context4, R.attr.colorOnSurfaceVariant_0_12)));
                                        break;
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        }

        // Unit is returned on every path, including ignored payloads.
        return Unit.INSTANCE;
    }
}
