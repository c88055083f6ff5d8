/*
 * Configures a BindingAdapter for EditFormatData rows. invoke takes the adapter as its first
 * argument and ignores the second. It sets r_2, passes SLIDE_BOTTOM to H, registers the row type,
 * and hands the adapter a row binder plus an ItemTouchHelper built around the owning fragment.
 */
package club.miletor.android.filesystem.user;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.drake.brv.BindingAdapter;
import com.drake.brv.annotaion.AnimationType;

import java.lang.reflect.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class EditFormatAdapterSetup implements Function2 {
    public final EditFormatSortFragment fragment;

    public EditFormatAdapterSetup(EditFormatSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BindingAdapter setup = (BindingAdapter) p1;
        setup.r_2 = true;
        setup.H(AnimationType.SLIDE_BOTTOM);
        int i = 2;
        // The type's registration goes into k when EditFormatData is an interface and into j
        // otherwise; both factories receive the same argument, 2.
        if (Modifier.isInterface(EditFormatSortFragment.EditFormatData.class.getModifiers())) {
            setup.k.put(Reflection.getOrCreateKotlinClass(EditFormatSortFragment.EditFormatData.class), new EditFormatSortFragment$onViewCreated$lambda$1$$inlined$addType$1(i));
        } else {
            setup.j.put(Reflection.getOrCreateKotlinClass(EditFormatSortFragment.EditFormatData.class), new EditFormatSortFragment$onViewCreated$lambda$1$$inlined$addType$2(i));
        }
        // Kind 1 sends EditFormatItemBinder down its default branch, so each row gets its name
        // text and format icon filled in.
        setup.g = new EditFormatItemBinder((byte)1);
        setup.J(new ItemTouchHelper(new EditFormatSortFragment$onViewCreated$2$2(fragment)));
        return Unit.INSTANCE;
    }
}
