/*
 * Runs a prepared SQL query on a SQLite connection as a Kotlin Function1 and maps each row into a
 * list, with the selector choosing one of two row mappings. Both modes bind the stored ids to
 * positional parameters starting at 1, step through the results and close the statement in a
 * finally block. Mode 0 finds its columns by name and builds TemporaryRapidEntity rows. Any other
 * mode reads thirteen columns by position and decodes several text columns into ShardCard values
 * through the dao's converters. invoke wraps the query so that any Throwable, checked or not,
 * escapes without being wrapped.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.BackTipsData;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.TemporaryRapidEntity;
import club.miletor.android.database.entitys.TemporaryRapidType;
import club.miletor.android.database.fmsdaos.ShardCard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ShardCardQuery implements Function1 {
    public final byte selector;

    public final FmSystemDao_Impl dao;

    /**
     * Each element must be a Number, because both modes cast it before calling longValue.
     */
    public final List ids;

    /**
     * The SQL needs one placeholder per id; mode 1 also depends on its select-list order, since it
     * reads columns by index 0 to 12.
     */
    public final String sql;

    public final Object query(Object obj) {
        switch (this.selector) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) obj;
                // SQLite parameter indexes are one-based, so binding starts at 1; with ids 7 and 9
                // the loop binds 7 to parameter 1 and 9 to parameter 2.
                int i = 1;
                SQLiteStatement statement = connection.prepare(this.sql);
                try {
                    for (Number number : (List<Number>) this.ids) {
                        statement.bindLong(i, number.longValue());
                        i++;
                    }
                    // Column indexes are looked up by name once, before stepping, and the lookup
                    // throws if the result has no column with that name.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int rapidAccessIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rapid_access_id");
                    int rapidAccessTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rapid_access_type");
                    int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_create_time");
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        long rapidAccessId = statement.getLong(rapidAccessIdIndex);
                        // The stored type is narrowed to int and then mapped, so 0 becomes CARD
                        // and any other value, such as 1 or 5, becomes CARD_BAG.
                        int rapidAccessType = (int) statement.getLong(rapidAccessTypeIndex);
                        // getClass here only dereferences converters, so a null converters field
                        // throws before the row is added.
                        this.dao.converters.getClass();
                        arrayList.add(new TemporaryRapidEntity(id, rapidAccessId, rapidAccessType == 0 ? TemporaryRapidType.CARD : TemporaryRapidType.CARD_BAG, statement.getLong(createTimeIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the statement even when binding, column lookup
                    // or row mapping throws.
                    statement.close();
                }
            default:
                SQLiteConnection cardConnection = (SQLiteConnection) obj;
                SQLiteStatement cardStatement = cardConnection.prepare(this.sql);
                try {
                    Iterator iterator = this.ids.iterator();
                    // Binding uses the same one-based numbering as mode 0.
                    int index = 1;
                    while (iterator.hasNext()) {
                        cardStatement.bindLong(index, ((Number) iterator.next()).longValue());
                        index++;
                    }
                    FmSystemDao_Impl fmSystemDao_Impl = this.dao;
                    ArrayList arrayList2 = new ArrayList();
                    while (cardStatement.step()) {
                        // Columns are read by fixed position, so this mapping needs the SQL to
                        // list them in exactly this order.
                        long id = cardStatement.getLong(0);
                        // Nullable columns are checked with isNull first and become Java null;
                        // columns 3, 4, 6, 7, 11 and 12 are read as text without that check.
                        String firstText = cardStatement.isNull(1) ? null : cardStatement.getText(1);
                        String blockTypes = cardStatement.isNull(2) ? null : cardStatement.getText(2);
                        // Block types are decoded only when present, so a NULL column yields a
                        // null list rather than an empty one.
                        List decodeBlockTypes = blockTypes == null ? null : fmSystemDao_Impl.converters.decodeBlockTypes(blockTypes);
                        String text = cardStatement.getText(3);
                        String backTipsText = cardStatement.getText(4);
                        fmSystemDao_Impl.converters.getClass();
                        BackTipsData decodeBackTips = ConvertersEntity.decodeBackTips(backTipsText);
                        String optionalText = cardStatement.isNull(5) ? null : cardStatement.getText(5);
                        String text3 = cardStatement.getText(6);
                        String text4 = cardStatement.getText(7);
                        // Column 8 is treated as a boolean, where 0 is false and any other value,
                        // such as 1, is true.
                        boolean flag = ((int) cardStatement.getLong(8)) != 0;
                        long longColumn = cardStatement.getLong(9);
                        int intColumn = (int) cardStatement.getLong(10);
                        // Annotations and the int set are decoded through static ConvertersEntity
                        // methods, not through the dao's converters instance.
                        List decodeAnnotations = ConvertersEntity.decodeAnnotations(cardStatement.getText(11));
                        Set decodeIntSet = ConvertersEntity.decodeIntSet(cardStatement.getText(12));
                        arrayList2.add(new ShardCard(id, firstText, decodeBlockTypes, text, decodeBackTips, optionalText, text3, text4, flag, longColumn, intColumn, decodeAnnotations, decodeIntSet));
                    }
                    return arrayList2;
                } finally {
                    cardStatement.close();
                }
        }
    }

    public ShardCardQuery(String str, List list, FmSystemDao_Impl fmSystemDao_Impl, byte b) {
        this.selector = b;
        this.sql = str;
        this.ids = list;
        this.dao = fmSystemDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            return query(obj);
        } catch (Throwable th) {
            // rethrow always throws, so this outer throw is never reached; it is there so the
            // method still type-checks, and the original Throwable reaches the caller unchanged.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original exception object is
        // thrown as is, without wrapping.
        throw (T) thrown;
    }
}
