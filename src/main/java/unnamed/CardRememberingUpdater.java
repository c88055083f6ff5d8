/*
 * Moves one article's card to a new memory stage and, optionally, adds a memory record of the
 * move. invoke first looks up the article's custom memory model to find the review interval for
 * the target stage. It then loads the article and writes back a copy with the new stage, the next
 * review time and the record list. The whole run goes through the dao; the connection argument is
 * only checked.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.CardMemoryStage;
import club.miletor.android.database.entitys.CustomMemoryEntity;
import club.miletor.android.database.entitys.MemoryRecordData;
import club.miletor.android.database.entitys.MemoryTimeData;
import club.miletor.android.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Moves an article's card to a new memory stage, optionally adding a memory record for the change.
 *
 * @see CardDao
 */
public final class CardRememberingUpdater implements Function1 {

    /**
     * Id of the article whose card is moved.
     */
    public final long articleId;
    /**
     * Target stage, 1-based: stage n reads element n - 1 of the custom memory model.
     */
    public final int stage;
    /**
     * When true, a record of the old stage and the interval is appended to the article's memory
     * record list.
     */
    public final boolean addRecord;

    public final FmSystemDao_Impl dao;

    public CardRememberingUpdater( FmSystemDao_Impl dao, long articleId, int stage, boolean addRecord ) {
        this.dao = dao;
        this.articleId = articleId;
        this.stage = stage;
        this.addRecord = addRecord;
    }

    @Override
    public Object invoke( Object value ) {

        ( (SQLiteConnection) value ).getClass();

        // Rounds the clock down to whole seconds, e.g. 1,700,123 ms becomes 1,700,000; this value
        // is used for both the next review time and the copy's last argument.
        long now = (long) ( TimeUtil.currentTimeMillis() / 1000L ) * 1000L;

        // The result may be null, which leaves nextReviewTimeSpan null and the next review time
        // unset.
        CustomMemoryEntity customMemoryEntity = (CustomMemoryEntity) DBUtil.performBlocking( this.dao.database, false, true,
                new FmSystemQueryCallback( this.dao, this.articleId, (byte) 15 ) );

        // Check the custom memory mode of this article.
        Long nextReviewTimeSpan = null;
        if ( customMemoryEntity != null ) {
            List<MemoryTimeData> customMemoryModel = customMemoryEntity.getCustomMemoryModel();
            if ( customMemoryModel != null ) {
                // getOrNull returns null for an index out of range, so stage 0 (index -1) or a
                // stage past the model's end gets no interval.
                MemoryTimeData memoryTimeData = (MemoryTimeData) CollectionsKt.getOrNull( customMemoryModel, this.stage - 1 );
                if ( memoryTimeData != null ) {
                    // For example, a review time of 30 gives 1,800,000 ms.
                    nextReviewTimeSpan = memoryTimeData.getReviewTime() * 60000L; // m -> ms
                }
            }
        }

        ArticleEntity article = this.dao.findArticle( this.articleId );
        if ( article != null ) {

            CardMemoryStage currentMemoryStage = article.getMemoryStage();
            // Nothing is written when the card is already at the target stage or the article's
            // memory-assist flag is set.
            if ( currentMemoryStage.getStage() != this.stage && ! article.getMemoryIsAssist() ) {

                CardMemoryStage.CardRemembering newMemoryStage = new CardMemoryStage.CardRemembering( this.stage, null );
                // With now = 1,700,000 and a 1,800,000 ms span, the next review is at 3,500,000;
                // with no span it stays null.
                Long nextReviewTime = nextReviewTimeSpan != null ? now + nextReviewTimeSpan : null;

                List<MemoryRecordData> memoryRecord = article.getMemoryRecord();

                if ( this.addRecord ) {
                    // The interval is stored back in minutes (1,800,000 / 60000 = 30), or 0 when
                    // there is none; the timestamp is read again, unrounded.
                    MemoryRecordData newRecord = new MemoryRecordData( null,
                            currentMemoryStage.getStage(),
                            -6,
                            nextReviewTimeSpan != null ? (int) ( nextReviewTimeSpan / 60000 ) : 0,
                            TimeUtil.currentTimeMillis() );
                    // Appends to a new list, so the loaded article's list is left as it was.
                    ArrayList<MemoryRecordData> newRecords = new ArrayList<>( article.getMemoryRecord() );
                    newRecords.add( newRecord );
                    memoryRecord = newRecords;
                }

                // Every field is carried over except the stage, the next review time, a flag set
                // to false, the record list and the last argument, which gets now.
                ArticleEntity newArticle = article.copy( article.getId(), article.getArticleJson(), article.getArticleName(),
                        article.getArticleCover(), article.getArticleBackTips(), article.getArticleText(),
                        article.getArticleImage(), article.getArticleAudio(), article.getFixedPointCard(),
                        article.getGroupId(), article.getOrder(), article.isStar(), article.isRapidAccess(),
                        article.isTop(), article.isBlur(), newMemoryStage, nextReviewTime, false, memoryRecord,
                        article.getAnnotation(), article.getExclMaskColor(), article.isTest(),
                        article.getCreateTime(), now );

                this.dao.updateArticle( newArticle );
            }
        }

        return Unit.INSTANCE;
    }

}
