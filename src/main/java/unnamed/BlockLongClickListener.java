/*
 * Handles long presses for several list rows; the byte fixed at construction decides how payload
 * and viewHolder are cast and used. Selector 0 forwards to a callback stored as a map entry's
 * value, and 1 to 4 start a drag preview of an editor block through the block adapter. Selector 5
 * copies an annotation's text to the clipboard and shows a toast, and 6 opens an item menu in the
 * rapid-access list. Any other value passes the holder's audio URL to a handler. Payload and
 * holder must match the selector, since each branch casts them unchecked.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import club.miletor.android.R;
import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.view_holder.editorblock.EditorAudioViewHolder;
import club.miletor.android.blocks.view_holder.editorblock.EditorCardLinkViewHolder;
import club.miletor.android.blocks.view_holder.editorblock.EditorLikeViewHolder;
import club.miletor.android.blocks.view_holder.editorblock.EditorOptionViewHolder;
import club.miletor.android.blocks.view_holder.showblock.UneditedAudioViewHolder;
import club.miletor.android.database.entitys.AnnotationData;
import club.miletor.android.filesystem.card.CardAnnotationDialog;
import club.miletor.android.filesystem.rapidaccess.InterfaceRapid;
import club.miletor.android.filesystem.rapidaccess.RapidAccessAdapter;
import club.miletor.android.utils.ClipBoardUtil;
import club.miletor.android.utils.LifecycleViewHolder;
import club.miletor.android.utils.PopupDialogManage;

import com.drake.brv.BindingAdapter;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BlockLongClickListener implements View.OnLongClickListener {
    /**
     * Also determines which runtime classes payload and viewHolder must have.
     */
    public final byte type;
    public final Object payload;
    public final RecyclerView.ViewHolder viewHolder;

    public BlockLongClickListener(Object payload, RecyclerView.ViewHolder viewHolder, byte type) {
        this.type = type;
        this.payload = payload;
        this.viewHolder = viewHolder;
    }

    /**
     * Fixes the selector at 0, so presses go to the callback in entry.getValue().
     */
    public BlockLongClickListener(Map.Entry entry, BindingAdapter adapter, BindingAdapter.BindingViewHolder holder) {
        this.type = 0;
        this.payload = entry;
        this.viewHolder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0: {
                Map.Entry entry = (Map.Entry) this.payload;
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) this.viewHolder;
                // A null callback is allowed; the press is then consumed with no action.
                Function2 callback = (Function2) entry.getValue();
                if (callback == null) {
                    callback = null;
                }
                if (callback != null) {
                    // The callback receives the holder and the pressed view's id.
                    callback.invoke(holder, view.getId());
                }
                return true;
            }
            case 1: {
                BlocksListRVAdapter adapter = (BlocksListRVAdapter) this.payload;
                EditorAudioViewHolder holder = (EditorAudioViewHolder) this.viewHolder;
                // Pressed and focus state are cleared first, so the pressed view does not stay
                // highlighted while the preview shows. Cases 2 to 4 repeat this for other editor
                // holder types.
                view.setPressed(false);
                view.clearFocus();
                View blockView = holder.itemView;
                // The preview is built from the whole row (itemView), not only the pressed child
                // view, with 0.8f passed as given.
                adapter.startDragPreview(blockView, holder, 0.8f);
                return true;
            }
            case 2: {
                BlocksListRVAdapter adapter = (BlocksListRVAdapter) this.payload;
                EditorCardLinkViewHolder holder = (EditorCardLinkViewHolder) this.viewHolder;
                view.setPressed(false);
                view.clearFocus();
                View blockView = holder.itemView;
                adapter.startDragPreview(blockView, holder, 0.8f);
                return true;
            }
            case 3: {
                BlocksListRVAdapter adapter = (BlocksListRVAdapter) this.payload;
                EditorOptionViewHolder holder = (EditorOptionViewHolder) this.viewHolder;
                view.setPressed(false);
                view.clearFocus();
                View blockView = holder.itemView;
                adapter.startDragPreview(blockView, holder, 0.8f);
                return true;
            }
            case 4: {
                BlocksListRVAdapter adapter = (BlocksListRVAdapter) this.payload;
                EditorLikeViewHolder holder = (EditorLikeViewHolder) this.viewHolder;
                view.setPressed(false);
                view.clearFocus();
                View blockView = holder.itemView;
                adapter.startDragPreview(blockView, holder, 0.8f);
                return true;
            }
            case 5: {
                CardAnnotationDialog dialog = (CardAnnotationDialog) this.payload;
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) this.viewHolder;
                Context context = dialog.requireContext();
                // The model bound to this holder must be an AnnotationData, and its content is the
                // text copied.
                ClipBoardUtil.copyText(context, ((AnnotationData) holder.getModel()).getContent());
                String tips = dialog.getString(R.string.copy_succeed_tips);
                PopupDialogManage.showToast(tips);
                return true;
            }
            case 6: {
                RapidAccessAdapter adapter = (RapidAccessAdapter) this.payload;
                LifecycleViewHolder holder = (LifecycleViewHolder) this.viewHolder;
                // getOrNull guards the lookup. If the holder is no longer bound,
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) and no item is
                // found, so no menu appears, though the press is still consumed.
                InterfaceRapid rapid = (InterfaceRapid) CollectionsKt.getOrNull(adapter.snapshot(), holder.getBindingAdapterPosition());
                if (rapid != null) {
                    int position = holder.getBindingAdapterPosition();
                    adapter.showItemMenu(rapid, position, view);
                }
                return true;
            }
        }
        // Fallback for every other selector: payload is a handler that takes the audio URL and
        // returns a Boolean. With no URL this returns false and leaves the long press unconsumed;
        // otherwise the handler's result decides.
        Function1 handler = (Function1) this.payload;
        String audioUri = ((UneditedAudioViewHolder) this.viewHolder).getAudioUrl();
        return audioUri != null ? ((Boolean) handler.invoke(audioUri)).booleanValue() : false;
    }
}
