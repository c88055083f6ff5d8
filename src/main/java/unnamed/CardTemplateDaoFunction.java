/*
 * Runs one of three SQLite operations on the connection passed to invoke, chosen by the selector:
 * a lookup of one card template by id, or one of two updates to the management row whose id is
 * cardId. The dao field changes meaning with the selector. It holds the generated DAO for the
 * lookup, the new memory-model id for the first update and the rapid-access flag for the second.
 * Each branch prepares its own statement and closes it in a finally block, so the statement is
 * released even when binding or reading throws.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.entitys.CardTemplateEntity;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.fmsdaos.CardTemplateDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CardTemplateDaoFunction implements Function1 {
    // 0: load a card template, 1: update the memory model, else: toggle rapid access
    public final byte selector;
    public final long cardId;
    /**
     * Typed loosely because its class depends on the selector: CardTemplateDao_Impl for 0, a Long
     * or null for 1, and a Boolean or null otherwise. A mismatch shows up in invoke as a
     * ClassCastException.
     */
    public final Object dao;

    /**
     * Always builds the lookup variant, selector 0.
     */
    public CardTemplateDaoFunction(long cardId, CardTemplateDao_Impl dao) {
        this.selector = 0;
        this.cardId = cardId;
        this.dao = dao;
    }

    public CardTemplateDaoFunction(Object dao, long cardId, byte selector) {
        this.selector = selector;
        this.dao = dao;
        this.cardId = cardId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int changedRows;
        switch (this.selector) {
            case 0:
                CardTemplateDao_Impl cardTemplateDao_Impl = (CardTemplateDao_Impl) this.dao;
                // The argument to invoke must be an open SQLiteConnection, or this cast throws.
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statementAd = connection.prepare("SELECT * FROM card_templates WHERE id = ?");
                try {
                    statementAd.bindLong(1, this.cardId);
                    // Columns are resolved by name before stepping, so a missing column throws
                    // here instead of reading the wrong value.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statementAd, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statementAd, "name");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statementAd, "cover_image_name");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statementAd, "article_image");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statementAd, "article_audio");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statementAd, "fixed_point_card");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statementAd, "content");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statementAd, "display_text");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statementAd, "tag_identifier");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statementAd, "is_starred");
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statementAd, "created_at");
                    CardTemplateEntity cardTemplateEntity = null;
                    // Only the first row is read. When no row has this id, the method returns null
                    // instead of throwing.
                    if (statementAd.step()) {
                        long id = statementAd.getLong(columnIndexOrThrow);
                        String name = statementAd.getText(columnIndexOrThrow2);
                        String coverImageName = statementAd.getText(columnIndexOrThrow3);
                        String articleImage = statementAd.getText(columnIndexOrThrow4);
                        String articleAudio = statementAd.getText(columnIndexOrThrow5);
                        String fixedPointCard = statementAd.getText(columnIndexOrThrow6);
                        List blocks = cardTemplateDao_Impl.converters.decodeBlockTypes(statementAd.getText(columnIndexOrThrow7));
                        String displayText = statementAd.getText(columnIndexOrThrow8);
                        List tagIdentifier = ConvertersEntity.decodeCardTemplateTags(statementAd.getText(columnIndexOrThrow9));
                        // The flag is stored as an integer: any nonzero value, for example 1 or 2,
                        // reads as starred, and 0 reads as not starred.
                        boolean starred = ((int) statementAd.getLong(columnIndexOrThrow10)) != 0;
                        long createdAt = statementAd.getLong(columnIndexOrThrow11);
                        cardTemplateEntity = new CardTemplateEntity(id, name, coverImageName, articleImage, articleAudio, fixedPointCard, blocks, displayText, tagIdentifier, starred, createdAt);
                    }
                    return cardTemplateEntity;
                } finally {
                    statementAd.close();
                }
            case 1:
                Long l = (Long) this.dao;
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                // Update time is stored in milliseconds. STRFTIME('%s','now') gives whole seconds,
                // so 1700 seconds becomes 1700000. Only rows whose category is 2 are touched.
                SQLiteStatement statementAd2 = connection2.prepare("UPDATE docManagement_table SET memory_model_id = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ? AND management_category =2");
                try {
                    // A null id writes SQL NULL, which clears the memory-model link instead of
                    // failing.
                    if (l == null) {
                        statementAd2.bindNull(1);
                    } else {
                        statementAd2.bindLong(1, l.longValue());
                    }
                    statementAd2.bindLong(2, this.cardId);
                    statementAd2.step();
                    // The changed-row count is returned, so callers can tell a miss (0, when no
                    // category-2 row has this id) from a hit.
                    changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection2);
                    return Integer.valueOf(changedRows);
                } finally {
                    statementAd2.close();
                }
            default:
                Boolean bool = (Boolean) this.dao;
                SQLiteConnection connection3 = (SQLiteConnection) obj;
                SQLiteStatement statementAd3 = connection3.prepare("UPDATE docManagement_table SET is_rapid_access = IFNULL(?, CASE WHEN is_rapid_access = 0 THEN 1 ELSE 0 END),management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id=? AND management_category =2");
                try {
                    // a null flag lets the statement flip the current value
                    if (bool == null) {
                        statementAd3.bindNull(1);
                    } else {
                        // A non-null flag is stored as 1 or 0 and overrides the IFNULL fallback.
                        // With null, a current 0 becomes 1, and any other value, such as 1 or 5,
                        // becomes 0.
                        statementAd3.bindLong(1, bool.booleanValue() ? 1 : 0);
                    }
                    statementAd3.bindLong(2, this.cardId);
                    statementAd3.step();
                    changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection3);
                    return Integer.valueOf(changedRows);
                } finally {
                    statementAd3.close();
                }
        }
    }
}
