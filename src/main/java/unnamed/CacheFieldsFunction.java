/*
 * Maps an Integer index onto a spreadsheet cache fields list: id 0 returns the cache field at that
 * index and any other id inserts a new cache field there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldsImpl;

public final class CacheFieldsFunction implements Function {
   public final byte id;
   public final CTCacheFieldsImpl cacheFields;

   public CacheFieldsFunction(CTCacheFieldsImpl cacheFields, byte id) {
      this.id = id;
      this.cacheFields = cacheFields;
   }

   @Override
   public final Object apply(Object value) {
    // A non-Integer input fails on this cast with a ClassCastException.
    int i = ((Integer) value).intValue();
      switch (this.id) {
         case 0:
            return this.cacheFields.getCacheFieldArray(i);
         default:
            return this.cacheFields.insertNewCacheField(i);
      }
   }
}
