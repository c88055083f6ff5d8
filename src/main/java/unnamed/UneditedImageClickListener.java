package unnamed;

import android.view.View;

import club.miletor.android.blocks.view_holder.showblock.UneditedImageViewHolder;

import kotlin.jvm.functions.Function1;

public final class UneditedImageClickListener implements View.OnClickListener {
    public final byte key;
    public final Function1 callback;
    public final UneditedImageViewHolder holder;

    public UneditedImageClickListener(Function1 callback, UneditedImageViewHolder holder, byte key) {
        this.key = key;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        UneditedImageViewHolder viewHolder = holder;
        Function1 function = callback;
        switch (key) {
            case 0:
                // The position is read from the holder on each click, not captured, so a rebound
                // holder passes its current position.
                function.invoke(viewHolder.getBindingAdapterPosition());
                return;
            default:
                function.invoke(viewHolder.getBindingAdapterPosition());
        }
    }
}
