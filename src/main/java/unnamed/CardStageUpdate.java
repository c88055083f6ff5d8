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
import club.miletor.android.database.fmsdaos.CardDao;
import club.miletor.android.utils.TimeUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

// Kind 0 moves the given cards to a memory stage, optionally adding a record;
// kind 1 handles a worker's failure: stores its stop reason and ends its trace section.
public final class CardStageUpdate implements Function1 {
    /**
     * Selects the branch in invoke, and with it the meaning of the four fields below. Each
     * constructor fixes it: 1 for the worker form, 0 for the card form.
     */
    public final byte kind;
    public final Object dao;
    public final boolean flag;
    public final Object ids;
    public final Object stage;

    /**
     * In the worker form, dao holds the worker, ids the trace tag and stage the wrapper. The casts
     * in invoke depend on this slot layout.
     */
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
                for (Long id : ids) {
                    long cardId = id.longValue();
                    // An id with no stored article is skipped without error.
                    ArticleEntity dbArt = CardDao.findArticle(dao, cardId);
                    if (dbArt != null) {
                        List<MemoryRecordData> list = dbArt.memoryRecord;
                        CardMemoryStage cardMemoryStage = dbArt.memoryStage;
                        // A card already in the target stage is left alone. The exception is a
                        // target of stage 0 while memoryNextTime is still set, so re-applying
                        // stage 0 is not skipped then.
                        if (cardMemoryStage.stage != stage.stage || (stage.getStage() == 0 && dbArt.memoryNextTime != null)) {
                            List<MemoryRecordData> records = list;
                            if (addRecord) {
                                // A new card runs the kind 4 query, which bumps the daily count of
                                // the card's parent group. It runs as its own blocking call before
                                // updateArticle, not in the same write.
                                if (dbArt.isNewCard()) {
                                    long articleId = dbArt.id;
                                    DBUtil.performBlocking(dao.database, false, true, new DatabaseQuery(articleId, (byte) 4));
                                }
                                // The card's own record list is copied so that the entity read
                                // from the database is not changed.
                                List<MemoryRecordData> mutableRecords = CollectionsKt.toMutableList(list);
                                MemoryRecordData.Companion companion = MemoryRecordData.Companion;
                                boolean isAssist = dbArt.memoryIsAssist;
                                companion.getClass();
                                records = mutableRecords;
                                // The added record is built from the card's old stage, before the
                                // move.
                                records.add(new MemoryRecordData(null, MemoryRecordData.Companion.resolveStage(isAssist, cardMemoryStage), -5, 0));
                            }
                            if (stage instanceof CardMemoryStage.NewCardMemory) {
                                // Every branch stamps the current time into the last argument.
                                // Only CardRemembering also fills the argument after the stage.
                                dao.updateArticle(dbArt.copy(dbArt.getId(), dbArt.getArticleJson(), dbArt.getArticleName(), dbArt.getArticleCover(), dbArt.getArticleBackTips(), dbArt.getArticleText(), dbArt.getArticleImage(), dbArt.getArticleAudio(), dbArt.getFixedPointCard(), dbArt.getGroupId(), dbArt.getOrder(), dbArt.isStar(), dbArt.isRapidAccess(), dbArt.isTop(), dbArt.isBlur(), stage, null, false, records, dbArt.getAnnotation(), dbArt.getExclMaskColor(), dbArt.isTest(), dbArt.getCreateTime(), TimeUtil.currentTimeMillis()));
                            } else if (stage instanceof CardMemoryStage.CardRemembering) {
                                dao.updateArticle(dbArt.copy(dbArt.getId(), dbArt.getArticleJson(), dbArt.getArticleName(), dbArt.getArticleCover(), dbArt.getArticleBackTips(), dbArt.getArticleText(), dbArt.getArticleImage(), dbArt.getArticleAudio(), dbArt.getFixedPointCard(), dbArt.getGroupId(), dbArt.getOrder(), dbArt.isStar(), dbArt.isRapidAccess(), dbArt.isTop(), dbArt.isBlur(), stage, Long.valueOf(TimeUtil.currentTimeMillis()), false, records, dbArt.getAnnotation(), dbArt.getExclMaskColor(), dbArt.isTest(), dbArt.getCreateTime(), TimeUtil.currentTimeMillis()));
                            } else if (stage instanceof CardMemoryStage.CardMemoryArchive) {
                                long now = TimeUtil.currentTimeMillis();
                                // Archive and Complete store the shared INSTANCE, not the passed
                                // stage object.
                                dao.updateArticle(dbArt.copy(dbArt.getId(), dbArt.getArticleJson(), dbArt.getArticleName(), dbArt.getArticleCover(), dbArt.getArticleBackTips(), dbArt.getArticleText(), dbArt.getArticleImage(), dbArt.getArticleAudio(), dbArt.getFixedPointCard(), dbArt.getGroupId(), dbArt.getOrder(), dbArt.isStar(), dbArt.isRapidAccess(), dbArt.isTop(), dbArt.isBlur(), CardMemoryStage.CardMemoryArchive.INSTANCE, null, false, records, dbArt.getAnnotation(), dbArt.getExclMaskColor(), dbArt.isTest(), dbArt.getCreateTime(), now));
                            } else if (stage instanceof CardMemoryStage.CardMemoryComplete) {
                                long now = TimeUtil.currentTimeMillis();
                                dao.updateArticle(dbArt.copy(dbArt.getId(), dbArt.getArticleJson(), dbArt.getArticleName(), dbArt.getArticleCover(), dbArt.getArticleBackTips(), dbArt.getArticleText(), dbArt.getArticleImage(), dbArt.getArticleAudio(), dbArt.getFixedPointCard(), dbArt.getGroupId(), dbArt.getOrder(), dbArt.isStar(), dbArt.isRapidAccess(), dbArt.isTop(), dbArt.isBlur(), CardMemoryStage.CardMemoryComplete.INSTANCE, null, false, records, dbArt.getAnnotation(), dbArt.getExclMaskColor(), dbArt.isTest(), dbArt.getCreateTime(), now));
                            } else {
                                MediaExtractorFactory.throwNoWhenBranch();
                                return null;
                            }
                        }
                    }
                }
                return unit;
            default:
                Throwable th = (Throwable) obj;
                ListenableWorker listenableWorker = (ListenableWorker) daoArg;
                String traceTag = (String) idsArg;
                WorkerWrapper workerWrapper = (WorkerWrapper) stageArg;
                if (th instanceof WorkerStoppedException) {
                    // Only a WorkerStoppedException reaches this call. compareAndSet writes only
                    // while the current value equals -256, so a value already stored is kept.
                    listenableWorker.c.compareAndSet(-256, ((WorkerStoppedException) th).b);
                }
                // This runs only when the flag is set and a tag exists. A null tag or a false flag
                // skips it.
                if (addRecord && traceTag != null) {
                    Trace.b(traceTag, workerWrapper.a.hashCode());
                }
                return unit;
        }
    }

    /**
     * The argument order differs from the field order: ids comes before stage, and the flag is
     * last.
     */
    public CardStageUpdate(FmSystemDao_Impl dao, List ids, CardMemoryStage stage, boolean flag) {
        this.kind = 0;
        this.dao = dao;
        this.ids = ids;
        this.stage = stage;
        this.flag = flag;
    }
}
