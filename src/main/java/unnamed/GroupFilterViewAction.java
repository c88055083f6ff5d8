/*
 * Wraps a group-filter fragment as a one-argument Kotlin callback whose action is fixed by the
 * byte given at construction. Every branch ignores the argument and returns Unit. Id 0 sets the
 * group view model's select flag to false and id 1 opens an input dialog for adding a group. Ids 2
 * to 7 set the filter tag, and any other byte sets the select flag to true.
 */
package unnamed;

import club.miletor.android.R;
import club.miletor.android.filesystem.grouping.GroupFilterAndGroupFragment;
import club.miletor.android.filesystem.grouping.GroupFilterHandler;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupFilterViewAction implements Function1 {
    /**
     * Chooses the branch invoke runs; it never changes after construction.
     */
    public final byte id;
    public final GroupFilterAndGroupFragment fragment;

    public GroupFilterViewAction(GroupFilterAndGroupFragment groupFilterAndGroupFragment, byte b) {
        this.id = b;
        this.fragment = groupFilterAndGroupFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.id;
        Unit unit = Unit.INSTANCE;
        GroupFilterAndGroupFragment groupFilterAndGroupFragment = this.fragment;
        // Example: id 5 reaches the case that sets filter tag 4. Ids 3 to 7 pass successive powers
        // of two, 1 through 16, while id 2 passes 0.
        switch (b) {
            case 0:
                groupFilterAndGroupFragment.getGroupViewModel().setSelectFlag(Boolean.FALSE);
                return unit;
            case 1:
                String title = groupFilterAndGroupFragment.getString(R.string.group_filter_add_group_dialog_title);
                // The dialog starts with empty input. Its result goes to a GroupFilterHandler
                // built with selector 0 around this same fragment.
                PopupDialogManage.showInputDialog(title, "", null, null, new GroupFilterHandler(groupFilterAndGroupFragment, (byte) 0));
                return unit;
            case 2:
                groupFilterAndGroupFragment.getGroupViewModel().setFilterTag((byte) 0);
                return unit;
            case 3:
                groupFilterAndGroupFragment.getGroupViewModel().setFilterTag((byte) 1);
                return unit;
            case 4:
                groupFilterAndGroupFragment.getGroupViewModel().setFilterTag((byte) 2);
                return unit;
            case 5:
                groupFilterAndGroupFragment.getGroupViewModel().setFilterTag((byte) 4);
                return unit;
            case 6:
                groupFilterAndGroupFragment.getGroupViewModel().setFilterTag((byte) 8);
                return unit;
            case 7:
                groupFilterAndGroupFragment.getGroupViewModel().setFilterTag((byte) 16);
                return unit;
            default:
                // Id 8 and every negative byte land here.
                groupFilterAndGroupFragment.getGroupViewModel().setSelectFlag(Boolean.TRUE);
                return unit;
        }
    }
}
