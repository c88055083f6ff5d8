package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import club.miletor.android.blocks.template.TemplateShowcaseFragment;
import club.miletor.android.blocks.template.CardItemType1;
import club.miletor.android.blocks.template.CardItemType2;
import club.miletor.android.blocks.template.TemplateShowcaseItemType1;
import club.miletor.android.blocks.template.TemplateShowcaseItemType2;
import club.miletor.android.blocks.template.TemplateShowcaseViewModel;
import club.miletor.android.utils.CardBuildData;

import com.drake.brv.BindingAdapter;

import java.lang.reflect.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class TemplateTypeBinder implements Function2 {
    public final TemplateShowcaseFragment fragment;
    public final byte mode;

    public TemplateTypeBinder(TemplateShowcaseFragment fragment, byte b) {
        this.mode = b;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        TemplateShowcaseFragment templateShowcaseFragment = this.fragment;
        // The adapter must be the first argument and the RecyclerView the second, or the casts
        // fail.
        BindingAdapter bindingAdapterOnCreate = (BindingAdapter) p0;
        RecyclerView recyclerView = (RecyclerView) p1;
        switch (b) {
            case 0:
                // Interface types go to the interface map, concrete types to the exact-type map
                if (Modifier.isInterface(TemplateShowcaseViewModel.TemplateGroup.class.getModifiers())) {
                    bindingAdapterOnCreate.interfacePool.put(Reflection.getOrCreateKotlinClass(TemplateShowcaseViewModel.TemplateGroup.class),
                            TemplateShowcaseItemType1.INSTANCE);
                } else {
                    bindingAdapterOnCreate.typePool.put(Reflection.getOrCreateKotlinClass(TemplateShowcaseViewModel.TemplateGroup.class),
                            TemplateShowcaseItemType2.INSTANCE);
                }
                // Assigning onBind replaces any bind callback set earlier on this adapter. Other
                // code that sets onBind after this call would therefore override it.
                bindingAdapterOnCreate.onBind = new MultiActionFunction(bindingAdapterOnCreate, templateShowcaseFragment, (byte) 1);
                return unit;
            default:
                if (Modifier.isInterface(CardBuildData.class.getModifiers())) {
                    bindingAdapterOnCreate.interfacePool.put(Reflection.getOrCreateKotlinClass(CardBuildData.class),
                            CardItemType1.INSTANCE);
                } else {
                    bindingAdapterOnCreate.typePool.put(Reflection.getOrCreateKotlinClass(CardBuildData.class),
                            CardItemType2.INSTANCE);
                }
                // The card list gets a different callback class from the template list, again
                // built with the fragment and mode 1.
                bindingAdapterOnCreate.onBind = new TemplateShowcaseClickHandler(templateShowcaseFragment, (byte) 1);
                return unit;
        }
    }
}
