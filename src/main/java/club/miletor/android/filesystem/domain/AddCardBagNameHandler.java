/*
 * Takes the name entered for a new card bag. A non-empty name goes to HomeFragment.addCardBag with
 * the stored domain id. An empty name shows a toast.
 */
package club.miletor.android.filesystem.domain;

import club.miletor.android.utils.PopupDialogManage;

import kotlin.jvm.functions.Function1;


public final class AddCardBagNameHandler implements Function1 {

    public final HomeFragment fragment;
    /**
     * The domain that gets the new card bag.
     */
    public final long domainId;

    public AddCardBagNameHandler(HomeFragment fragment, long domainId) {
        this.fragment = fragment;
        this.domainId = domainId;
    }

    @Override
    public final Object invoke(final Object input) {
        String newCardBagName = (String) input;
        newCardBagName.getClass();
        int length = newCardBagName.length();
        HomeFragment fragment = this.fragment;
        // addCardBag is called directly on the calling thread. The empty case never reaches it.
        if (length > 0) {
            fragment.addCardBag(domainId, newCardBagName);
        } else {
            String string = fragment.getString(club.miletor.android.R.string.add_card_bag_name_empty);
            string.getClass();
            PopupDialogManage.showToast(string);
        }
        // Returns TRUE in both branches.
        return Boolean.TRUE;
    }
}
