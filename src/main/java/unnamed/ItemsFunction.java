/*
 * Maps an index to an item of the held items element. Kind 0 returns the existing item at that
 * index; any other kind inserts a new item there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTItemsImpl;

public final class ItemsFunction implements Function {
	
	public final byte kind;
	public final CTItemsImpl items;
	
	public ItemsFunction(final CTItemsImpl items, final byte kind) {
		this.kind = kind;
		this.items = items;
	}
	
	@Override
	public final Object apply(final Object i) {
		// The index is cast from Object to int, so it must be a non-null Integer.
		switch (kind) {
			case 0: return items.getItemArray((int) i);
			default: return items.insertNewItem((int) i);
		}
	}
	
}
