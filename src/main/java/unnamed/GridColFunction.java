/*
 * Turns a Word table grid into a Function from an Integer index to a grid column. opCode 0 reads
 * the existing column at that index, and any other code inserts a new column there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

public final class GridColFunction implements Function {
   public final byte opCode;
   public final CTTblGridBaseImpl grid;

   public GridColFunction(CTTblGridBaseImpl grid, byte opCode) {
      this.opCode = opCode;
      this.grid = grid;
   }

   @Override
   public final Object apply(Object param) {
      byte opCode = this.opCode;
      CTTblGridBaseImpl grid = this.grid;
      // A null param fails here with NullPointerException and a non-Integer with
      // ClassCastException, before the grid is touched.
      int i = ((Integer)param).intValue();
      switch (opCode) {
         case 0:
            return grid.getGridColArray(i);
         default:
            return grid.insertNewGridCol(i);
      }
   }
}
