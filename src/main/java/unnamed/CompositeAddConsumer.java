/*
 * Binds an IteratorChain into a Consumer, so that each item fed in is handed to a static helper
 * together with the chain. Variant 0 treats the item as a Collection for CompositeCollection.a,
 * and any other value treats it as a Set for CompositeSet.a.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.collections4.collection.CompositeCollection;
import org.apache.commons.collections4.iterators.IteratorChain;
import org.apache.commons.collections4.set.CompositeSet;

public final class CompositeAddConsumer implements Consumer {
   public final byte variant;
   public final IteratorChain chain;

   public CompositeAddConsumer(IteratorChain chain, byte variant) {
      this.variant = variant;
      this.chain = chain;
   }

   public final void accept(Object item) {
      switch(this.variant) {
      case 0:
         CompositeCollection.a(this.chain, (Collection)item);
         return;
      default:
         // An item that is a Collection but not a Set fails this cast with ClassCastException.
         CompositeSet.a(this.chain, (Set)item);
      }
   }
}
