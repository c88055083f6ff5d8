/*
 * A Consumer that removes the anchor at the given Integer index from a CTDrawingImpl. Type 0
 * removes a two-cell anchor, 1 a one-cell anchor, and any other value an absolute anchor.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTDrawingImpl;

public final class DrawingAnchorRemover implements Consumer {
   public final byte type;
   public final CTDrawingImpl drawing;

   public DrawingAnchorRemover(CTDrawingImpl drawing, byte type) {
      this.type = type;
      this.drawing = drawing;
   }

   @Override
   public final void accept(Object o) {
      byte type = this.type;
      CTDrawingImpl drawing = this.drawing;
      Integer boxedIndex = (Integer)o;
      // A null argument throws NullPointerException on unboxing.
      int index = boxedIndex;
      switch(type) {
         case 0:
            drawing.removeTwoCellAnchor(index);
            return;
         case 1:
            drawing.removeOneCellAnchor(index);
            return;
         default:
            drawing.removeAbsoluteAnchor(index);
      }
   }
}
