package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkspecSqlUpdater implements Function1 {
    public final byte mode;
    public final long longValue;
    public final String stringValue;

    public WorkspecSqlUpdater(long id, String str, byte b) {
        this.mode = b;
        this.longValue = id;
        this.stringValue = str;
    }

    /**
     * This constructor sets the same fields as the other one with the String and long parameters
     * swapped. The mode, not the constructor used, decides which value goes in which placeholder.
     */
    public WorkspecSqlUpdater(String str, long id, byte b) {
        this.mode = b;
        this.stringValue = str;
        this.longValue = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Object unit = Unit.a;
        String str = this.stringValue;
        long value = this.longValue;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        switch (b) {
            case 0:
                // The first placeholder is the new name and the second is the id, matching str
                // passed with 1 and value with 2.
                SQLiteStatement statement = _connection.a0("UPDATE card_templates SET name = ? WHERE id = ?");
                try {
                    statement.f0(1, str);
                    statement.c(2, value);
                    statement.X();
                    // The result is computed inside try, so finally closes the statement after the
                    // Integer is built but before the caller receives it.
                    unit = Integer.valueOf(SQLiteConnectionUtil.a(_connection));
                    return unit;
                } finally {
                    statement.close();
                }
            case 1:
                // STRFTIME('%s', 'now') gives the current Unix time in seconds, and multiplying by
                // 1000 turns it into epoch milliseconds, so the update time becomes the moment of
                // the write.
                SQLiteStatement statement2 = _connection.a0("UPDATE docManagement_table SET management_name = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ?");
                try {
                    statement2.f0(1, str);
                    statement2.c(2, value);
                    statement2.X();
                    unit = Integer.valueOf(SQLiteConnectionUtil.a(_connection));
                    return unit;
                } finally {
                    statement2.close();
                }
            case 2:
                SQLiteStatement statement3 = _connection.a0("UPDATE docManagement_table SET cover_image_name= ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id= ?");
                try {
                    // Only this case checks str for null. A null cover name goes through a
                    // different statement call that takes the position alone, while the other
                    // cases pass str unchecked.
                    if (str == null) {
                        statement3.f(1);
                    } else {
                        statement3.f0(1, str);
                    }
                    statement3.c(2, value);
                    statement3.X();
                    unit = Integer.valueOf(SQLiteConnectionUtil.a(_connection));
                    return unit;
                } finally {
                    statement3.close();
                }
            case 3:
                // The article_groupId != 0 condition leaves an article with group id 0 unchanged
                // even when its id matches.
                SQLiteStatement statement4 = _connection.a0("UPDATE article_table SET article_annotation = ?, article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_Id = ? AND article_groupId != 0");
                try {
                    statement4.f0(1, str);
                    statement4.c(2, value);
                    statement4.X();
                    // Unlike cases 0 to 2, this case returns Unit rather than an Integer.
                    return unit;
                } finally {
                    statement4.close();
                }
            // Every mode other than 0 to 3 reaches this inner switch. Mode 4 sets
            // schedule_requested_at, and any other value, such as 5 or -1, sets last_enqueue_time.
            default:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                switch (b) {
                    case 4:
                        SQLiteStatement statement5 = _connection2.a0("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                        try {
                            // In the workspec statements the order is reversed: the long goes with
                            // position 1 and the string id with position 2, because the timestamp
                            // comes first in the SQL.
                            statement5.c(1, value);
                            statement5.f0(2, str);
                            statement5.X();
                            unit = Integer.valueOf(SQLiteConnectionUtil.a(_connection2));
                            return unit;
                        } finally {
                            statement5.close();
                        }
                    default:
                        SQLiteStatement statement6 = _connection2.a0("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                        try {
                            statement6.c(1, value);
                            statement6.f0(2, str);
                            statement6.X();
                            return unit;
                        } finally {
                            statement6.close();
                        }
                }
        }
    }
}
