/*
 * Action bound to one template's data; when invoked, it asks the list fragment to delete that
 * template and returns Unit.
 */
package club.miletor.android.blocks.template;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.utils.CardBuildData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class TemplateApplyAction implements Function0<Unit> {
    public final CardTemplateListFragment fragment;
    public final CardBuildData data;
    public TemplateApplyAction(CardTemplateListFragment fragment, CardBuildData data){
        this.fragment = fragment;
        this.data = data;
    }
    @Override
    public Unit invoke(){
        CardTemplateListFragment fragment = this.fragment;
        // The data is captured at construction, so the template deleted is the one chosen when the
        // action was built, not any later selection.
        fragment.deleteTemplate(data);
        return Unit.INSTANCE;
    }
}
