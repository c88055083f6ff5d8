/*
 * Two Kotlin Function1 bodies run against one FmSystemDao_Impl on a SQLiteConnection argument,
 * chosen by a byte id. Id 0 moves each listed article whose group differs from targetId into that
 * group and returns Unit. Any other id builds a study queue for document targetId: it reads the
 * document settings, loads review cards and, when items is null, new cards by the learning mode,
 * then merges both lists in the document's sort order. The connection argument is only
 * null-checked; queries go through the DAO and its RoomDatabase.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.CardReviewOrder;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.MemoryCardSortMode;
import club.miletor.android.database.entitys.NewCardLearningMode;
import club.miletor.android.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class MemoryCardSortFunction implements Function1
{
    public final byte id;
    public final FmSystemDao_Impl dao;
    /**
     * Group id for id 0; document id for every other id.
     */
    public final long targetId;
    /**
     * Article ids for id 0; otherwise preset new cards, or null to load them from the database.
     */
    public final List items;
    
    public MemoryCardSortFunction(final FmSystemDao_Impl dao, final long targetId, final List items, final byte id) {
        this.id = id;
        this.dao = dao;
        this.targetId = targetId;
        this.items = items;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.id) {
            case 0: {
                ((SQLiteConnection)o).getClass();
                // The getClass calls on the connection, dao and items throw NullPointerException
                // at once when any of them is null.
                final FmSystemDao_Impl dao = this.dao;
                dao.getClass();
                final List articleIds = this.items;
                articleIds.getClass();
                for (final ArticleEntity articleEntity : (List<ArticleEntity>)dao.getArticlesByIds(articleIds, false)) {
                    if (articleEntity != null) {
                        final long groupId = this.targetId;
                        // Articles already in the target group are left unchanged, so repeating
                        // the call makes no update for them.
                        if (articleEntity.getGroupId() != groupId) {
                            // Queried once per moved article, inside the loop, rather than once
                            // before it.
                            final Integer count = dao.getCardCountById(groupId);
                            // The copy keeps every field except the group, the value passed right
                            // after groupId and the last argument, which takes the current time;
                            // that value is the count plus one, so a count of 4 gives 5, or 0 when
                            // the count is null.
                            dao.updateArticle(articleEntity.copy(articleEntity.getId(), articleEntity.getArticleJson(), articleEntity.getArticleName(), articleEntity.getArticleCover(), articleEntity.getArticleBackTips(), articleEntity.getArticleText(), articleEntity.getArticleImage(), articleEntity.getArticleAudio(), articleEntity.getFixedPointCard(), groupId, 1 + ((count != null) ? count.intValue() : -1), articleEntity.isStar(), articleEntity.isRapidAccess(), articleEntity.isTop(), articleEntity.isBlur(), articleEntity.getMemoryStage(), articleEntity.getMemoryNextTime(), articleEntity.getMemoryIsAssist(), articleEntity.getMemoryRecord(), articleEntity.getAnnotation(), articleEntity.getExclMaskColor(), articleEntity.isTest(), articleEntity.getCreateTime(), TimeUtil.currentTimeMillis()));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ((SQLiteConnection)o).getClass();
                final FmSystemDao_Impl dao = this.dao;
                dao.getClass();
                // Used for the blocking card queries below, each run read-only and outside a
                // transaction.
                final RoomDatabase _db = dao.__db;
                final long docId = this.targetId;
                final DocManagementEntity docManagementById = dao.getDocManagementById(docId);
                List newCards = this.items;
                List reviewCards = EmptyList.INSTANCE;
                MemoryCardSortMode memoryCardSortMode;
                // With no document row the sort mode falls back to old-to-new and both lists are
                // empty, so the result is an empty list.
                if (docManagementById != null) {
                    memoryCardSortMode = docManagementById.getMemoryCardOrder();
                    // A paused document or one with no memory model yields no new cards, and
                    // review cards stay empty, so the result is empty whatever items held.
                    if (docManagementById.getPauseLearning() || docManagementById.getMemoryModelId() == null) {
                        newCards = EmptyList.INSTANCE;
                    }
                    else {
                        // CardDaoQuery id 6 runs with the current time and the document id; its
                        // result becomes the review list.
                        final List dueCards = (List)DBUtil.performBlocking(_db, true, false, new CardDaoQuery((byte)6, TimeUtil.currentTimeMillis(), docId));
                        if (docManagementById.getReviewOrder() == CardReviewOrder.REVIEW_RANDOM) {
                            // Shuffles in place, so the query result must be a mutable list.
                            Collections.shuffle(dueCards);
                        }
                        chooseNewCards: {
                            // New cards are only loaded when none were passed in.
                            if (newCards == null) {
                                final NewCardLearningMode learnNewCardOrder = docManagementById.getLearnNewCardOrder();
                                if (learnNewCardOrder != null) {
                                    // Optional mode takes no new cards at all.
                                    if (learnNewCardOrder instanceof NewCardLearningMode.NewCardOptional) {
                                        newCards = EmptyList.INSTANCE;
                                        break chooseNewCards;
                                    }
                                    if (learnNewCardOrder instanceof NewCardLearningMode.NewCardRandom) {
                                        // The first component of getPairByFlags, as an int, is
                                        // passed to the query alongside the document id; random
                                        // mode uses query id 1.
                                        final int intValue = ((Number)dao.getPairByFlags(docId, false, false).getFirst()).intValue();
                                        newCards = (List)DBUtil.performBlocking(_db, true, false, new SqliteQueryFunction(docId, intValue, (byte)1));
                                        break chooseNewCards;
                                    }
                                }
                                // A null mode, or any mode other than optional or random, reaches
                                // this ordered query with id 0.
                                final int intValue2 = ((Number)dao.getPairByFlags(docId, false, false).getFirst()).intValue();
                                newCards = (List)DBUtil.performBlocking(_db, true, false, new SqliteQueryFunction(docId, intValue2, (byte)0));
                            }
                        }
                        // Review cards are only set on this path, so every other path merges with
                        // an empty review list.
                        reviewCards = dueCards;
                    }
                }
                else {
                    memoryCardSortMode = MemoryCardSortMode.MemoryCardSortOldToNew.INSTANCE;
                    newCards = EmptyList.INSTANCE;
                }
                // A null or unrecognized sort mode throws NoWhenBranchMatchedException.
                if (memoryCardSortMode != null) {
                    if (memoryCardSortMode instanceof MemoryCardSortMode.MemoryCardSortOldToNew) {
                        return CollectionsKt.plus((Collection)reviewCards, (Iterable)newCards);
                    }
                    if (memoryCardSortMode instanceof MemoryCardSortMode.MemoryCardSortNewToOld) {
                        return CollectionsKt.plus((Collection)newCards, (Iterable)reviewCards);
                    }
                    if (memoryCardSortMode instanceof MemoryCardSortMode.MemoryCardSortReplaces) {
                        // Interleave the shorter list into the longer one.
                        List merged;
                        if (newCards.size() > reviewCards.size()) {
                            merged = new ArrayList<Object>((Collection<?>)newCards);
                            // The shorter list's items go to even positions: new [n1,n2,n3] with
                            // review [r1,r2] gives [r1,n1,r2,n2,n3].
                            for (int size = reviewCards.size(), i = 0; i < size; ++i) {
                                merged.add(i * 2, reviewCards.get(i));
                            }
                        }
                        else {
                            // On equal sizes the review list is the base, so new [n1,n2] with
                            // review [r1,r2] gives [n1,r1,n2,r2].
                            merged = new ArrayList<Object>((Collection<?>)reviewCards);
                            for (int size = newCards.size(), j = 0; j < size; ++j) {
                                merged.add(j * 2, newCards.get(j));
                            }
                        }
                        return merged;
                    }
                }
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
