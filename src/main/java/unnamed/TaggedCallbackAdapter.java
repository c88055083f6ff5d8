/*
 * An activity-result callback that routes each result by its byte tag. Tag 0 crops the first
 * picked image as a cover for the package-manage fragment, and tag 6 does the same for the
 * share-market fragment. Any other tag treats the result as one Uri and shows an alert dialog
 * carrying a launcher built with that Uri. Both cropping paths run in their fragment's view-model
 * scope and hand the outcome to a handler built with tag 1.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import club.miletor.android.R;
import club.miletor.android.filesystem.card_bag.CardBagNameValidator;
import club.miletor.android.filesystem.card_bag.PackageManagePagerFragment;
import club.miletor.android.filesystem.card_bag.ShareMarketFragment;
import club.miletor.android.filesystem.card_bag.ShareMarketHandler;
import club.miletor.android.filesystem.user.UserMgmtFragment;
import club.miletor.android.filesystem.user.UserTaskLauncher;
import club.miletor.android.utils.ImageSelectionUtil;
import club.miletor.android.utils.ImageTranType;
import club.miletor.android.utils.PopupDialogManage;


import java.util.List;

import kotlin.Pair;



// Shared callback class: the tag selects which behaviour applies to the wrapped target.
public final class TaggedCallbackAdapter implements ActivityResultCallback {
    /**
     * Selects the branch of onActivityResult.
     */
    public final byte tag;
    /**
     * Cast by each branch to its own type; it must match the tag, or a ClassCastException is thrown.
     */
    public final Object target;

    public TaggedCallbackAdapter(Object object, byte b) {
        this.tag = b;
        this.target = object;
    }

    @Override
    public final void onActivityResult(Object result) {
        byte by = this.tag;
        if (by != 0) {
            if (by != 6) {
                UserMgmtFragment fragment = (UserMgmtFragment)this.target;
                Uri uri2 = (Uri)result;
                // A null Uri shows no dialog; the callback simply returns.
                if (uri2 != null) {
                    String string = fragment.getString(R.string.important_text);
                    String string2 = fragment.getString(R.string.user_mgmt_restore_tips);
                    PopupDialogManage.showAlertDialog(string, string2, new UserTaskLauncher(fragment, uri2, (byte)1), null);
                }
                return;
            }
            ShareMarketFragment shareMarketFragment = (ShareMarketFragment)this.target;
            Pair pair = (Pair)result;
            // This branch reads the Uris from the pair's second element, while tag 0 reads them
            // from the first, so the two results order their pairs differently.
            List list = (List)pair.getSecond();
            // An empty list yields null and skips cropping, and only the first Uri is used when
            // several arrive. A null list would throw NullPointerException at isEmpty.
            Uri uri = !list.isEmpty() ? (Uri)list.get(0) : null;
            if (uri != null) {
                // The cover type and the 0 argument match the tag-0 branch. Only the view model
                // and the handler that receives the outcome differ.
                ImageSelectionUtil.INSTANCE.saveCroppingImage(ImageTranType.TRAN_PACKAGE_COVER, ViewModelKt.getViewModelScope(shareMarketFragment.getShareMarkViewModel()), uri, 0, shareMarketFragment.requireContext(), new ShareMarketHandler(shareMarketFragment, (byte)1));
            }
            return;
        }
        PackageManagePagerFragment packageManagePagerFragment = (PackageManagePagerFragment)this.target;
        Pair pair = (Pair)result;
        // The picker gives (Uris, the card bag's id); the whole pair goes on to
        // CardBagNameValidator along with the fragment.
        List list3 = (List)pair.getFirst();
        // As in the tag-6 branch, an empty list skips cropping and any Uris after the first are
        // ignored.
        Uri uri3 = !list3.isEmpty() ? (Uri)list3.get(0) : null;
        if (uri3 != null) {
            // Unlike the share-market path, the handler receives the whole pair, so it also gets
            // the pair's second element.
            ImageSelectionUtil.INSTANCE.saveCroppingImage(ImageTranType.TRAN_PACKAGE_COVER, ViewModelKt.getViewModelScope(packageManagePagerFragment.getCardBagViewModel()), uri3, 0, packageManagePagerFragment.requireContext(), new CardBagNameValidator(packageManagePagerFragment, pair, (byte)1));
        }
    }
}
