/*
 * Forwards a picked list to MainActivity, either to add cards to the default card bag or to import
 * PDFs, depending on the type byte.
 */
package club.miletor.android.filesystem.domain;

import club.miletor.android.MainActivity;

import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class HomeUriListHandler implements Function1 {

    /**
     * 0 calls addCardWithDefCardBag, and any other value calls importPdf. The stored uri is not
     * read by invoke.
     */
    public final byte type;
    public final HomeFragment fragment;
    public final Uri uri;

    public HomeUriListHandler(HomeFragment fragment, Uri uri, byte type) {
        this.type = type;
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final Object invoke(final Object input) {
        switch (type) {
            case (byte) 0: {
                HomeFragment fragment = this.fragment;
                List data = (List) input;
                // A null list throws NullPointerException before anything is imported.
                data.getClass();
                ((MainActivity) fragment.requireActivity()).addCardWithDefCardBag(data);
                return Unit.INSTANCE;
            }
            default: {
                HomeFragment fragment = this.fragment;
                List data = (List) input;
                // A null list throws NullPointerException here, so importPdf is never reached.
                data.getClass();
                ((MainActivity) fragment.requireActivity()).importPdf(data);
                return Unit.INSTANCE;
            }
        }
    }
}
