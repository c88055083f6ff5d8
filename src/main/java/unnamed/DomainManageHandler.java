/*
 * A click callback for rows of the domain list in DomainManageFragment, returning Unit as
 * Function1 requires. On each call it looks up the row's ViewData by the holder's current layout
 * position. Type 0 opens an input dialog that sends the entry to DomainRenameOrListHandler, and
 * any other type opens a confirm dialog whose action is DeleteDomainAction for that entry.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import club.miletor.android.R;
import club.miletor.android.database.fmsdaos.ViewData;
import club.miletor.android.filesystem.domain.DeleteDomainAction;
import club.miletor.android.filesystem.domain.DomainManageFragment;
import club.miletor.android.filesystem.domain.DomainRenameOrListHandler;
import club.miletor.android.utils.PopupDialogManage;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DomainManageHandler implements Function1 {
   public final byte type;
   public final DomainManageFragment fragment;
   public final BindingAdapter adapter;
   public final BindingAdapter.BindingViewHolder holder;

   public DomainManageHandler(DomainManageFragment fragment, BindingAdapter adapter, BindingAdapter.BindingViewHolder holder, byte type) {
      this.type = type;
      this.fragment = fragment;
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public Object invoke(Object o) {
      byte type = this.type;
      Unit unit = Unit.INSTANCE;
      RecyclerView.ViewHolder viewHolder = this.holder;
      BindingAdapter bindingAdapter = this.adapter;
      DomainManageFragment domainFragment = this.fragment;
      // The clicked view is cast but not otherwise used; a non-View argument throws
      // ClassCastException.
      View view = (View)o;
      String desc;
      ViewData data;
      switch(type) {
         case 0:
            // The position is read at click time rather than at construction, so a row that has
            // moved since binding still resolves to the model it now shows.
            data = (ViewData)bindingAdapter.getModel(viewHolder.getLayoutPosition());
            desc = domainFragment.getString(R.string.rename_text);
            String name = data.getName();
            // Tag 0 is passed to the handler together with the fragment and this row's data.
            DomainRenameOrListHandler renameHandler = new DomainRenameOrListHandler(domainFragment, data, (byte)0);
            // The rename dialog starts with the domain's current name.
            PopupDialogManage.showInputDialog(desc, name, null, null, renameHandler);
            break;
         default:
            // Same lookup as the rename branch; the deletion itself is left to DeleteDomainAction,
            // which the dialog gets as its action.
            data = (ViewData)bindingAdapter.getModel(viewHolder.getLayoutPosition());
            String title = domainFragment.getString(R.string.delete_text);
            desc = domainFragment.getString(R.string.domain_manage_delete_hint);
            // The last argument is passed as null.
            PopupDialogManage.showAlertDialog(title, desc, new DeleteDomainAction(domainFragment, data), null);
      }

      return unit;
   }
}
