/*
 * Handles the result of a pick launched from the complex template screen. It takes the first Uri
 * from the result's first list and, when there is one, starts a coroutine in the template view
 * model's scope with the fragment and that Uri. Which extra data the coroutine gets depends on the
 * mode fixed at construction.
 */
package club.miletor.android.blocks.template;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Both modes take the Uri that CollectionsKt.firstOrNull returns for the list in b, and do nothing when it
 * is null. Mode 0 passes the whole pair on, and other modes pass only c.
 */
public final class TemplatePickResultCallback implements ActivityResultCallback<Pair> {
    public final byte mode;
    public final ComplexTemplateFragment fragment;

    public TemplatePickResultCallback(ComplexTemplateFragment fragment ,byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Pair pair) {
        switch (mode) {
            case 0: {ComplexTemplateFragment fragment = this.fragment;
                Pair uris = pair;
                 // Only the first Uri is used and any further entries are ignored here, though
                 // mode 0 still passes the whole pair on.
                 Uri validUri = (Uri) CollectionsKt.firstOrNull((List) uris.getFirst());
                if (validUri != null) {
                     BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getTemplateViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ComplexTemplateFragment$onCreate$1$1$1(fragment ,validUri ,uris ,null));
                }
                return;
            }
            default: {ComplexTemplateFragment fragment = this.fragment;
                Pair uris = pair;
                 Uri validUri = (Uri) CollectionsKt.firstOrNull((List) uris.getFirst());
                 if (validUri != null) {
                    // Here only the pair's second value goes along, not the list itself.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getTemplateViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ComplexTemplateFragment$onCreate$2$1$1(fragment ,validUri ,uris.getSecond() ,null));
                }
                return;
            }
        }
    }
}
