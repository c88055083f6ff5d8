/*
 * Three update callbacks share this class, told apart by the stored id and working on a loosely
 * typed target and an index. Ids 0 and 1 take new text and cast the target to the block list
 * adapter. They look up the block at the index in the view model's current contextual state and
 * replace it with a copy that differs only in one text field, returning true. A null adapter or
 * view model skips the update. Any other id treats the argument as a SQLite statement and the
 * target as a list of numbers, and binds them as query parameters.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.blocktypes.ArticleBlockData;
import club.miletor.android.blocks.blocktypes.LaTexBlockData;
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder;
import club.miletor.android.blocks.view_holder.editorblock.EditorLaTexViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentUpdateFunction implements Function1 {
    public final byte id;
    public final int index;
    public final Object target;

    public ContentUpdateFunction(byte b, Object obj, int i) {
        this.id = b;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.id;
        int i = this.index;
        Object obj2 = this.target;
        switch (b) {
            case 0:
                String str = (String) obj;
                int i2 = EditorArticleViewHolder.zero;
                BlocksListRVAdapter blocksListRVAdapter = (BlocksListRVAdapter) obj2;
                if (blocksListRVAdapter != null) {
                    BlockViewModel blockViewModel = blocksListRVAdapter.getBlockViewModel();
                    if (blockViewModel != null) {
                        // The block at this index must be an article block, or the cast throws
                        // ClassCastException. An out-of-range index throws from the list.
                        ArticleBlockData obj3 = (ArticleBlockData) ((BlockViewModel.Contextual) blockViewModel.getContextualFlow().getValue()).getBlockItems().get(i);
                        // Only the third field, the new text, changes. Every other field keeps its
                        // value.
                        blockViewModel.replaceBlock(obj3.copy(obj3.getReverseFlag(), obj3.getFrontContent(), str, obj3.getBlockId(), obj3.isTitleState(), obj3.getBackColor(), obj3.getBorderColor(), obj3.getBorderStyle(), obj3.getBorderFrame(), obj3.getAnchorState(), obj3.getBlockType(), obj3.getShowState(), obj3.getTextSizeFactor(), obj3.getMultipleState(), obj3.getArticleId(), obj3.getSearchList()), i, false);
                    }
                }
                return true;
            case 1:
                String str2 = (String) obj;
                int i3 = EditorLaTexViewHolder.zero;
                BlocksListRVAdapter blocksListRVAdapter2 = (BlocksListRVAdapter) obj2;
                if (blocksListRVAdapter2 != null) {
                    BlockViewModel blockViewModel2 = blocksListRVAdapter2.getBlockViewModel();
                    if (blockViewModel2 != null) {
                        // Same lookup as the article case, but the block at the index must be a
                        // LaTeX block.
                        LaTexBlockData obj4 = (LaTexBlockData) ((BlockViewModel.Contextual) blockViewModel2.getContextualFlow().getValue()).getBlockItems().get(i);
                        // Only the second argument, the new text, replaces the old one.
                        blockViewModel2.replaceBlock(obj4.copy(obj4.getReverseFlag(), str2, obj4.getFormula(), obj4.getColor(), obj4.getFontSize(), obj4.getCenter(), obj4.getBackColor(), obj4.getBorderStyle(), obj4.getBorderFrame(), obj4.getBorderColor(), obj4.getBlockType(), obj4.getBlockId(), obj4.getShowState(), obj4.getTextSizeFactor(), obj4.getMultipleState()), i, false);
                    }
                }
                return true;
            default:
                List list = (List) obj2;
                SQLiteStatement sQLiteStatement = (SQLiteStatement) obj;
                // Parameter 1 is always 800. List elements then fill parameters 2 onward in list
                // order.
                sQLiteStatement.bindLong(1, 800L);
                int i4 = 2;
                for (Number longValue : (List<Number>) list) {
                    sQLiteStatement.bindLong(i4, longValue.longValue());
                    i4++;
                }
                // Binds 1 at position index plus 2. Example: a list [5, 7] with index 2 binds
                // 1:800, 2:5, 3:7, 4:1. When the index equals the list size, this slot follows the
                // last list value.
                sQLiteStatement.bindLong(i + 2, 1L);
                return Unit.INSTANCE;
        }
    }
}
