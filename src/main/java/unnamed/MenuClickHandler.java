/*
 * Handles a popup-menu click for one of five fragments, chosen by mode, using a payload bound at
 * construction. Modes 1 to 3 and the default wrap the click in an action object and hand it to
 * runIfCurrentDestination together with that fragment's destination id; mode 0 opens a dialog
 * itself instead. Every branch returns true, which tells the popup the click was consumed.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import club.miletor.android.BaseFragmentKt;
import club.miletor.android.R;
import club.miletor.android.blocks.template.CardTemplateListFragment;
import club.miletor.android.blocks.template.RenameTemplateAction;
import club.miletor.android.blocks.template.TemplateApplyAction;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.filesystem.card_bag.CardBagMenuAction;
import club.miletor.android.filesystem.card_bag.CardBagViewData;
import club.miletor.android.filesystem.card_bag.PackageManagePagerFragment;
import club.miletor.android.filesystem.memory.MemoryFragment;
import club.miletor.android.filesystem.memory.MemoryMenuAction;
import club.miletor.android.filesystem.rapidaccess.InterfaceRapid;
import club.miletor.android.filesystem.rapidaccess.RapidAccessFragment;
import club.miletor.android.filesystem.rapidaccess.RapidMenuItemAction;
import club.miletor.android.filesystem.tag.TagManageFragment;
import club.miletor.android.utils.CardBuildData;
import club.miletor.android.utils.PopupDialogManage;

public final class MenuClickHandler implements PopupMenu.OnMenuItemClickListener {
    public final byte mode;
    public final Fragment fragment;
    public final Object payload;

    public MenuClickHandler(Fragment fragment, Object payload, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Object payload = this.payload;
        Fragment fragment = this.fragment;
        // The fragment and payload are cast to the types each mode expects. A mode paired with the
        // wrong fragment or payload therefore fails with ClassCastException before anything runs.
        switch (mode) {
            // Any mode other than 0 to 3 lands here. It pairs the tag-management fragment with a
            // document entity and a TaskRunner built with selector 4.
            default:
                TagManageFragment tagManageFragment = (TagManageFragment) fragment;
                DocManagementEntity docManagementEntity = (DocManagementEntity) payload;
                BaseFragmentKt.runIfCurrentDestination(tagManageFragment, R.id.labelManageFragment, new TaskRunner(item, tagManageFragment, docManagementEntity, (byte) 4));
                return true;
            case 3:
                RapidAccessFragment rapidAccessFragment = (RapidAccessFragment) fragment;
                InterfaceRapid interfaceRapid = (InterfaceRapid) payload;
                BaseFragmentKt.runIfCurrentDestination(rapidAccessFragment, R.id.rapidAccessFragment, new RapidMenuItemAction(item, rapidAccessFragment, interfaceRapid));
                return true;
            case 2:
                PackageManagePagerFragment packageManagePagerFragment = (PackageManagePagerFragment) fragment;
                CardBagViewData cardBagViewData = (CardBagViewData) payload;
                BaseFragmentKt.runIfCurrentDestination(packageManagePagerFragment, R.id.homeFragment, new CardBagMenuAction(item, packageManagePagerFragment, cardBagViewData));
                return true;
            case 1:
                MemoryFragment memoryFragment = (MemoryFragment) fragment;
                // This branch passes the payload uncast, leaving its type to MemoryMenuAction.
                BaseFragmentKt.runIfCurrentDestination(memoryFragment, R.id.memoryFragment, new MemoryMenuAction(item, memoryFragment, payload));
                return true;
            case 0:
                CardTemplateListFragment cardTemplateListFragment = (CardTemplateListFragment) fragment;
                CardBuildData cardBuildData = (CardBuildData) payload;
                // Mode 0 switches on the clicked item's id: delete asks for confirmation and
                // rename asks for a new title. Any other id does nothing but still reports the
                // click as handled.
                int itemId = item.getItemId();
                if (itemId != R.id.deleteTemplate) {
                    if (itemId == R.id.renameTemplate) {
                        String string = cardTemplateListFragment.getString(R.string.rename_text);
                        // The input dialog is prefilled with the template's current title.
                        // RenameTemplateAction receives the fragment and the template, and the two
                        // null arguments are passed through as they are.
                        PopupDialogManage.showInputDialog(string, cardBuildData.getTitle(), null, null, new RenameTemplateAction(cardTemplateListFragment, cardBuildData));
                    }
                } else {
                    String string2 = cardTemplateListFragment.getString(R.string.important_text);
                    String string3 = cardTemplateListFragment.getString(R.string.delete_template_tips);
                    // The alert shows a fixed warning title and delete message, with
                    // TemplateApplyAction in the third slot and null in the fourth.
                    PopupDialogManage.showAlertDialog(string2, string3, new TemplateApplyAction(cardTemplateListFragment, cardBuildData), null);
                }
                return true;
        }
    }
}
