/*
 * Handles two different dialog results, selected by the type byte.
 */
package club.miletor.android.filesystem.domain;

import club.miletor.android.MainActivity;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.BaseFragment;
import club.miletor.android.database.fmsdaos.ViewData;
import club.miletor.android.utils.PopupDialogManage;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class DomainRenameOrListHandler implements Function1<Object, Object> {

    /**
     * 0 renames the domain held in obj, where obj must be a ViewData and the fragment a
     * DomainManageFragment. Any other value imports images from the input list through the
     * HomeFragment's MainActivity, and obj is not read.
     */
    public final byte type;
    public final BaseFragment fragment;
    public final Object obj;

    public DomainRenameOrListHandler(BaseFragment fragment, Object obj, byte type) {
        this.type = type;
        this.fragment = fragment;
        this.obj = obj;
    }

    @Override
    public final Object invoke(final Object input) {
        switch (type) {
            case (byte) 0: {
                DomainManageFragment fragment = (DomainManageFragment) this.fragment;
                ViewData data = (ViewData) obj;
                String newName = (String) input;
                newName.getClass();
                int length = newName.length();
                // An empty name is rejected with a toast, and renameDomain is not called.
                if (length > 0) {
                    fragment.renameDomain(data, newName);
                } else {
                    String string = fragment.getString(club.miletor.android.R.string.domain_manage_rename_no_empty);
                    string.getClass();
                    PopupDialogManage.showToast(string);
                }
                // The rename case returns Boolean.TRUE, while the import case returns Unit, so
                // callers see different result types by case.
                return Boolean.TRUE;
            }
            default: {
                HomeFragment fragment = (HomeFragment) this.fragment;
                List importData = (List) input;
                importData.getClass();
                ((MainActivity) fragment.requireActivity()).importImage(importData);
                return Unit.INSTANCE;
            }
        }
    }
}
