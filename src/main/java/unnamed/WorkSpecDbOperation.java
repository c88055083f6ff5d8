/*
 * Runs one of five SQL statements for a single string key against WorkManager tables, as a Kotlin
 * Function1 that receives the open SQLiteConnection. Code 2 binds the key as the work name, and
 * every other code binds it as the work spec id. Each branch prepares its statement, binds the key
 * to its only placeholder, steps it and closes it in a finally block before returning.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecDbOperation implements Function1 {
    public final byte opCode;
    public final String workSpecId;

    public WorkSpecDbOperation(String workSpecId, byte opCode) {
        this.opCode = opCode;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object invoke(Object param) {
        try {
            byte opCode = this.opCode;
            Unit unit = Unit.INSTANCE;
            String workSpecId = this.workSpecId;
            // The caller must pass an SQLiteConnection or the cast fails. This method closes only
            // the statements it prepares, never the connection.
            SQLiteConnection _connection = (SQLiteConnection) param;
            switch (opCode) {
                case 0 -> {
                    String _sql = "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
                    SQLiteStatement _stmt = _connection.prepare(_sql);

                    try {
                        int _argIndex = 1;
                        _stmt.bindText(_argIndex, workSpecId);
                        _stmt.step();
                        // The changed-row count is read from the connection after step() and
                        // before close, and is returned boxed. This is the only branch that
                        // returns a number.
                        int changedRows = SQLiteConnectionUtil.getTotalChangedRows(_connection);
                        return changedRows;
                    } finally {
                        _stmt.close();
                    }
                }

                case 1 -> {
                    String _sql = "DELETE FROM workspec WHERE id=?";
                    SQLiteStatement _stmt = _connection.prepare(_sql);

                    try {
                        int _argIndex = 1;
                        _stmt.bindText(_argIndex, workSpecId);
                        _stmt.step();
                    } finally {
                        _stmt.close();
                    }

                    // The delete branches return Unit whether or not any row matched.
                    return unit;
                }

                case 2 -> {
                    String _sql = "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)";
                    SQLiteStatement _stmt = _connection.prepare(_sql);

                    List result;
                    try {
                        int _argIndex = 1;
                        _stmt.bindText(_argIndex, workSpecId);
                        int _cursorIndexOfId = 0;
                        int _cursorIndexOfState = 1;
                        ArrayList list = new ArrayList();

                        // Each step() that yields a row adds one IdAndState, so an unknown name
                        // gives an empty list, not null.
                        while (_stmt.step()) {
                            String item = _stmt.getText(_cursorIndexOfId);
                            // The state column is read as a long, narrowed to int and converted
                            // with WorkTypeConverters.intToState.
                            WorkInfo.State _tmp = WorkTypeConverters.intToState((int) _stmt.getLong(_cursorIndexOfState));
                            WorkSpec.IdAndState idAndState = new WorkSpec.IdAndState(item, _tmp);
                            list.add(idAndState);
                        }

                        result = list;
                    } finally {
                        _stmt.close();
                    }

                    return result;
                }

                case 3 -> {
                    // Because of DISTINCT, a tag stored twice for the same spec appears once in
                    // the returned list.
                    String _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
                    SQLiteStatement _stmt = _connection.prepare(_sql);

                    List result;
                    try {
                        int _argIndex = 1;
                        _stmt.bindText(_argIndex, workSpecId);
                        ArrayList list = new ArrayList();

                        while (_stmt.step()) {
                            String tag = _stmt.getText(0);
                            list.add(tag);
                        }

                        result = list;
                    } finally {
                        _stmt.close();
                    }

                    return result;
                }

                default -> {
                    String _sql = "DELETE FROM worktag WHERE work_spec_id=?";
                    SQLiteStatement _stmt = _connection.prepare(_sql);

                    try {
                        int _argIndex = 1;
                        _stmt.bindText(_argIndex, workSpecId);
                        _stmt.step();
                    } finally {
                        _stmt.close();
                    }

                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, whether from prepare, bind, step or the close in a finally block,
            // leaves invoke unchanged, even a checked exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no type check happens and the original throwable is thrown
        // as is. The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
