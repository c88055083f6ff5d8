/*
 * Handles two callbacks for the card annotation dialog, chosen by a kind byte. Kind 0 takes a view
 * and shows an alert built from two string resources and a CardFragmentTask. Any other kind binds
 * one annotation row of a list adapter. Both branches return Unit, so the class can serve as a
 * Kotlin one-argument function.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import club.miletor.android.R;
import club.miletor.android.database.entitys.AnnotationData;
import club.miletor.android.filesystem.card.AnnotationDeleteClickListener;
import club.miletor.android.filesystem.card.CardAnnotationDialog;
import club.miletor.android.filesystem.card.CardFragmentTask;
import club.miletor.android.utils.PopupDialogManage;
import club.miletor.android.utils.TimeUtil;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardAnnotationDialogHandler implements Function1 {
   public final byte kind;
   public final CardAnnotationDialog dialog;

   public CardAnnotationDialogHandler(CardAnnotationDialog dialog, byte kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         // The getClass() call only forces a NullPointerException when the view is null, and the
         // view is not used after that.
         case 0:
            ((View)value).getClass();
            CardAnnotationDialog dialog = this.dialog;
            String title = dialog.getString(R.string.important_text);
            title.getClass();
            String message = dialog.getString(R.string.browse_card_annotation_all_item_clean);
            message.getClass();
            // The CardFragmentTask of kind 1 is handed to showAlertDialog together with the title
            // and message, and this handler changes no data itself.
            CardFragmentTask onConfirm = new CardFragmentTask(dialog, (byte)1);
            PopupDialogManage.showAlertDialog(title, message, onConfirm, null);
            return unit;
         default:
            // The result of holder.getModel() is cast to AnnotationData on each read, so a holder bound
            // to another type throws ClassCastException. Listeners are set, not added, so
            // rebinding a reused holder replaces the previous row's handlers.
            BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder)value;
            holder.getClass();
            // Child views are looked up by id on every bind, so the row layout must contain
            // timeText, annotationText and deleteButton. Otherwise findViewById returns null and
            // the next call on that view throws.
            View itemView = holder.itemView;
            ((TextView)itemView.findViewById(R.id.timeText))
                  .setText(TimeUtil.INSTANCE.formatDateTime(Long.valueOf(((AnnotationData)holder.getModel()).getTime())));
            ((TextView)itemView.findViewById(R.id.annotationText)).setText(((AnnotationData)holder.getModel()).getContent());
            ((TextView)itemView.findViewById(R.id.deleteButton))
                  .setOnClickListener(new AnnotationDeleteClickListener(holder, this.dialog));
            itemView.setOnLongClickListener(new BlockLongClickListener(this.dialog, holder, (byte)5));
            return unit;
      }
   }
}
