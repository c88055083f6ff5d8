/*
 * Removes one drawing command of a fixed kind from a 2D path, at the Integer index given to
 * accept. Kind 5 and every unlisted value remove a quadratic Bezier command.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

public final class Path2DRemover implements Consumer {
 public final byte kind;
 public final CTPath2DImpl target;
 public Path2DRemover(CTPath2DImpl path2D, byte x){
  kind= x;
  target= path2D;

 }

 @Override
 public final void accept(Object o) {
  switch (kind){
   case 0:
    // A null index throws NullPointerException on unboxing before anything is removed.
    target.removeClose((Integer) o);
    break;
   case 1:
    target.removeMoveTo((Integer) o);
    break;
   case 2:
    target.removeArcTo((Integer) o);
    break;
   case 3:
    target.removeLnTo((Integer) o);
    break;
   case 4:
    target.removeCubicBezTo((Integer) o);
    break;
   default:
    target.removeQuadBezTo((Integer) o);
    break;
  }
 }
}
