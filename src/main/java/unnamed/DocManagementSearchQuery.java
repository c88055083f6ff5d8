/*
 * Binds a caller-supplied SQL statement using a fixed parameter layout, then collects the first
 * column of each result row, decoded through ConvertersEntity.decodeBackTips, into a list. The
 * constructor captures every argument, including the id list and its count. invoke binds them by
 * position: several values go to more than one placeholder, nullable values become SQL NULL, and
 * booleans become 0 or 1. The id list fills a variable-length run starting at parameter 19, which
 * shifts the last three parameters. The statement is closed in finally whether or not binding or
 * stepping fails.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ConvertersEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DocManagementSearchQuery implements Function1 {
    /**
     * Must hold placeholders in exactly the order invoke binds them: 21 fixed positions plus one
     * per id.
     */
    public final String sql;
    public final long idArg;
    public final String textArg;
    public final Boolean flagArg;

    public final Long firstLongArg;
    public final Long secondLongArg;
    public final byte byteArg;
    public final boolean boolArg;

    public final List ids;
    /**
     * Expected to equal the size of ids, because the three trailing parameters are placed from 19
     * + idCount onward. A smaller value makes them overwrite id bindings; a larger one leaves
     * unbound positions.
     */
    public final int idCount;
    public final int intArg;
    public final boolean lastFlagArg;
    public final FmSystemDao_Impl dao;

    public DocManagementSearchQuery(String sql, long idArg, String textArg, Boolean flagArg, Long firstLongArg, Long secondLongArg, byte byteArg, boolean boolArg, List ids, int idCount, int intArg, boolean lastFlagArg, FmSystemDao_Impl dao) {
        this.sql = sql;
        this.idArg = idArg;
        this.textArg = textArg;
        this.flagArg = flagArg;
        this.firstLongArg = firstLongArg;
        this.secondLongArg = secondLongArg;
        this.byteArg = byteArg;
        this.boolArg = boolArg;
        this.ids = ids;
        this.idCount = idCount;
        this.intArg = intArg;
        this.lastFlagArg = lastFlagArg;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        sQLiteConnection.getClass();
        final String sql = this.sql;
        SQLiteStatement statementPrepareStatement = sQLiteConnection.prepare(sql);
        final SQLiteStatement sQLiteStatement = statementPrepareStatement;
        try {
            long id = this.idArg;
            sQLiteStatement.bindLong(1, id);
            String text = this.textArg;
            // A null text is bound as NULL at all three positions 2 to 4; otherwise the same
            // string goes into each.
            if (text == null) {
                sQLiteStatement.bindNull(2);
            } else {
                sQLiteStatement.bindText(2, text);
            }
            if (text == null) {
                sQLiteStatement.bindNull(3);
            } else {
                sQLiteStatement.bindText(3, text);
            }
            if (text == null) {
                sQLiteStatement.bindNull(4);
            } else {
                sQLiteStatement.bindText(4, text);
            }
            Boolean flag = this.flagArg;
            // The Boolean is bound as 1 or 0, and null stays NULL, at parameter 5 and again at 6.
            Integer flagNumber = flag != null ? Integer.valueOf(flag.booleanValue() ? 1 : 0) : null;
            if (flagNumber == null) {
                sQLiteStatement.bindNull(5);
            } else {
                sQLiteStatement.bindLong(5, flagNumber.intValue());
            }
            Integer flagNumber2 = flag != null ? Integer.valueOf(flag.booleanValue() ? 1 : 0) : null;
            if (flagNumber2 == null) {
                sQLiteStatement.bindNull(6);
            } else {
                sQLiteStatement.bindLong(6, flagNumber2.intValue());
            }
            Long firstLong = this.firstLongArg;
            // firstLong fills both parameters 7 and 8, with NULL in each when it is absent.
            if (firstLong == null) {
                sQLiteStatement.bindNull(7);
            } else {
                sQLiteStatement.bindLong(7, firstLong.longValue());
            }
            if (firstLong == null) {
                sQLiteStatement.bindNull(8);
            } else {
                sQLiteStatement.bindLong(8, firstLong.longValue());
            }
            Long secondLong = this.secondLongArg;
            if (secondLong == null) {
                sQLiteStatement.bindNull(9);
            } else {
                sQLiteStatement.bindLong(9, secondLong.longValue());
            }
            byte byteValue = this.byteArg;
            // Parameter 10 reuses the id already bound at 1. Parameter 11 repeats secondLong,
            // which was bound at 9.
            sQLiteStatement.bindLong(10, id);
            if (secondLong == null) {
                sQLiteStatement.bindNull(11);
            } else {
                sQLiteStatement.bindLong(11, secondLong.longValue());
            }
            // The byte is widened to long and bound six times, at parameters 12 through 17.
            sQLiteStatement.bindLong(12, byteValue);
            sQLiteStatement.bindLong(13, byteValue);
            sQLiteStatement.bindLong(14, byteValue);
            sQLiteStatement.bindLong(15, byteValue);
            sQLiteStatement.bindLong(16, byteValue);
            sQLiteStatement.bindLong(17, byteValue);
            sQLiteStatement.bindLong(18, this.boolArg ? 1L : 0L);
            // The id list occupies the parameters from 19 on; the rest follow it
            Iterator it = this.ids.iterator();
            int i = 19;
            while (it.hasNext()) {
                sQLiteStatement.bindLong(i, ((Number) it.next()).longValue());
                i++;
            }
            int count = this.idCount;
            // With three ids bound at 19, 20 and 21 and idCount 3, intArg goes to 22 and lastFlag
            // to 23 and 24. With no ids and idCount 0, they land on 19, 20 and 21.
            sQLiteStatement.bindLong(19 + count, this.intArg);
            long lastFlag = this.lastFlagArg ? 1L : 0L;
            sQLiteStatement.bindLong(20 + count, lastFlag);
            sQLiteStatement.bindLong(21 + count, lastFlag);
            ArrayList arrayList = new ArrayList();
            while (sQLiteStatement.step()) {
                // Only column 0 is read, by position, so the SQL must select the text to decode as
                // its first column.
                String value = sQLiteStatement.getText(0);
                FmSystemDao_Impl fmSystemDao_Impl = this.dao;
                // Throws NullPointerException if the DAO has no converters, although
                // decodeBackTips is called statically.
                fmSystemDao_Impl.converters.getClass();
                arrayList.add(ConvertersEntity.decodeBackTips(value));
            }
            return arrayList;
        } finally {
            sQLiteStatement.close();
        }
    }
}
