/*
 * Reads or inserts comment entries of a presentation comment list by Integer index: kind 0 returns
 * the existing entry at that position, and any other kind inserts a new entry there and returns
 * it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentListImpl;

public final class CommentListFunction2 implements Function {
    public final byte kind;
    public final CTCommentListImpl list;

    @Override
    public final Object apply(Object a) {
        byte k = kind;
        CTCommentListImpl l = list;
        int index;
        switch (k) {
            default:
                return l.insertNewCm((int) a);
            case 0:
                index = (int) a;
                return l.getCmArray(index);
        }
    }

    public CommentListFunction2(CTCommentListImpl l, byte k) {
        kind = k;
        list = l;
    }
}
