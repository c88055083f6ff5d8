/*
 * Builds a one-shot list from a registry's deferred factories. The chosen list field is read, each
 * entry is cast to Function0 and invoked, and each result is passed as an Iterable to
 * CollectionsKt.i together with the output list.
 */
package unnamed;

import coil3.ComponentRegistry;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class ComponentRegistryListFunction implements Function0 {
   public final byte selector;
   public final ComponentRegistry registry;

   public ComponentRegistryListFunction(ComponentRegistry registry, byte selector) {
      this.selector = selector;
      this.registry = registry;
   }

   // Flattens the pending factory lists and clears them afterwards.
   @Override
   public final Object invoke() {
      byte selector = this.selector;
      int index = 0;
      ComponentRegistry registry = this.registry;
      EmptyList empty = EmptyList.INSTANCE;
      switch (selector) {
         case 0: {
            List factories = registry.d;
            ArrayList result = new ArrayList();
            int size = factories.size();

            for (; index < size; index++) {
               // An entry that is not a Function0, or whose result is not Iterable, throws
               // ClassCastException, and the field keeps its old list.
               CollectionsKt.i(result, (Iterable)((Function0)factories.get(index)).invoke());
            }

            // Because the field now holds the empty list, a second call finds zero entries and
            // returns a new empty ArrayList.
            registry.d = empty;
            return result;
         }
         default: {
            List factories = registry.e;
            ArrayList result = new ArrayList();
            int size = factories.size();

            for (; index < size; index++) {
               CollectionsKt.i(result, (Iterable)((Function0)factories.get(index)).invoke());
            }

            registry.e = empty;
            return result;
         }
      }
   }
}
