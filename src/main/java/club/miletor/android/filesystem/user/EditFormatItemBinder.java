/*
 * A Kotlin one-argument function whose behaviour is fixed by the constructor's kind: it either
 * maps an EditFormatData to its tag or copies a view holder's model name and icon into the row
 * view.
 */
package club.miletor.android.filesystem.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import club.miletor.android.R;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditFormatItemBinder implements Function1 {
    // 0: returns the item's tag, otherwise binds an item view
    public final byte kind;

    public EditFormatItemBinder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument's type must match kind because the cast happens here: an EditFormatData for
        // 0 and a BindingViewHolder for any other value, otherwise a ClassCastException is thrown.
        switch (kind) {
            case 0: {
                EditFormatSortFragment.EditFormatData data = (EditFormatSortFragment.EditFormatData) p1;
                return data.getTag();
            }
            default: {
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) p1;
                // The row layout must contain views with the ids name and formatIcon, and the
                // holder's model must be an EditFormatData.
                View itemView = holder.itemView;
                ((TextView) itemView.findViewById(R.id.name)).setText(((EditFormatSortFragment.EditFormatData) holder.getModel()).getName());
                ((ImageView) itemView.findViewById(R.id.formatIcon)).setImageResource(((EditFormatSortFragment.EditFormatData) holder.getModel()).getIcon());
                return Unit.INSTANCE;
            }
        }
    }
}
