/*
 * Adapts one background fill style list to a Function, so callers can fetch or create fill entries
 * by position through a single interface. The byte kind is fixed at construction. It chooses the
 * fill type and whether apply() reads an existing element or inserts a new one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;

public final class BackgroundFillAccessor implements Function {
   public final CTBackgroundFillStyleListImpl list;
   // selects which array getter or inserter apply() calls
   public final byte kind;

   public BackgroundFillAccessor(CTBackgroundFillStyleListImpl list, byte kind) {
      this.kind = kind;
      this.list = list;
   }

   @Override
   public final Object apply(Object index) {
      // The argument is unboxed from Integer, so null throws NullPointerException and any other
      // type throws ClassCastException before the list is touched.
      switch(this.kind) {
      case 0:
         return this.list.getBlipFillArray(((Integer)index).intValue());
      case 1:
         return this.list.getNoFillArray(((Integer)index).intValue());
      case 2:
         return this.list.insertNewNoFill(((Integer)index).intValue());
      case 3:
         return this.list.getGradFillArray(((Integer)index).intValue());
      case 4:
         return this.list.insertNewGradFill(((Integer)index).intValue());
      case 5:
         return this.list.getPattFillArray(((Integer)index).intValue());
      case 6:
         return this.list.insertNewPattFill(((Integer)index).intValue());
      case 7:
         return this.list.getSolidFillArray(((Integer)index).intValue());
      case 8:
         return this.list.insertNewSolidFill(((Integer)index).intValue());
      case 9:
         return this.list.insertNewBlipFill(((Integer)index).intValue());
      case 10:
         return this.list.getGrpFillArray(((Integer)index).intValue());
      // Every kind outside 0 through 10, including negative values, lands here and inserts a new
      // group fill.
      default:
         return this.list.insertNewGrpFill(((Integer)index).intValue());
      }
   }
}
