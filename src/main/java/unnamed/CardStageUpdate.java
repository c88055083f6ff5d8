/*
 * Acts as a two-mode Kotlin Function1 callback whose constructor fixes the mode and what its four
 * Object fields hold. In the card mode, invoke walks the given card ids and loads each article
 * through the DAO. For every card whose stage really changes, it writes back a copy with the new
 * stage, a new next memory time and, when asked, one extra memory record. For a card that
 * isNewCard reports as new, it first bumps a daily counter through DatabaseQuery kind 4. In the
 * worker mode, invoke takes a Throwable, passes its stop reason to the worker and may close the
 * worker's async trace section.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.tracing.Trace;
import androidx.work.ListenableWorker;
import androidx.work.impl.WorkerStoppedException;
import androidx.work.impl.WorkerWrapper;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.CardMemoryStage;
import club.miletor.android.database.entitys.MemoryRecordData;
import club.miletor.android.utils.TimeUtil;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

// Kind 0 moves the given cards to a memory stage, optionally adding a record;
// kind 1 handles a worker's failure: stores its stop reason and ends its trace section.
public final class CardStageUpdate implements Function1 {
    /**
     * Picks the branch in invoke: the DAO constructor stores 0, the worker constructor 1, and any
     * value other than 0 runs the worker branch.
     */
    public final byte kind;
    /**
     * These four fields are typed loosely because their content depends on kind. For kind 0 they
     * hold the DAO, the List of Long ids, the target CardMemoryStage and whether to add a record.
     * For kind 1 they hold the ListenableWorker, the trace tag String (possibly null), the
     * WorkerWrapper and whether to end the trace section.
     */
    public final Object dao;
    public final boolean flag;
    public final Object ids;
    public final Object stage;

    public CardStageUpdate(ListenableWorker worker, boolean flag, String traceTag, WorkerWrapper wrapper) {
        this.kind = 1;
        this.dao = worker;
        this.flag = flag;
        this.ids = traceTag;
        this.stage = wrapper;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object stageArg = this.stage;
        Object idsArg = this.ids;
        boolean addRecord = this.flag;
        Object daoArg = this.dao;
        switch (i) {
            case 0:
                FmSystemDao_Impl dao = (FmSystemDao_Impl) daoArg;
                List<Long> ids = (List<Long>) idsArg;
                CardMemoryStage stage = (CardMemoryStage) stageArg;
                // Ids are handled one at a time, with a separate lookup and update for each; an id
                // with no article is skipped, and a null element would throw when unboxed.
                for (Long id : ids) {
                    long cardId = id.longValue();
                    ArticleEntity dbArt = dao.findArticle(cardId);
                    if (dbArt != null) {
                        List<MemoryRecordData> list = dbArt.getMemoryRecord();
                        CardMemoryStage cardMemoryStage = dbArt.getMemoryStage();
                        // Writes only when something changes: either the raw stage differs, or the
                        // target's stage is 0 while the card still has a next time set, so the
                        // write still runs for a card already at that raw stage.
                        if (cardMemoryStage.getRawStage() != stage.getRawStage() || (stage.getStage() == 0 && dbArt.getMemoryNextTime() != null)) {
                            List<MemoryRecordData> records = list;
                            if (addRecord) {
                                // Runs DatabaseQuery kind 4 in its own blocking database call
                                // before the article update. That query adds one to
                                // memory_card_count_today on the category-2 parent of the card's
                                // group.
                                if (dbArt.isNewCard()) {
                                    long articleId = dbArt.getId();
                                    DBUtil.performBlocking(dao.database, false, true, new DatabaseQuery(articleId, (byte) 4));
                                }
                                // Without addRecord, records stays the original list and goes into
                                // the copy unchanged; with it, a mutable copy takes the new
                                // record, so the list read from the entity is not modified.
                                List<MemoryRecordData> mutableRecords = CollectionsKt.toMutableList(list);
                                MemoryRecordData.Companion companion = MemoryRecordData.Companion;
                                boolean isAssist = dbArt.getMemoryIsAssist();
                                companion.getClass();
                                records = mutableRecords;
                                // The record's stage is resolved from the card's previous stage
                                // and its assist flag, not from the target stage, and the record
                                // is stamped with the current time.
                                records.add(new MemoryRecordData(null, MemoryRecordData.Companion.resolveStage(isAssist, cardMemoryStage), -5, 0, TimeUtil.currentTimeMillis()));
                            }
                            // Sets the next time per target: NewCardMemory, CardMemoryArchive and
                            // CardMemoryComplete set it to null, and CardRemembering sets it to
                            // now. The two singleton stages are written as INSTANCE rather than as
                            // the passed object.
                            if (stage instanceof CardMemoryStage.NewCardMemory) {
                                dao.updateArticle(withMemory(dbArt, stage, null, records, TimeUtil.currentTimeMillis()));
                            } else if (stage instanceof CardMemoryStage.CardRemembering) {
                                dao.updateArticle(withMemory(dbArt, stage, Long.valueOf(TimeUtil.currentTimeMillis()), records, TimeUtil.currentTimeMillis()));
                            } else if (stage instanceof CardMemoryStage.CardMemoryArchive) {
                                long now = TimeUtil.currentTimeMillis();
                                dao.updateArticle(withMemory(dbArt, CardMemoryStage.CardMemoryArchive.INSTANCE, null, records, now));
                            } else if (stage instanceof CardMemoryStage.CardMemoryComplete) {
                                long now = TimeUtil.currentTimeMillis();
                                dao.updateArticle(withMemory(dbArt, CardMemoryStage.CardMemoryComplete.INSTANCE, null, records, now));
                            } else {
                                // Any other CardMemoryStage subtype throws and ends the loop,
                                // after the earlier ids have already been written.
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    }
                }
                return unit;
            default:
                // A null obj fails the instanceof test below, so in that case only the trace step
                // can run.
                Throwable th = (Throwable) obj;
                ListenableWorker listenableWorker = (ListenableWorker) daoArg;
                String traceTag = (String) idsArg;
                WorkerWrapper workerWrapper = (WorkerWrapper) stageArg;
                if (th instanceof WorkerStoppedException) {
                    // Only a WorkerStoppedException reaches this call. stop keeps a reason already
                    // stored.
                    listenableWorker.stop(((WorkerStoppedException) th).getReason());
                }
                // The cookie is the work spec's hashCode, so the section closes only if it was
                // opened with the same tag and cookie.
                if (addRecord && traceTag != null) {
                    Trace.endAsyncSection(traceTag, workerWrapper.getWorkSpec().hashCode());
                }
                return unit;
        }
    }

    /**
     * Sets kind 0. ids is a raw List whose elements are cast to Long in invoke, so any other
     * element type fails there with a ClassCastException.
     */
    public CardStageUpdate(FmSystemDao_Impl dao, List ids, CardMemoryStage stage, boolean flag) {
        this.kind = 0;
        this.dao = dao;
        this.ids = ids;
        this.stage = stage;
        this.flag = flag;
    }

    /** The article with its memory state, records and update time replaced and the assist flag cleared. */
    private static ArticleEntity withMemory(ArticleEntity a, CardMemoryStage stage, Long nextTime, List<MemoryRecordData> records, long updateTime) {
        // Every argument to copy is positional, so a change to ArticleEntity's copy parameter
        // order must be mirrored here, or values land in the wrong fields.
        return a.copy(a.getId(), a.getArticleJson(), a.getArticleName(), a.getArticleCover(), a.getArticleBackTips(), a.getArticleText(),
                a.getArticleImage(), a.getArticleAudio(), a.getFixedPointCard(), a.getGroupId(), a.getOrder(), a.isStar(), a.isRapidAccess(),
                a.isTop(), a.isBlur(), stage, nextTime, false, records, a.getAnnotation(), a.getExclMaskColor(), a.isTest(),
                a.getCreateTime(), updateTime);
    }
}
