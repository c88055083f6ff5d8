/*
 * Handles clicks and input for two market fragments, and the type byte picks both the fragment
 * cast and the action. Types 0 and 1 cast the stored fragment to MarketProductFragment and launch
 * its share-access copy or its card bag download in the view model scope. Any other type casts it
 * to MarketFragment and treats the argument as an access id. An empty id shows a toast; any other
 * id starts the search on the IO dispatcher in the view lifecycle scope. A fragment of the wrong
 * class for the type fails with ClassCastException on invoke.
 */
package club.miletor.android.filesystem.market;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.R;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

// types 0 and 1: view clicks in MarketProductFragment; any other type: an access id entered in MarketFragment.
public final class MarketClickHandler implements Function1 {
    public final byte type;
    /**
     * Stored as the common Fragment type and cast in each branch, so the type byte and the
     * fragment's class must match.
     */
    public final Fragment fragment;

    public MarketClickHandler(Fragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0: {
                MarketProductFragment productFragment = (MarketProductFragment) fragment;
                ((View) obj).getClass();
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(productFragment.getViewModel());
                // Unlike type 1, this call passes Dispatchers.getIO() as the dispatcher.
                BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> productFragment.copyShareAccess(c));
                return unit;
            }
            case 1: {
                MarketProductFragment productFragment = (MarketProductFragment) fragment;
                ((View) obj).getClass();
                // With EmptyCoroutineContext the download runs on the view model scope's own
                // dispatcher.
                BuildersKt.launch(ViewModelKt.getViewModelScope(productFragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> productFragment.downloadCardBag(c));
                return unit;
            }
            default: {
                MarketFragment marketFragment = (MarketFragment) fragment;
                String accessId = (String) obj;
                // Throws NullPointerException for a null id before the length check runs.
                accessId.getClass();
                // Only the empty string is rejected; an id made only of spaces passes and is
                // searched.
                if (accessId.length() == 0) {
                    String tips = marketFragment.getString(R.string.find_access_id_empty_tips);
                    tips.getClass();
                    PopupDialogManage.showToast(tips);
                } else {
                    // The view lifecycle owner ties the search to the fragment's view, so the
                    // search is cancelled when that view is destroyed.
                    LifecycleOwner viewLifecycleOwner = marketFragment.getViewLifecycleOwner();
                    viewLifecycleOwner.getClass();
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
                    BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> marketFragment.findShareByAccessId(accessId, c));
                }
                // This branch returns Boolean.TRUE rather than Unit, whether or not the id was
                // empty.
                return Boolean.TRUE;
            }
        }
    }
}
