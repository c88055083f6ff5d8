/*
 * Kotlin callback that passes its list argument to the fragment's addBlockWithCard, together with
 * the group id fixed at construction, and then returns Unit.
 */
package unnamed;

import club.miletor.android.filesystem.grouping.GroupingFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupingListAction implements Function1 {
	
	public final byte kind;
	public final GroupingFragment fragment;
	public final long groupId;
	
	public GroupingListAction(final GroupingFragment fragment, final long groupId, final byte kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.groupId = groupId;
	}
	
	@Override
	public final Object invoke(final Object list) {
		// All five branches, kinds 0 to 4 and any other, make the identical call, so kind does not
		// change the outcome. An argument that is not a List throws ClassCastException before the
		// fragment is called.
		return switch (kind) {
			case 0 -> {
				fragment.addBlockWithCard(groupId, (List) list);
				yield Unit.INSTANCE;
			}
			case 1 -> {
				fragment.addBlockWithCard(groupId, (List) list);
				yield Unit.INSTANCE;
			}
			case 2 -> {
				fragment.addBlockWithCard(groupId, (List) list);
				yield Unit.INSTANCE;
			}
			case 3 -> {
				fragment.addBlockWithCard(groupId, (List) list);
				yield Unit.INSTANCE;
			}
			default -> {
				fragment.addBlockWithCard(groupId, (List) list);
				yield Unit.INSTANCE;
			}
		};
	}
	
}
