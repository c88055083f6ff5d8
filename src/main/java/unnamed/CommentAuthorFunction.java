/*
 * A Function over a CTCommentAuthorListImpl that takes an Integer index. Type 0 returns the
 * comment author at that index, and any other type inserts a new comment author at that index and
 * returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentAuthorListImpl;

public final class CommentAuthorFunction implements Function {
   public final byte type;
   public final CTCommentAuthorListImpl authorList;

   public CommentAuthorFunction(CTCommentAuthorListImpl authorList, byte type) {
      this.type = type;
      this.authorList = authorList;
   }

   @Override
   public final Object apply(Object o) {
      byte type = this.type;
      CTCommentAuthorListImpl authorList = this.authorList;
      Integer boxedIndex = (Integer)o;
      // Unboxing a null argument throws NullPointerException.
      int index = boxedIndex;
      switch(type) {
         case 0:
            return authorList.getCmAuthorArray(index);
         default:
            return authorList.insertNewCmAuthor(index);
      }
   }
}
