/*
 * Hands a list to the fragment's addCard, together with the id fixed at construction, and returns
 * Kotlin's Unit whenever it completes. Empty lists are skipped. All five branches run the same
 * steps, so the kind byte does not change the outcome.
 */
package unnamed;

import club.miletor.android.filesystem.card_bag.PackageManagePagerFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PackageListConsumer implements Function1 {

	public final byte                              kind;
	public final PackageManagePagerFragment fragment;
	public final long                              id;

	public PackageListConsumer(PackageManagePagerFragment fragment, long id, byte kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.id = id;
	}

	@Override
	public final Object invoke(Object p1) {
		return switch(kind) {
			case 0 -> {
				var list  = (List) p1;
				// The cast lets null pass, so this getClass() call is what throws
				// NullPointerException for a null list, before isEmpty is reached.
				list.getClass();
				// An empty list leaves the fragment untouched and still yields Unit.
				if(!list.isEmpty()) {
				fragment.addCard(id, list);}
				yield Unit.INSTANCE;
	}
			case 1 -> {
				var list  = (List) p1;
				list.getClass();
				if(!list.isEmpty()) {
				fragment.addCard(id, list);}
				yield Unit.INSTANCE;
	}
			case 2 -> {
				var list  = (List) p1;
				list.getClass();
				if(!list.isEmpty()) {
				fragment.addCard(id, list);}
				yield Unit.INSTANCE;
	}
			case 3 -> {
				var list  = (List) p1;
				list.getClass();
				if(!list.isEmpty()) {
				fragment.addCard(id, list);}
				yield Unit.INSTANCE;
	}
			default -> {
				var list  = (List) p1;
				list.getClass();
				if(!list.isEmpty()) {
				fragment.addCard(id, list);}
				yield Unit.INSTANCE;
	}
		};
	}

}
