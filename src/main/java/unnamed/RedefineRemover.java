/*
 * Removes the child at a given index from one of five lists of a schema redefine element: 0
 * attribute groups, 1 complex types, 2 groups, 3 annotations and any other code simple types.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;

public final class RedefineRemover implements Consumer {
   public final RedefineDocumentImpl.RedefineImpl redefine;
   // selects which child list the index is removed from
   public final byte type;

   public RedefineRemover(RedefineDocumentImpl.RedefineImpl redefine, byte type) {
      this.type = type;
      this.redefine = redefine;
   }

   @Override
   public final void accept(Object index) {
      byte type = this.type;
      RedefineDocumentImpl.RedefineImpl redefine = this.redefine;
      // A null index throws NullPointerException on unboxing before anything is removed; the code
      // is never checked, so for example 7 acts on simple types.
      int position = (Integer)index;
      switch(type) {
      case 0:
         redefine.removeAttributeGroup(position);
         break;
      case 1:
         redefine.removeComplexType(position);
         break;
      case 2:
         redefine.removeGroup(position);
         break;
      case 3:
         redefine.removeAnnotation(position);
         break;
      default:
         redefine.removeSimpleType(position);
      }

   }
}
