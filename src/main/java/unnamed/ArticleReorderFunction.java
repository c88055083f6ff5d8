/*
 * Changes the group and order of articles, as a Kotlin Function1 that runs against an SQLite
 * connection. The op byte picks one of two jobs. With 0, it looks up a destination group for
 * articleId and appends each listed article to the end of that group. With any other value, it
 * reads a Pair and either places articleId next to another article or appends it to a given group.
 * Sibling orders are shifted through updateMemoryStageById, and moved rows are rewritten with
 * ArticleEntity.copy, all through the shared dao. Every path returns Unit.INSTANCE, including the
 * early exits when a row is missing.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.CardMemoryStage;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.fmsdaos.CardDao;
import club.miletor.android.utils.TimeUtil;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArticleReorderFunction implements Function1<Object, Object> {
    /**
     * Shared data access object. Every query and update in invoke goes through it, and job 0 also
     * uses its database field for the blocking lookup.
     */
    public final FmSystemDao_Impl dao;
    /**
     * Job selector: 0 runs the list-into-group job, and every other value runs the Pair-driven
     * job.
     */
    public final byte op;
    /**
     * In job 0 it is handed to FmSystemQueryCallback to find the destination group. Otherwise it
     * is the id of the article being moved.
     */
    public final long articleId;
    /**
     * A List of article ids for job 0 and a kotlin.Pair for any other job; a value of the wrong
     * type fails the cast in invoke with ClassCastException.
     */
    public final Object arg;
    /**
     * Job 0 passes it to getArticlesByIds. In the Pair job, true puts the moved article before the
     * target and false puts it after the target.
     */
    public final boolean flag;

    public ArticleReorderFunction(
            final FmSystemDao_Impl dao,
            final long articleId,
            final Object arg,
            final boolean flag,
            final byte op
    ) {
        this.op = op;
        this.dao = dao;
        this.articleId = articleId;
        this.arg = arg;
        this.flag = flag;
    }

    /**
     * The argument o must be the SQLiteConnection, but it is only null-checked; all reads and
     * writes go through dao.
     */
    @Override
    public final Object invoke(final Object o) {
        final var op = this.op;
        final var unit = Unit.INSTANCE;
        final var flag = this.flag;
        final var arg = this.arg;
        final long articleId = this.articleId;
        final var dao = this.dao;
        switch (op) {
            case 0 -> {
                final var tagIds = (List) arg;
                final var conn = (SQLiteConnection) o;
                // Each getClass call throws NullPointerException on a null receiver, so a null
                // connection, dao or id list stops the job before any query runs.
                conn.getClass();
                dao.getClass();
                tagIds.getClass();
                // Blocking lookup through FmSystemQueryCallback with op 23. A null result means
                // there is no destination group, and the job returns without writing anything.
                final var group = (DocManagementEntity) DBUtil.performBlocking(
                        dao.database,
                        true,
                        false,
                        new FmSystemQueryCallback(articleId, dao, (byte) 23)
                );
                if (group == null) {
                    return unit;
                }
                final var targetGroup = group.id;
                final var copiedList = (List<ArticleEntity>) dao.getArticlesByIds(tagIds, flag);
                // Null entries and articles already in the destination group are skipped, so
                // repeating the call does not rewrite them.
                for (final var article : copiedList) {
                    if (article == null || targetGroup == article.groupId) {
                        continue;
                    }
                    // Read again for each article, after the previous article's update. The new
                    // order is that value plus one: 4 gives 5, and null gives 0.
                    final var order = dao.getCardCountById(targetGroup);
                    // The copy sets the new group and order, passes false in its boolean
                    // positions, resets the stage to NewCardMemory(false) and records the current
                    // time. The Pair-driven copies below pass null for the stage instead.
                    dao.updateArticle(ArticleEntity.copy(
                            article,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            targetGroup,
                            (order != null ? order : -1) + 1,
                            false, new CardMemoryStage.NewCardMemory(false),
                            null,
                            false,
                            null,
                            null,
                            TimeUtil.currentTimeMillis(),
                            8157695
                    ));
                }
                return unit;
            }
            default -> {
                final var pair = (kotlin.Pair) arg;
                final var conn = (SQLiteConnection) o;
                conn.getClass();
                dao.getClass();
                // The Pair's c field is read as a Long. For action 11 it is the target article id,
                // and otherwise it is the target group id.
                final var second = pair.c;
                // May be null. Action 11 checks it only after looking up the target, while the
                // other action checks it first.
                var movedArticle = CardDao.findArticle(dao, articleId);
                // Action code read from the Pair's b field. Only 11 is tested, and every other
                // value takes the append-to-group path at the end.
                final var action = ((Number) pair.b).intValue();
                if (action == 11) {
                    final var targetArticleId = (Long) second;
                    if (targetArticleId == null) {
                        return unit;
                    }
                    final var targetArticle = CardDao.findArticle(dao, targetArticleId);
                    if (movedArticle == null) {
                        return unit;
                    }
                    if (targetArticle == null) {
                        return unit;
                    }
                    final long targetId = targetArticle.id;
                    // Captured before any update, so the later writes use the target's original
                    // order.
                    final int targetOrder = targetArticle.order;
                    final long movedGroupId = movedArticle.groupId;
                    final long targetGroupId = targetArticle.groupId;
                    // Same group: only orders change, and the moved article's groupId stays as it
                    // is.
                    if (movedGroupId == targetGroupId) {
                        // Articles whose isTop values differ are left unchanged, so a reorder
                        // within a group never crosses that boundary.
                        if (movedArticle.isTop != targetArticle.isTop) {
                            return unit;
                        }
                        final int movedOrder = movedArticle.order;
                        // Moving toward a lower order: the fetched articles each gain one. For
                        // example, with the moved article at 5 and the target at 2, flag true
                        // gives the moved article 2 and the target 3, while flag false gives the
                        // moved article 3.
                        if (movedOrder > targetOrder) {
                            final var cards = (List<ArticleEntity>) dao.getTemporaryRapidList(targetOrder, movedGroupId, movedOrder);
                            for (final var card : cards) {
                                final long cardId = card.id;
                                final int nextOrder = card.order + 1;
                                // updateMemoryStageById takes the new order value first and the
                                // article id second.
                                dao.updateMemoryStageById(nextOrder, cardId);
                            }
                            if (flag) {
                                dao.updateMemoryStageById(targetOrder, articleId);
                                dao.updateMemoryStageById(targetOrder + 1, targetId);
                                return unit;
                            }
                            dao.updateMemoryStageById(targetOrder + 1, articleId);
                            return unit;
                        }
                        // Equal orders leave nothing to move.
                        if (movedOrder >= targetOrder) {
                            return unit;
                        }
                        // Moving toward a higher order: the fetched articles each lose one. For
                        // example, with the moved article at 2 and the target at 5, flag true
                        // gives the moved article 4, while flag false gives it 5 and gives the
                        // target 4.
                        final var cards = (List<ArticleEntity>) dao.getTemporaryRapidList(movedOrder, movedGroupId, targetOrder);
                        for (final var card : cards) {
                            final long cardId = card.id;
                            dao.updateMemoryStageById(card.order - 1, cardId);
                        }
                        if (flag) {
                            dao.updateMemoryStageById(targetOrder - 1, articleId);
                            return unit;
                        }
                        dao.updateMemoryStageById(targetOrder, articleId);
                        dao.updateMemoryStageById(targetOrder - 1, targetId);
                        return unit;
                    }
                    // Different groups: a null count aborts before any write. Otherwise the target
                    // group's articles fetched with targetOrder and count + 1 as bounds are each
                    // shifted up by one.
                    final var targetCount = dao.getCardCountById(targetGroupId);
                    if (targetCount == null) {
                        return unit;
                    }
                    final var cards = (List<ArticleEntity>) dao.getTemporaryRapidList(targetOrder, targetGroupId, targetCount + 1);
                    for (final var card : cards) {
                        final long cardId = card.id;
                        dao.updateMemoryStageById(card.order + 1, cardId);
                    }
                    // With flag true, the target moves to targetOrder + 1 and the moved article
                    // takes targetOrder in the target's group. With flag false, the moved article
                    // takes targetOrder + 1.
                    if (flag) {
                        dao.updateMemoryStageById(targetOrder + 1, targetId);
                        dao.updateArticle(ArticleEntity.copy(
                                movedArticle,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                targetArticle.groupId,
                                targetArticle.order,
                                false,
                                null,
                                null,
                                false,
                                null,
                                null,
                                TimeUtil.currentTimeMillis(),
                                8387071
                        ));
                        return unit;
                    }
                    dao.updateArticle(ArticleEntity.copy(
                            movedArticle,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            targetArticle.groupId,
                            targetOrder + 1,
                            false,
                            null,
                            null,
                            false,
                            null,
                            null,
                            TimeUtil.currentTimeMillis(),
                            8387071
                    ));
                    return unit;
                }
                // Any action other than 11 appends the moved article to the group id carried in
                // the Pair, after the value getCardCountById returns for that group: 7 gives order
                // 8, and null gives 0.
                if (movedArticle == null) {
                    return unit;
                }
                final var targetGroupId = (Long) second;
                if (targetGroupId == null) {
                    return unit;
                }
                final var order = dao.getCardCountById(targetGroupId);
                dao.updateArticle(ArticleEntity.copy(
                        movedArticle,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        targetGroupId,
                        (order == null ? -1 : order) + 1,
                        false,
                        null,
                        null,
                        false,
                        null,
                        null,
                        TimeUtil.currentTimeMillis(),
                        8387071
                ));
                return unit;
            }
        }
    }
}
