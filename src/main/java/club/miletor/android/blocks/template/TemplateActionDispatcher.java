/*
 * Dispatches template-screen events by mode, casting the shared fragment to the type each mode
 * expects. Modes 0 to 2 need a CardTemplateListFragment and any other mode needs a
 * ComplexTemplateFragment, so a mismatched pair fails with ClassCastException. Mode 1 applies a
 * template and passes a new mode 2 dispatcher as the final callback. Mode 2 then completes that
 * flow by asking the view model to navigate up with the resulting use state.
 */
package club.miletor.android.blocks.template;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.utils.BaseBottomDialogFragment;
import club.miletor.android.utils.CardBuildData;
import club.miletor.android.utils.Util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.CardTemplateListHandler;
import unnamed.EditorSpanMapper;

public final class TemplateActionDispatcher implements Function1<Object ,Unit>{
    public final byte mode;
    public final BaseBottomDialogFragment fragment;
    public TemplateActionDispatcher(BaseBottomDialogFragment fragment ,byte mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object obj) {
        switch (mode){
            default: {ComplexTemplateFragment fragment = (ComplexTemplateFragment) this.fragment;
                obj.getClass();
                // The default mode uses obj only for the null check and starts generateAndClose in
                // the template view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getTemplateViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> fragment.generateAndClose(continuation));
                return Unit.INSTANCE;
            }
            case 0: {CardTemplateListFragment fragment = (CardTemplateListFragment) this.fragment;
                // obj must be a boxed Long; ids of 0 or below are ignored, so only positive ids
                // reach onStarClicked.
                var id = (long) obj;
                if(id > 0L) {
                    CardTemplateViewMode viewMode = fragment.getTemplateViewModel();
                    viewMode.onStarClicked(id);
                }
                return  Unit.INSTANCE;
            }
            case 1: {CardTemplateListFragment fragment = (CardTemplateListFragment) this.fragment;
                CardBuildData data = (CardBuildData) obj;
                data.getClass();
                Context context = fragment.requireContext();
                context.getClass();
                AppKt.vibrate2(context, 50L, 20);
                // runActionWithCallbacks gets the card view model's scope, the copy-data message
                // and the fragment's applyTemplateAction for this data. Its last argument is a
                // mode 2 dispatcher, which expects a TemplateUseState.
                Util.INSTANCE.runActionWithCallbacks(
                        ViewModelKt.getViewModelScope(fragment.getViewModel()),
                        fragment.getString(R.string.apply_template_copy_data),
                        null,
                        new CardTemplateListHandler(fragment, (byte) 2),
                        (Function1) new EditorSpanMapper((byte)28),
                        fragment.applyTemplateAction(data),
                        new TemplateActionDispatcher(fragment, (byte) 2)
                );
                return Unit.INSTANCE;
            }
            case 2: {CardTemplateListFragment fragment = (CardTemplateListFragment) this.fragment;
                CardTemplateViewMode.TemplateUseState state = (CardTemplateViewMode.TemplateUseState) obj;
                state.getClass();
                CardTemplateViewMode viewMode = fragment.getTemplateViewModel();
                viewMode.requestNavigateUp(state);
                return Unit.INSTANCE;
            }
        }
    }
}
