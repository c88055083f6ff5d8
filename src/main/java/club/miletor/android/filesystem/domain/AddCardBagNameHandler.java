package club.miletor.android.filesystem.domain;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.utils.PopupDialogManage;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class AddCardBagNameHandler implements Function1 {

    public final HomeFragment fragment;
    /**
     * time is fixed when the handler is created, not when the name is confirmed.
     */
    public final long time;

    public AddCardBagNameHandler(HomeFragment fragment, long time) {
        this.fragment = fragment;
        this.time = time;
    }

    @Override
    public final Object invoke(final Object input) {
        String newCardBagName = (String) input;
        newCardBagName.getClass();
        int length = newCardBagName.length();
        HomeFragment fragment = this.fragment;
        // Empty names are refused with a toast. TRUE is returned in both cases.
        if (length > 0) {
            BuildersKt.c(ViewModelKt.getViewModelScope(fragment.getDomainViewModel()), Dispatchers.getIO(), null, new HomeFragment$addCardBag$1$1$1$1(fragment, time, newCardBagName, null), 2);
        } else {
            String string = fragment.getString(club.miletor.android.R.string.add_card_bag_name_empty);
            string.getClass();
            PopupDialogManage.showToast(string);
        }
        return Boolean.TRUE;
    }
}
