/*
 * Works on a stored comments element by an Integer index: mode 0 returns the comment at that
 * index, and any other mode inserts a new comment there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;

public final class CommentsFunction implements Function {
    public final byte mode;
    public final CTCommentsImpl comments;

    public CommentsFunction(CTCommentsImpl comments, byte mode) {
        this.mode = mode;
        this.comments = comments;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // A null argument fails on unboxing before the comments element is read.
                return this.comments.getCommentArray(((Integer) obj).intValue());
            default:
                return this.comments.insertNewComment(((Integer) obj).intValue());
        }
    }
}
