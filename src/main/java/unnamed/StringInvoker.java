/*
 * Runs one of two string-keyed actions as a Kotlin Function0. Kind 0 removes the matching playback
 * listeners and returns Unit. Other kinds build and return a NavDeepLink from the string.
 */
package unnamed;

import androidx.navigation.NavDeepLink;

import club.miletor.android.audioPlay.KeAudioPlay;
import club.miletor.android.audioPlay.PlaybackStage;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StringInvoker implements Function0 {
    public final byte kind;
    public final String value;

    public StringInvoker(String str, byte b) {
        this.kind = b;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlaybackStage playbackStage = KeAudioPlay.currentStage;
                String str = this.value;
                ArrayList arrayList = KeAudioPlay.listeners;
                // Removal runs while holding the listener list's lock, so it cannot interleave
                // with other code that synchronizes on the same list.
                synchronized (arrayList) {
                    arrayList.removeIf(new PredicateDispatcher(new WorkDatabaseQuery(str, (byte) 15), (byte) 26));
                }
                return Unit.INSTANCE;
            default:
                String str2 = this.value;
                NavDeepLink.Builder builder = new NavDeepLink.Builder();
                // Only the string is set on the builder. The other two builder values are passed
                // to the NavDeepLink constructor as the builder's constructor left them.
                builder.a = str2;
                return new NavDeepLink(builder.a, builder.b, builder.c);
        }
    }
}
