/*
 * Turns a CTCommentListImpl into a Function of an index. Op 0 reads the comment at that index and
 * any other op inserts a new comment there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCommentListImpl;

public final class CommentListFunction implements Function {
  public final byte op;
  public final CTCommentListImpl list;

  public CommentListFunction(CTCommentListImpl list, byte op) {
    this.op = op;
    this.list = list;
  }

  @Override
  public final Object apply(Object t) {
    switch (op) {
      case 0: return this.list.getCommentArray((int) t);
      default: return this.list.insertNewComment((int) t);
    }
  }
}
