/*
 * A Consumer that removes one indexed child from a CTCustomXmlRunImpl. Type 0 removes a
 * sub-document, 1 a move-from range end, 2 a math paragraph, and any other value a move-to range
 * start.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

public final class CustomXmlRunRemover2 implements Consumer {
   public final byte type;
   public final CTCustomXmlRunImpl run;

   public CustomXmlRunRemover2(CTCustomXmlRunImpl run, byte type) {
      this.type = type;
      this.run = run;
   }

   @Override
   public final void accept(Object o) {
      byte type = this.type;
      CTCustomXmlRunImpl run = this.run;
      Integer boxedIndex = (Integer)o;
      // The Integer argument is the position to remove; a null argument throws
      // NullPointerException on unboxing.
      int index = boxedIndex;
      switch(type) {
         case 0:
            run.removeSubDoc(index);
            return;
         case 1:
            run.removeMoveFromRangeEnd(index);
            return;
         case 2:
            run.removeOMathPara(index);
            return;
         default:
            run.removeMoveToRangeStart(index);
      }
   }
}
