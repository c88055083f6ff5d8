/*
 * Runs one prepared SQL query on the given connection and turns every result row into an
 * ArticleEntity, returning them as a list in row order. The constructor captures the SQL text, the
 * ids to bind, their count and the DAO whose converters decode text columns. invoke then binds the
 * parameters, steps through the rows and closes the statement. The SQL must select the 24 columns
 * in the order read below, because every column is read by position, not by name.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.BackTipsData;
import club.miletor.android.database.entitys.ConvertersEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ArticleListQuery implements Function1 {
    public final String sql;
    public final ArrayList ids;
    public final int idCount;
    public final FmSystemDao_Impl dao;

    public ArticleListQuery(String sql, ArrayList ids, int idCount, FmSystemDao_Impl dao) {
        this.sql = sql;
        this.ids = ids;
        this.idCount = idCount;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        String sql = this.sql;
        ArrayList ids = this.ids;
        int idCount = this.idCount;
        FmSystemDao_Impl dao = this.dao;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Calling getClass acts as a null check: a null connection throws here, before prepare.
        connection.getClass();
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // Placeholder 1 takes a fixed value, and the ids fill placeholders 2 through idCount+1
            // in iteration order.
            statement.bindLong(1, 800L);
            int index = 2;
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                statement.bindLong(index, ((Number) it.next()).longValue());
                index++;
            }
            // The last placeholder comes right after the ids, so idCount is expected to equal
            // ids.size(); with three ids this binds placeholder 5.
            statement.bindLong(idCount + 2, 0L);
            ArrayList articles = new ArrayList();
            while ((statement.step() ? 1 : 0) != 0) {
                long articleId = statement.getLong(0);
                // Columns 1, 2, 5 and 16 may be NULL and are checked before reading; the other
                // columns are read directly.
                String text = statement.isNull(1) ? null : statement.getText(1);
                ConvertersEntity convertersEntity = dao.converters;
                convertersEntity.getClass();
                // A NULL column gives a null block-type list instead of being passed to the
                // decoder.
                List blockTypes = text == null ? null : convertersEntity.decodeBlockTypes(text);
                String text2 = statement.isNull(2) ? null : statement.getText(2);
                String text3 = statement.getText(3);
                String text4 = statement.getText(4);
                dao.converters.getClass();
                BackTipsData backTips = ConvertersEntity.decodeBackTips(text4);
                String text5 = statement.isNull(5) ? null : statement.getText(5);
                String text6 = statement.getText(6);
                String text7 = statement.getText(7);
                String text8 = statement.getText(8);
                // Columns 11–14, 17 and 21 become booleans that are true for any nonzero value;
                // column 15 goes through toCardMemoryStage and columns 18–20 through their
                // decoders.
                articles.add(new ArticleEntity(articleId, blockTypes, text2, text3, backTips, text5, text6, text7, text8, statement.getLong(9), (int) statement.getLong(10), ((int) statement.getLong(11)) != 0, ((int) statement.getLong(12)) != 0, ((int) statement.getLong(13)) != 0, ((int) statement.getLong(14)) != 0, ConvertersEntity.toCardMemoryStage((int) statement.getLong(15)), statement.isNull(16) ? null : Long.valueOf(statement.getLong(16)), ((int) statement.getLong(17)) != 0, ConvertersEntity.decodeMemoryRecords(statement.getText(18)), ConvertersEntity.decodeAnnotations(statement.getText(19)), ConvertersEntity.decodeIntSet(statement.getText(20)), ((int) statement.getLong(21)) != 0, statement.getLong(22), statement.getLong(23)));
            }
            // When no row matches, this returns an empty list, not null.
            return articles;
        } finally {
            // Closing in finally releases the statement even when a decoder or cast throws partway
            // through a row.
            statement.close();
        }
    }
}
