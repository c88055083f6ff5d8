/*
 * Sends a list the user picked to one MainActivity import method, chosen by the type byte. The
 * fragment's activity must be a MainActivity, or the cast fails.
 */
package club.miletor.android.filesystem.domain;

import club.miletor.android.MainActivity;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class HomeListHandler implements Function1 {

    /**
     * 0 imports text, 1 imports words, and any other value imports audio. The list passed to the
     * constructor is not read by invoke.
     */
    public final byte type;
    public final HomeFragment fragment;
    public final List list;

    public HomeListHandler(HomeFragment fragment, List list, byte type) {
        this.type = type;
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final Object invoke(final Object input) {
        switch (type) {
            case (byte) 0: {
                HomeFragment fragment = this.fragment;
                List data = (List) input;
                // The invoke argument, not the stored list, is what gets imported.
                data.getClass();
                ((MainActivity) fragment.requireActivity()).importText(data);
                return Unit.INSTANCE;
            }
            case (byte) 1: {
                HomeFragment fragment = this.fragment;
                List data = (List) input;
                data.getClass();
                ((MainActivity) fragment.requireActivity()).importWord(data);
                return Unit.INSTANCE;
            }
            default: {
                HomeFragment fragment = this.fragment;
                List data = (List) input;
                // A null input throws NullPointerException before anything is imported.
                data.getClass();
                ((MainActivity) fragment.requireActivity()).importAudio(data);
                return Unit.INSTANCE;
            }
        }
    }
}
